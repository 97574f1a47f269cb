package firmwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bridarex.PackageUpdateServiceFactory;
import app.bridarex.PackageUpdateServiceImpl;
import app.di.controller.EvreBexStatus;
import app.di.controller.RxTransformers;
import app.di.factories2.ProgressMapper;
import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import app.firmware.model.FirmwareUpdateState;
import app.firmware.update.SimulatedFirmwareUpdateExchange;
import app.firmware.update.SimulatedFirmwareUpdateExchangeFactory;
import app.fota.CreateNotificationSpecUseCase;
import app.fota.DownloadCompleteNotifier;
import app.fota.FirmwareUpdateNotificationManager;
import app.fota.FotaComponentFactory;
import app.fota.TransferProgressNotifier;
import app.fota.UnsuccessfulBackgroundProcessNotifier;
import app.fota.UpdateAvailableNotifier;
import app.network.retry.BridarexClientConfiguration;
import app.network.retry.NetworkRetryPolicy;
import app.platform2.ElapsedRealtimeClock;
import app.platform2.ElapsedRealtimeClockFactory;
import com.pririrex.bridarex.client.PackageUpdateClient;
import com.pririrex.bridarex.config.Config;
import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.fota.data.notification.NotificationPublisher;
import com.pririrex.minimed.fota.data.notification.NotificationSpec;
import com.pririrex.minimed.fota.data.notification.NotificationType;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConnectivityState;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus;
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.FirmwareUpdateException;
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus;
import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The firmware update engine as the firmwareupdate factories assemble it, on the pump's stand-in
 * (SimulatedFirmwareUpdateExchange) and the package server of the stub server (stubs/server, started in-process),
 * reached through the package update client. Virtual time drives the stand-in's delays. The engine
 * needs no Application of the app's own, so a plain one hosts it. The firmware update notification
 * manager, as its component factory builds it, follows the engine while the app is in the background.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FotaEngineTest {

    private static final String SERIAL = "SN1";

    private stubserver.StubServer server;
    private Path data;
    private final TestScheduler time = new TestScheduler();
    private final FirmwareUpdateState simulation = new FirmwareUpdateState();
    private FirmwareUpdateEngineImpl engine;
    private final List<NotificationType> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        data = Files.createTempDirectory("fota-stub");
        Path fota = Files.createDirectories(data.resolve("fota/packages"));
        Files.write(fota.resolve("pkg.bin"), "3.12.0001".getBytes(StandardCharsets.UTF_8));
        release("version=3.12.0001\nfrom=3.11.1001\npackage=pkg.bin\n");
        String baseUrl = startServer();

        PackageUpdateServiceImpl packages = PackageUpdateServiceFactory.newInstance(
                new PackageUpdateClient(new Config("")), new NetworkRetryPolicy());
        packages.setConfig(new BridarexClientConfiguration(baseUrl + "/fota", null, "key"));
        ElapsedRealtimeClock clock = ElapsedRealtimeClockFactory.create();
        SimulatedFirmwareUpdateExchange pump = SimulatedFirmwareUpdateExchangeFactory.newInstance(clock, simulation);
        Map<Class<?>, Object> store = new HashMap<>();
        storage.Repository repository = new MapRepository(store);

        FotaRetryHandler retry = ResolverFactory.provide(session);
        DiscardTransferredPackageUseCase discard = EntryFactory.provide(new DiscardPackageProcedure(pump), passThrough);
        ObtainCommandAndHandleCancelUseCase command = HandleFactory.provide(
                ContextFactory.provide(new ObtainCommandProcedure(session, pump, packages),
                        SettingsFactory.provide(repository), passThrough, retry), discard);
        StoreLastPackageTransferStatusUseCase storeStatus = OptionsFactory.provide(repository);
        DiscardNotFinishedTransferUseCase discardUnfinished = StateFactory.provide(
                LoaderFactory.provide(repository), discard, storeStatus);
        FirmwareUpdateProvidersModule module = new FirmwareUpdateProvidersModule(10);
        engine = ResultFactory.provide(
                SessionFactory.provide(new CheckEligibilityProcedure(session, packages), command,
                        ConfigFactory.provide(), info -> Completable.complete(), passThrough, retry, clock, discardUnfinished),
                ModelFactory.provide(DescriptorFactory.provide(repository), storeStatus,
                        new TransferPackageProcedure(session, pump, packages), EmptyFactory.provide(), passThrough,
                        retry, discardUnfinished),
                RecordFactory.provide(command, storeStatus, clock),
                PageStoreFactory.provide(module, new ConfirmUpdateProcedure(pump), passThrough),
                NodeFactory.provide(command, clock),
                LinkFactory.provide(repository, session),
                () -> Single.just(ConnectivityState.READY));

        android.app.Application app = RuntimeEnvironment.getApplication();
        CreateNotificationSpecUseCase specs = new CreateNotificationSpecUseCase(new fota.notification.FotaNotificationFactory(app));
        NotificationPublisher publisher = new NotificationPublisher() {
            @Override public void show(NotificationSpec spec) { shown.add(spec.getNotificationType()); }
            @Override public void remove(int id) { }
        };
        AppForegroundStateProvider foreground = new AppForegroundStateProvider(app,
                app.getSystemService(android.os.PowerManager.class), app.getSystemService(android.app.KeyguardManager.class));
        FirmwareUpdateNotificationManager notifications = FotaComponentFactory.newInstance(engine,
                new UpdateAvailableNotifier(specs, publisher, foreground), new DownloadCompleteNotifier(specs, publisher, foreground),
                new UnsuccessfulBackgroundProcessNotifier(specs, publisher, foreground), new TransferProgressNotifier(specs, publisher),
                new ProgressMapper());
        notifications.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void checkForUpdateFindsTheServersPackage() {
        assertEquals(CheckForUpdateSummary.AVAILABLE_FOR_DOWNLOAD, checkForUpdate());
        assertTrue(notified().contains(NotificationType.UPDATE_AVAILABLE));
    }

    @Test
    public void pumpOnTheReleaseIsUpToDate() throws Exception {
        Files.delete(data.resolve("fota/release.properties"));
        assertEquals(CheckForUpdateSummary.NOT_AVAILABLE, checkForUpdate());
    }

    @Test
    public void downloadTransferInstallAndPostUpdateCheck() {
        checkForUpdate();
        io.reactivex.subscribers.TestSubscriber<InstalledPackageState> transfer =
                idle().startPackageTransfer().andThen(engine.observeUpdateStatus()).test();
        run(transfer);
        transfer.assertComplete();
        List<InstalledPackageState> progress = transfer.values();
        assertEquals(InstalledPackageState.Stage.PREPARING, progress.get(0).getStage());
        assertTrue(progress.get(progress.size() - 1).percent() > 99f);

        assertEquals(TransferredPackageSummary.READY_TO_INSTALL, run(engine.checkTransferredPackage().test()).values().get(0).getSummary());
        assertTrue(notified().containsAll(java.util.Arrays.asList(NotificationType.TRANSFERRING_PACKAGE, NotificationType.DOWNLOAD_COMPLETE)));

        io.reactivex.subscribers.TestSubscriber<ConfirmUpdateEvent> confirm =
                idle().startConfirmUpdate().andThen(engine.observeConfirmUpdate()).test();
        run(confirm);
        assertEquals(UpdateConfirmationStatus.CONFIRMED, completed(confirm).getStatus());

        idle().startCheckInstalledPackage().blockingAwait();
        assertEquals(InstalledPackageStatus.UPDATE_COMPLETED, run(engine.checkInstalledPackage().test()).values().get(0).getSummary());
        assertFalse(notified().contains(NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS));
    }

    @Test
    public void downloadRefusedByTheServerFailsTheTransfer() throws Exception {
        release("version=3.12.0001\nfrom=3.11.1001\npackage=withdrawn.bin\n");
        checkForUpdate();
        io.reactivex.subscribers.TestSubscriber<InstalledPackageState> transfer =
                idle().startPackageTransfer().andThen(engine.observeUpdateStatus()).test();
        run(transfer);
        transfer.assertError(e -> e instanceof FirmwareUpdateException && e.getCause() instanceof BridarexException);
        assertTrue(notified().contains(NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS));
    }

    @Test
    public void updateNotConfirmedOnThePumpStaysPending() {
        simulation.setConfirmationStatus(UpdateConfirmationStatus.USER_CANCELLED);
        checkForUpdate();
        run(idle().startPackageTransfer().andThen(engine.observeUpdateStatus()).test());
        run(engine.checkTransferredPackage().test());

        io.reactivex.subscribers.TestSubscriber<ConfirmUpdateEvent> confirm =
                idle().startConfirmUpdate().andThen(engine.observeConfirmUpdate()).test();
        run(confirm);
        assertEquals(UpdateConfirmationStatus.USER_CANCELLED, completed(confirm).getStatus());
        assertTrue(notified().contains(NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS));

        idle().startCheckInstalledPackage().blockingAwait();
        assertEquals(InstalledPackageStatus.CONFIRMATION_NEEDED, run(engine.checkInstalledPackage().test()).values().get(0).getSummary());
    }

    /** The notifications shown so far: the manager hands them over on the main thread. */
    private List<NotificationType> notified() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return shown;
    }

    private static ConfirmUpdateEvent completed(io.reactivex.subscribers.TestSubscriber<ConfirmUpdateEvent> confirm) {
        confirm.assertComplete();
        for (ConfirmUpdateEvent event : confirm.values()) {
            if (event.getStage() == ConfirmUpdateEvent.Stage.COMPLETED) {
                return event;
            }
        }
        throw new AssertionError("no COMPLETED event in " + confirm.values());
    }

    /** The engine starts one operation at a time: waits until the last one has set it back to IDLE. */
    private FirmwareUpdateEngineImpl idle() {
        engine.observeTransferProgress()
                .filter(state -> state == com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState.IDLE)
                .firstOrError().timeout(10, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io()).blockingGet();
        return engine;
    }

    private CheckForUpdateSummary checkForUpdate() {
        io.reactivex.subscribers.TestSubscriber<FirmwareUpdateEvent> events =
                engine.startCheckForUpdate().andThen(engine.observeStateChanges()).test();
        run(events);
        events.assertComplete();
        FirmwareUpdateEvent done = events.values().get(events.values().size() - 1);
        assertEquals(FirmwareUpdateEvent.EventType.COMPLETED, done.getEventType());
        return done.getCheckForUpdateResult().getCheckForUpdateSummary();
    }

    /** Moves virtual time on, a second at a time, until the stream ends (at most ten virtual minutes). */
    private <C extends BaseTestConsumer<?, C>> C run(C consumer) {
        for (int i = 0; i < 600 && consumer.completions() == 0 && consumer.errorCount() == 0; i++) {
            time.advanceTimeBy(1, TimeUnit.SECONDS);
            try {
                consumer.await(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("still running", consumer.completions() == 0 && consumer.errorCount() == 0);
        return consumer;
    }

    private void release(String properties) throws Exception {
        Files.write(data.resolve("fota/release.properties"), properties.getBytes(StandardCharsets.UTF_8));
    }

    private String startServer() throws Exception {
        server = stubserver.StubServer.start(0, data);
        return server.getBaseUrl();
    }

    /** The pump's secure session: the pump part's session manager is not in the build yet. */
    private final EvreBexStatus session = new EvreBexStatus() {
        @Override public Completable connectPump() { return Completable.complete(); }
        @Override public Completable disconnectPump() { return Completable.complete(); }
        @Override public Completable startUpdate() { return Completable.complete(); }
        @Override public Completable finishUpdate() { return Completable.complete(); }
        @Override public Single<String> observeSerialNumber() { return Single.just(SERIAL); }
        @Override public Single<String> observeFirmwareVersion() { return Single.just(SERIAL); }
    };

    /** The error handler that disconnects the pump on BLE errors: not in the build yet (it needs the pump part). */
    private final RxTransformers passThrough = new RxTransformers() {
        @Override public <T> MaybeTransformer<T, T> maybeTransformer() { return upstream -> upstream; }
        @Override public <T> SingleTransformer<T, T> singleTransformer() { return upstream -> upstream; }
        @Override public CompletableTransformer completableTransformer() { return upstream -> upstream; }
        @Override public <T> FlowableTransformer<T, T> flowableTransformer() { return upstream -> upstream; }
    };

    /** Keeps one item per type, as the identity repository does. */
    private static final class MapRepository implements storage.Repository {
        private final Map<Class<?>, Object> store;

        MapRepository(Map<Class<?>, Object> store) {
            this.store = store;
        }

        @Override public <T> Single<T> add(T item) {
            return Single.fromCallable(() -> { store.put(item.getClass(), item); return item; });
        }

        @SuppressWarnings("unchecked")
        @Override public <T> Maybe<T> get(Class<T> type) {
            return Maybe.fromCallable(() -> (T) store.get(type));
        }

        @Override public <T> Completable delete(Class<T> type) {
            return Completable.fromAction(() -> store.remove(type));
        }
    }

    @Test
    public void upToDatePumpRaisesNoFailureNotification() throws Exception {
        Files.delete(data.resolve("fota/release.properties"));
        assertEquals(CheckForUpdateSummary.NOT_AVAILABLE, checkForUpdate());
        assertFalse(notified().contains(NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS));
    }
}
