package app.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.association.AssociationEvent;
import app.association.AssociationEvent.AssociationType;
import app.association.PumpInfo;
import app.devices.DataResult;
import app.errors.BaseThrowableMapper;
import app.injection.AppComponents;
import app.injection.factories.MonitorPumpAssociationUseCase;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import config.ConfigHolder;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.subscribers.TestSubscriber;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.pririrex.minimed.AppStartTest;

/**
 * Pairing on the pump connection that the app's own start builds (BleConnectApplication, then
 * AppComponents), the stand-in chosen by the settings file that ships with the app: a new pump is
 * paired, the communication stops, and the known pump is reconnected from what the pairing stored.
 */
@RunWith(AppStartTest.StartRunner.class)
public class PairingAppPumpTest {

    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void pairsANewPumpThenReconnectsItAsTheKnownPump() throws Exception {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ConfigHolder connection = AppComponents.INSTANCE.getBlComponent().getConfigHolder();

        TestSubscriber<DataResult<AssociationEvent>> association =
                new MonitorPumpAssociationUseCase(connection, new BaseThrowableMapper()).startAssociation().test();
        advanceUntil(() -> association.completions() + association.errorCount() > 0);
        association.assertComplete();
        AssociationEvent last = ((DataResult.Success<AssociationEvent>) association.values()
                .get(association.valueCount() - 1)).getData();
        assertEquals(last.toString(), AssociationType.CONNECTED, last.type);
        Optional<PumpInfo> stored = connection.pumpInfo().blockingFirst();
        assertEquals("SN1234567", stored.get().getDeviceInfo().serialNumber);

        connection.stopCommunication().test();
        advanceUntil(() -> connection.observeConnectionState().blockingFirst() == ConnectionState.DISCONNECTED);
        assertEquals(ConnectionState.DISCONNECTED, connection.observeConnectionState().blockingFirst());

        assertTrue(connection.recoverCommunication().blockingAwait(10, TimeUnit.SECONDS));
        advanceUntil(() -> connection.observeConnectionState().blockingFirst() == ConnectionState.CONNECTED);
        assertEquals(ConnectionState.CONNECTED, connection.observeConnectionState().blockingFirst());
    }

    /**
     * The pump connection runs on the app's own BLE thread; the stand-in's delays run on the test
     * clock, moved on a second at a time until the awaited state is reached (at most 30 s of it).
     */
    private void advanceUntil(java.util.function.BooleanSupplier reached) throws InterruptedException {
        for (int second = 0; second < 30 && !reached.getAsBoolean(); second++) {
            Thread.sleep(100);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
        }
        Thread.sleep(100);
    }
}
