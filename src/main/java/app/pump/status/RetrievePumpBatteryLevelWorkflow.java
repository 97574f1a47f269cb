/*
 * Keeps the stored BatteryLevel in step with the pump. syncBatteryLevel reads the level once, then
 * follows level updates, saving each through BasePumpWorkflow until the Session reports a
 * connected change. readBatteryLevel only clears stored BatteryLevel records. A silent stream is
 * restarted rather than failed.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.RetryNeededMarkerException;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import session.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrievePumpBatteryLevelWorkflow extends BasePumpWorkflow {

    private static final Logger log = LoggerFactory.getLogger("RetrievePumpBatteryLevelWorkflow");
    /**
     * 30 minutes, or 1800 seconds, are allowed for the first level and between later levels.
     */
    private static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(30);

    private final PumpTherapyDataApi pumpDataApi;

    private final Session connectionMode;

    RetrievePumpBatteryLevelWorkflow(final PumpTherapyDataApi pumpDataApi,
                                     final TypedRepository repository,
                                     final Session connectionMode) {
        super(repository);
        this.pumpDataApi = pumpDataApi;
        this.connectionMode = connectionMode;
    }

    @Override
    Logger getLogger() {
        return log;
    }

    /**
     * Deletes current pump battery level.
     */
    io.reactivex.Completable readBatteryLevel() {
        return deleteAll(BatteryLevel.class);
    }

    /**
     * Retrieves the current pump battery level and stores it in the database until a connection mode change is signalled.
     */
    io.reactivex.Completable syncBatteryLevel() {
        // The mode-change cutoff is applied before saving, so a level arriving after the signal is
        // not stored. Errors other than the retry marker end the sync.
        return saveValue(observeBatteryWithTimeout().takeUntil(modeChangeSignals()), BatteryLevel.class)
                .ignoreElements();
    }

    private Flowable<Boolean> modeChangeSignals() {
        // False values from observeConnected are filtered out; only a true value stops the sync.
        return connectionMode.observeConnected()
                .filter(RetrievePumpBatteryLevelWorkflow::isModeChangeTrue)
                .doOnNext(RetrievePumpBatteryLevelWorkflow::logYieldingToModeChange);
    }

    private static boolean isModeChangeTrue(final Boolean value) throws Exception {
        return value;
    }

    private static void logYieldingToModeChange(final Boolean ignored) throws Exception {
        log.debug("Yielding to connection mode change.");
    }

    private Flowable<BatteryLevel> observeBatteryWithTimeout() {
        // A timeout emits RetryNeededMarkerException, which isRetryNeeded accepts, so retry
        // resubscribes and reads the level afresh, without an attempt limit.
        return pumpDataApi.observePumpBatteryLevel()
                .startWith(pumpDataApi.pumpBatteryLevel().toFlowable())
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Flowable.error(new RetryNeededMarkerException()))
                .retry(RetrievePumpBatteryLevelWorkflow::isRetryNeeded);
    }

    private static boolean isRetryNeeded(final Throwable throwable) throws Exception {
        return throwable instanceof RetryNeededMarkerException;
    }
}
