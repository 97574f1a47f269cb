/*
 * Keeps the stored PumpTime in step with the pump. syncCurrentTime reads the time once, then
 * follows time updates, saving each through BasePumpWorkflow until the Session reports a connected
 * change. When a saved time is marked as adjusted, the CGM session start time is fetched and
 * stored before the next time is handled. readCurrentTime only clears stored PumpTime records.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.RetryNeededMarkerException;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

import session.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrieveCurrentPumpTimeWorkflow extends BasePumpWorkflow  {

    private static final Logger log = LoggerFactory.getLogger("RetrieveCurrentPumpTimeWorkflow");
    /**
     * 30 minutes, or 1800 seconds, are allowed for the first time value and between later ones
     * before the stream is restarted.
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
    Logger getLogger() {
        return log;
    }

    /**
     * Deletes current pump time.
     */
    io.reactivex.Completable readCurrentTime() {
        return deleteAll(PumpTime.class);
    }

    /**
     * Retrieves the current pump time and stores it in the database until a connection mode change is signalled.
     */
    io.reactivex.Completable syncCurrentTime() {
        // takeUntil sits before saveValue, so a time arriving after the mode-change signal is not
        // stored. concatMap handles one saved time at a time in order, and a failed CGM fetch ends
        // the whole sync with that error.
        return saveValue(observeTimeWithTimeout().takeUntil(modeChangeSignals()), PumpTime.class)
                .concatMap(this::fetchSessionStartIfAdjusted)
                .ignoreElements();
    }

    /**
     * Fetches the CGM session start time if the pump time has been adjusted.
     */
    private Flowable<PumpTime> fetchSessionStartIfAdjusted(final PumpTime pumpTime) {
        // When the pump has no CGM session start time, CgmSessionStartTime.EMPTY is stored in its
        // place, so a value is still saved for the adjusted time.
        final io.reactivex.Completable fetchStartTimeCompletable = pumpTime.isTimeAdjusted()
                ? saveAsyncValue(pumpDataApi.cgmSessionStartTime().toSingle(CgmSessionStartTime.EMPTY), CgmSessionStartTime.class).ignoreElement()
                : io.reactivex.Completable.complete();
        return fetchStartTimeCompletable.andThen(Flowable.just(pumpTime));
    }

    private Flowable<Boolean> modeChangeSignals() {
        // Only true values end the sync; false values are dropped by the filter.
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

    private Flowable<PumpTime> observeTimeWithTimeout() {
        // The one-off currentTime read is emitted before the live updates. A gap longer than the
        // timeout switches to RetryNeededMarkerException, and retry then resubscribes the whole
        // chain, including a new one-off read, with no limit on attempts. Other errors pass
        // through.
        return pumpDataApi.observeCurrentTime()
                .startWith(pumpDataApi.currentTime().toFlowable())
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS, Flowable.error(new RetryNeededMarkerException()))
                .retry(RetrieveCurrentPumpTimeWorkflow::isRetryNeeded);
    }

    private static boolean isRetryNeeded(final Throwable throwable) throws Exception {
        return throwable instanceof RetryNeededMarkerException;
    }
}
