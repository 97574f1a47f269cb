package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.RetryNeededMarkerException;

import io.reactivex.j_2;

import java.util.concurrent.TimeUnit;

import session.Session;

import wl.c_2;
import wl.e_2;

public class RetrieveCurrentPumpTimeWorkflow extends BasePumpWorkflow  {

    private static final c_2 log = e_2.l("RetrieveCurrentPumpTimeWorkflow");
    /**
     * 30 minutes is 1800 seconds allowed between pump time updates before the stream restarts.
     */
    private static final long TIMEOUT_SECONDS = TimeUnit.MINUTES.toSeconds(30);

    private final PumpTherapyDataApi pumpDataApi;

    private final Session connectionMode;

    RetrieveCurrentPumpTimeWorkflow(final PumpTherapyDataApi pumpDataApi,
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
     * Deletes current pump time.
     */
    io.reactivex.c_2 readCurrentTime() {
        return deleteAll(PumpTime.class);
    }

    /**
     * Retrieves the current pump time and stores it in the database until a connection mode change is signalled.
     */
    io.reactivex.c_2 syncCurrentTime() {
        // concatMap keeps pump times in arrival order, and each waits for its optional session
        // start fetch. takeUntil stops on the first true connected value.
        return saveValue(observeTimeWithTimeout().takeUntil(modeChangeSignals()), PumpTime.class)
                .concatMap(this::fetchSessionStartIfAdjusted)
                .ignoreElements();
    }

    /**
     * Fetches the CGM session start time if the pump time has been adjusted.
     */
    private j_2<PumpTime> fetchSessionStartIfAdjusted(final PumpTime pumpTime) {
        final io.reactivex.c_2 fetchStartTimeCompletable = pumpTime.isTimeAdjusted()
                ? saveAsyncValue(pumpDataApi.cgmSessionStartTime().i0(CgmSessionStartTime.EMPTY), CgmSessionStartTime.class).F()
                : io.reactivex.c_2.l();
        return fetchStartTimeCompletable.g(j_2.just(pumpTime));
    }

    private j_2<Boolean> modeChangeSignals() {
        return connectionMode.observeConnected()
                .filter(RetrieveCurrentPumpTimeWorkflow::isModeChangeTrue)
                .doOnNext(RetrieveCurrentPumpTimeWorkflow::logYieldingToModeChange);
    }

    private static boolean isModeChangeTrue(final Boolean value) throws Exception {
        return value;
    }

    private static void logYieldingToModeChange(final Boolean ignored) throws Exception {
        log.debug("Yielding to connection mode change.");
    }

    private j_2<PumpTime> observeTimeWithTimeout() {
        return pumpDataApi.observeCurrentTime()
                .startWith(pumpDataApi.currentTime().a0())
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, j_2.error(new RetryNeededMarkerException()))
                .retry(RetrieveCurrentPumpTimeWorkflow::isRetryNeeded);
    }

    /**
     * Only the timeout marker is retried. Other errors end the stream and are logged by saveValue.
     */
    private static boolean isRetryNeeded(final Throwable throwable) throws Exception {
        return throwable instanceof RetryNeededMarkerException;
    }
}
