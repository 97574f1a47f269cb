/*
 * Keeps the stored sensor battery level in step with the pump by feeding a level stream into the
 * base class's saveValue, and clears stored levels through its deleteAll. The stream opens with
 * the current reading, or SensorBatteryLevel.EMPTY when there is none, and then follows live
 * updates. A 30-minute silence resubscribes it, and the first true value from the session's
 * connected stream ends it.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.RetryNeededMarkerException;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import session.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrieveSensorBatteryLevelWorkflow extends BasePumpWorkflow {
    private static final Logger LOG = LoggerFactory.getLogger("RetrieveSensorBatteryLevelWorkflow");

    /**
     * 30 minutes in seconds, which is 1800. This is the longest gap allowed between emissions
     * before the stream counts as stalled.
     */
    private static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(30);

    private final PumpTherapyDataApi pumpTherapyDataApi;

    private final Session connectionModeProvider;

    RetrieveSensorBatteryLevelWorkflow(
            PumpTherapyDataApi pumpTherapyDataApi,
            TypedRepository repository,
            Session connectionMode) {
        super(repository);
        this.pumpTherapyDataApi = pumpTherapyDataApi;
        this.connectionModeProvider = connectionMode;
    }

    private static boolean isTrue(Boolean b) throws Exception {
        return b;
    }

    private static void logYieldToModeChange(Boolean b) throws Exception {
        LOG.debug("Yielding to connection mode change.");
    }

    private static boolean isRetryNeeded(Throwable e) throws Exception {
        return e instanceof RetryNeededMarkerException;
    }

    /**
     * Passes on only the true values from observeConnected and logs each one. The save stream
     * stops at the first of these.
     */
    private Flowable<Boolean> connectionModeChanges() {
        return connectionModeProvider.observeConnected()
                .filter(b -> isTrue(b))
                .doOnNext(b -> logYieldToModeChange(b));
    }

    // Emits the current level (or EMPTY) first, then live updates; resubscribes when no update arrives in time.
    private Flowable<SensorBatteryLevel> batteryLevelWithTimeout() {
        // The fallback Flowable.error turns a stall into RetryNeededMarkerException. The retry
        // predicate resubscribes only for that marker, so any other error from the API still
        // propagates. Each resubscription reads the current level again through startWith.
        return pumpTherapyDataApi.observeSensorBatteryLevel()
                .startWith(pumpTherapyDataApi.sensorBatteryLevel().toFlowable().defaultIfEmpty(SensorBatteryLevel.EMPTY))
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Flowable.error(new RetryNeededMarkerException()))
                .retry(e -> isRetryNeeded(e));
    }

    /**
     * Only removes every stored SensorBatteryLevel through the base class. It reads nothing from
     * the pump.
     */
    io.reactivex.Completable retrieveBatteryLevel() {
        return deleteAll(SensorBatteryLevel.class);
    }

    io.reactivex.Completable retrieveBatteryLevelCompletable() {
        // takeUntil completes the level stream on the first true from connectionModeChanges.
        // ignoreElements then reduces saveValue's output to plain completion or error.
        return saveValue(batteryLevelWithTimeout().takeUntil(connectionModeChanges()), SensorBatteryLevel.class)
                .ignoreElements();
    }

    @Override
    Logger getLogger() {
        return LOG;
    }
}
