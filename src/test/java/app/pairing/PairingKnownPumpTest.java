package app.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.association.AssociationEvent;
import app.association.AssociationEvent.AssociationType;
import app.devices.DataResult;
import app.errors.BaseThrowableMapper;
import app.injection.factories.MonitorPumpAssociationUseCase;
import app.pairing.session.SakeModule;
import app.pump.callback.PumpListener;
import app.pump.connection.ConnectComponent;
import app.pump.connection.ConnectModule;
import app.pump.connection.ConnectionModule;
import app.pump.connection.PumpConnectionComponent;
import app.startup.BackendSimulationFlags;

import ble.di.BleComponent;
import ble.di.BleModule;

import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.DefaultPumpCompatibilityChecker;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import config.ConfigHolder;

import integration.adapters.DeviceInfoSource;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pump.SupportedVersions;

import storage.Repository;

/**
 * Pairing and reconnecting through the pump connection component as the app builds it
 * (NgpConnectComponentFactory's builder calls), with the stand-in chosen by the settings file that
 * ships with the app: a new pump is paired, the communication stops, and the known pump is
 * reconnected from what the pairing stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the start chain's own Application is tested by AppStartTest
public class PairingKnownPumpTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<String> pumpEvents = new ArrayList<>();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pairsANewPumpThenReconnectsItAsTheKnownPump() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
        ConfigHolder connection = connectComponent().getPostConnectionRoutine();

        TestSubscriber<DataResult<AssociationEvent>> association =
                new MonitorPumpAssociationUseCase(connection, new BaseThrowableMapper()).startAssociation().test();
        clock.advanceTimeBy(13, TimeUnit.SECONDS);
        association.assertComplete();
        AssociationEvent last = ((DataResult.Success<AssociationEvent>) association.values()
                .get(association.valueCount() - 1)).getData();
        assertEquals(AssociationType.CONNECTED, last.type);
        assertEquals("SN1234567", last.pumpInfo.getDeviceInfo().serialNumber);

        connection.stopCommunication().test();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(ConnectionState.DISCONNECTED, connection.observeConnectionState().blockingFirst());

        connection.recoverCommunication().test().assertComplete();
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        assertEquals(ConnectionState.CONNECTED, connection.observeConnectionState().blockingFirst());
        assertEquals(List.of("paired", "connected", "disconnected", "paired", "connected"), pumpEvents);
    }

    private PumpConnectionComponent connectComponent() {
        Application application = RuntimeEnvironment.getApplication();
        boolean simulated = BackendSimulationFlags.INSTANCE.isPumpSimulationEnabled(application,
                ParametersForTesting.load(application));
        assertTrue("The settings file that ships with the app chooses the pump's stand-in", simulated);
        PumpConnectionComponent[] built = new PumpConnectionComponent[1];
        built[0] = ConnectComponent.builder()
                .bleLibraryComponent(BleComponent.builder().module(new BleModule(application, false)).scheduler(clock).build())
                .connectModule(new ConnectModule(application, clock))
                .connectionModule(new ConnectionModule(() -> Completable.complete(), simulated))
                .sakeModule(new SakeModule(true))
                .identityRepositoryAdapter(new MemoryRepository())
                .deviceInfoSource(new DeviceInfoSource(application, LazyKt.lazy(() -> built[0].getConnectionRoutine())))
                .pumpCompatibilityChecker(new DefaultPumpCompatibilityChecker(SupportedVersions.Companion.getSupportedVersions(),
                        Set.of(SupportedVersions.V2_0_0)))
                .analyticsCollectorDelegate(new RecordingPumpListener())
                .build();
        return built[0];
    }

    /** The user repository's stand-in: what the pairing stores, by type. */
    private static final class MemoryRepository implements Repository {
        private final Map<Class<?>, Object> items = new HashMap<>();

        @Override
        public <T> Single<T> add(T item) {
            return Single.fromCallable(() -> {
                items.put(item.getClass(), item);
                return item;
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> Maybe<T> get(Class<T> type) {
            return Maybe.fromCallable(() -> (T) items.get(type));
        }

        @Override
        public <T> Completable delete2(Class<T> type) {
            return Completable.fromAction(() -> items.remove(type));
        }
    }

    private final class RecordingPumpListener implements PumpListener {
        @Override public void onStatusChanged(boolean deviceFound, String deviceCode) { }
        @Override public void onConnectionChanged(boolean connected) { if (connected) pumpEvents.add("connected"); }
        @Override public void onPairingChanged(boolean paired) { pumpEvents.add("paired"); }
        @Override public void onDeviceInfo(DeviceInfo deviceInfo) { }
        @Override public void onBondChanged(boolean bonded) { }
        @Override public void onGapEvent(BondStateChangeEvent event) { }
        @Override public void onTimeout() { }
        @Override public void onDisconnected() { pumpEvents.add("disconnected"); }
        @Override public void onFailure(Throwable error) { pumpEvents.add("failure:" + error.getClass().getSimpleName()); }
    }
}
