package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.RetryNeededMarkerException;

import io.reactivex.j_2;

import java.util.concurrent.TimeUnit;

import session.Session;

import wl.c_2;
import wl.e_2;

public class RetrievePumpBatteryLevelWorkflow extends BasePumpWorkflow {

    private static final c_2 log = e_2.l("RetrievePumpBatteryLevelWorkflow");
    /**
     * 30 minutes is 1800 seconds allowed between battery level updates before the stream restarts.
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
    c_2 getLogger() {
        return log;
    }

    /**
     * Deletes current pump battery level.
     */
    io.reactivex.c_2 readBatteryLevel() {
        return deleteAll(BatteryLevel.class);
    }

    /**
     * Retrieves the current pump battery level and stores it in the database until a connection mode change is signalled.
     */
    io.reactivex.c_2 syncBatteryLevel() {
        return saveValue(observeBatteryWithTimeout().takeUntil(modeChangeSignals()), BatteryLevel.class)
                .ignoreElements();
    }

    /**
     * False values are dropped by the filter, so only the first true connected value ends
     * syncBatteryLevel.
     */
    private j_2<Boolean> modeChangeSignals() {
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

    private j_2<BatteryLevel> observeBatteryWithTimeout() {
        return pumpDataApi.observePumpBatteryLevel()
                .startWith(pumpDataApi.pumpBatteryLevel().a0())
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, j_2.error(new RetryNeededMarkerException()))
                .retry(RetrievePumpBatteryLevelWorkflow::isRetryNeeded);
    }

    /**
     * Only the timeout marker is retried. Any other error ends syncing and is logged by saveValue.
     */
    private static boolean isRetryNeeded(final Throwable throwable) throws Exception {
        return throwable instanceof RetryNeededMarkerException;
    }
}
