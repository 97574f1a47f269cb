package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.PowerManager;

import app.association.AssociationEvent;
import app.association.AssociationEvent.AssociationFailureReason;
import app.association.AssociationEvent.AssociationType;
import app.association.PumpInfo;
import app.devices.DataResult;
import app.errors.BaseThrowableMapper;
import app.injection.factories.MonitorPumpAssociationUseCase;
import app.pump.callback.PumpListener;
import app.sake.NoOpSakeKeysManagerFactory;
import app.sake.SakeKeyRetrievalConfiguration;
import app.sake.SakeKeysService;

import com.pririrex.minimed.connect.ble.api.gap.BondStateChangeEvent;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception.PumpDisconnectedException;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pump.connect.SimulatedPumpConnectionApiProvider;
import storage.Repository;

/**
 * Pairing a pump on the stand-in: the association use case drives the ConnectionManager, which
 * connects through SimulatedPumpConnectionApi, stores the pump and reports the connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BleConnectApplication is in the build
public class PumpConnectionTest {

    private final TestScheduler clock = new TestScheduler();
    private final List<String> pumpEvents = new ArrayList<>();
    private RepositoryPersistentContext persistentContext;
    private ConnectionManager connectionManager;

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        persistentContext = new RepositoryPersistentContext(new MemoryRepository());
        connectionManager = newConnectionManager(NoOpSakeKeysManagerFactory.newInstance());
    }

    private ConnectionManager newConnectionManager(SakeKeysService sakeKeysService) {
        PowerManager powerManager = (PowerManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.POWER_SERVICE);
        return ConnectionManagerFactory.newInstance(
                SimulatedPumpConnectionApiProvider.create(),
                () -> Single.just("phone-1"),
                null,
                null,
                CommunicationWakeLockFactory.newInstance(powerManager),
                Schedulers.trampoline(),
                Schedulers.trampoline(),
                CommandQueueFactory.newInstance(),
                sakeKeysService,
                persistentContext,
                new RecordingPumpListener());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pairsTheSimulatedPumpAndStoresIt() {
        TestSubscriber<DataResult<AssociationEvent>> association =
                new MonitorPumpAssociationUseCase(connectionManager, new BaseThrowableMapper())
                        .startAssociation().test();

        clock.advanceTimeBy(13, TimeUnit.SECONDS);

        association.assertComplete();
        List<AssociationType> types = new ArrayList<>();
        for (DataResult<AssociationEvent> result : association.values()) {
            types.add(((DataResult.Success<AssociationEvent>) result).getData().type);
        }
        assertEquals(List.of(AssociationType.SAKE_PREPARING, AssociationType.SAKE_READY, AssociationType.ADVERTISING,
                AssociationType.CONNECTING, AssociationType.CONNECTED), types);
        PumpInfo stored = persistentContext.getPairedPumpInfo().blockingGet();
        assertEquals("SN1234567", stored.getDeviceInfo().serialNumber);
        assertEquals(ConnectionState.CONNECTED, connectionManager.observeConnectionState().blockingFirst());
        assertEquals(List.of("paired", "connected"), pumpEvents);
    }

    /**
     * Asking the stand-in to disconnect ends its connection stream with a disconnect error, which
     * the manager reports as a failure and a lost connection.
     */
    @Test
    public void disconnectEndsTheConnectionWithAFailure() {
        connectionManager.startAssociation().test();
        clock.advanceTimeBy(13, TimeUnit.SECONDS);

        connectionManager.disconnect().subscribe();
        clock.advanceTimeBy(7, TimeUnit.SECONDS);

        assertEquals(ConnectionState.DISCONNECTED, connectionManager.observeConnectionState().blockingFirst());
        assertTrue(pumpEvents.contains("failure:" + PumpDisconnectedException.class.getSimpleName()));
        assertTrue(pumpEvents.contains("disconnected"));
    }

    /**
     * Without the pump's SAKE keys (their server out of reach) the pairing is refused before any
     * advertising: the association ends with a SAKE retrieving error and no pump is stored.
     */
    @Test
    public void pairingWithoutTheSakeKeysIsRefused() {
        TestSubscriber<AssociationEvent> association = newConnectionManager(new UnreachableSakeKeys()).startAssociation().test();
        clock.advanceTimeBy(13, TimeUnit.SECONDS);

        association.assertComplete();
        assertEquals(AssociationType.ERROR, association.values().get(association.valueCount() - 1).type);
        assertEquals(AssociationFailureReason.SAKE_RETRIEVING_ERROR,
                association.values().get(association.valueCount() - 1).failureReason);
        assertNull(persistentContext.getPairedPumpInfo().blockingGet());
        assertTrue(pumpEvents.isEmpty());
    }

    /** The key server is out of reach: nothing is cached or stored, and the download fails. */
    private static final class UnreachableSakeKeys implements SakeKeysService {
        @Override public Completable storeKeys() { return Completable.complete(); }
        @Override public Completable clearKeys() { return Completable.complete(); }
        @Override public Maybe<byte[]> getDecryptedKeys() { return Maybe.empty(); }
        @Override public Completable downloadKeys() { return Completable.error(new java.io.IOException("SAKE key server unreachable")); }
        @Override public void configure(SakeKeyRetrievalConfiguration configuration) { }
    }

    /** In-memory store behind the persistent context. */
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
        public <T> Completable delete(Class<T> type) {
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

    /**
     * Two changes of the stored bundle made together, on a store that answers its reads a second
     * late: the later write keeps the earlier change.
     */
    @Test
    public void changesMadeTogetherAreBothStored() {
        MemoryRepository memory = new MemoryRepository();
        RepositoryPersistentContext context = new RepositoryPersistentContext(new Repository() {
            @Override public <T> Single<T> add(T item) { return memory.add(item); }
            @Override public <T> Maybe<T> get(Class<T> type) { return memory.get(type).delay(1, TimeUnit.SECONDS); }
            @Override public <T> Completable delete(Class<T> type) { return memory.delete(type); }
        });

        context.saveSake2Passkey(123456L).subscribe();
        context.setCommunicationStatus(CommunicationStatus.STOPPED).subscribe();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        TestObserver<Optional<Long>> passkey = context.getSake2Passkey().test();
        TestObserver<CommunicationStatus> status = context.getCommunicationStatus().test();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        passkey.assertValue(Optional.of(123456L));
        status.assertValue(CommunicationStatus.STOPPED);
    }
}
