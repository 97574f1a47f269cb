/*
 * Runs one pump history backfill as a single RxJava Completable. If this is the first backfill
 * after connecting, it first checks the last local record. It then runs the RECENT iteration
 * repeatedly, one BASE iteration and the PAST iteration repeatedly, and finally reports
 * completion. Before BASE, each PAST run, each repeated RECENT run and the completion step, the
 * caller's backfillActiveMode Single is subscribed again, and the step runs only if it emits
 * false. On true, that stage is skipped with a log line. The app status manager's in-progress flag
 * is set on subscription and cleared on error or on completion.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import app.appstatus.AppStatusManager;

import pump.ids.api.IdsHistoryStreams;

import app.history.HistoryDataRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.schedulers.Schedulers;

import app.format.PumpTimeStatusUpdater;
import app.format.StatusUpdater;

public class AppComponentImpl implements IdsHistoryStreams {
    private static final Logger log = LoggerFactory.getLogger("IdsHistoryCollectorImpl");
    private final HistoryDataRepository historyRepository;
    private final BackfillBaseHistoryIteration baseIteration;
    private final BackfillPastHistoryIteration pastIteration;
    private final BackfillRecentIteration recentIteration;
    private final HistoryStore historyCache;
    private final AppStatusManager appStatusManager;
    private final LocalHistoryMatchIteration localHistoryMatch;
    private final StatusUpdater statusUpdater;

    AppComponentImpl(HistoryDataRepository historyRepository,
                     BackfillBaseHistoryIteration baseIteration,
                     BackfillPastHistoryIteration pastIteration,
                     BackfillRecentIteration recentIteration,
                     HistoryStore historyCache,
                     AppStatusManager appStatusManager,
                     LocalHistoryMatchIteration localHistoryMatch,
                     StatusUpdater statusUpdater) {
        this.historyRepository = historyRepository;
        this.baseIteration = baseIteration;
        this.pastIteration = pastIteration;
        this.recentIteration = recentIteration;
        this.historyCache = historyCache;
        this.appStatusManager = appStatusManager;
        this.localHistoryMatch = localHistoryMatch;
        this.statusUpdater = statusUpdater;
    }

    @Override
    public Completable getHistoryStream() {
        // The cache is cleared only after the repository clear completes. subscribeOn moves the
        // subscription, and with it both clears, onto the IO scheduler.
        return historyRepository.clear()
                .andThen(historyCache.clearAll())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable getUpdateStream() {
        // Sets the new-history flag, which makes the next RECENT iteration fetch the last pump
        // record again, and then allows a BASE backfill.
        return historyCache.setHasNewHistory(true)
                .andThen(historyCache.setBaseBackfillAllowed(true));
    }

    @Override
    public Completable subscribe(BackfillRequest request, Single<Boolean> backfillActiveMode, boolean firstBackfillAfterConnect) {
        // The filter turns a false flag into an empty Maybe, so flatMapCompletable completes
        // without calling verifyLastRecordMatches and the chain goes straight to RECENT. A true
        // flag runs the verification first, and its error stops the whole backfill before any
        // iteration.
        return Single.just(firstBackfillAfterConnect)
                .doOnSuccess(is -> log.debug("Started backfilling history data. Is first backfill after connecting to the pump: {}.", is))
                .filter(r -> r)
                .flatMapCompletable(b -> localHistoryMatch.verifyLastRecordMatches())
                .andThen(recentBackfill(request, backfillActiveMode))
                .andThen(runBaseIteration(request, backfillActiveMode))
                .andThen(pastBackfill(request, backfillActiveMode))
                .andThen(negateSingle(backfillActiveMode)
                        .doOnComplete(() -> log.debug("Backfill interrupted. Backfill not yet completed."))
                        .flatMapCompletable(b -> Completable.fromAction(() -> onBackfillCompleted())))
                .doOnSubscribe(s -> setBackfillInProgress(true))
                .doOnError(t -> setBackfillInProgress(false));
    }

    /**
     * BASE runs at most once per backfill, unlike RECENT and PAST, and only when the check emits
     * false.
     */
    private Completable runBaseIteration(BackfillRequest request, Single<Boolean> backfillActiveMode) {
        return negateSingle(backfillActiveMode)
                .doOnComplete(() -> log.debug("BASE iteration skipped due to interruption."))
                .flatMapCompletable(interrupted -> runBase(request, interrupted));
    }

    private CompletableSource runBase(BackfillRequest request, Boolean interrupted) throws Exception {
        // ignoreElement drops whatever BASE emits, so its result has no effect on the PAST stage
        // that follows.
        return baseIteration.backfill(request)
                .ignoreElement()
                .doOnComplete(() -> log.debug("Executed BASE iteration."));
    }

    /**
     * The first RECENT iteration runs without a check. When its result asks for another,
     * repeatRecent checks the flag and, on false, calls recentBackfill again. The recursive call
     * sits inside flatMapCompletable, so each further iteration is built only after the previous
     * one emitted. A result with needNextIteration false ends the loop.
     */
    private Completable recentBackfill(BackfillRequest request, Single<Boolean> backfillActiveMode) {
        return recentIteration.iterateRecent(request)
                .filter(IterationResult::needNextIteration)
                .doOnSuccess(__ -> log.debug("Executed RECENT iteration, another required."))
                .doOnComplete(() -> log.debug("Executed RECENT iteration, final."))
                .flatMapCompletable(next -> repeatRecent(backfillActiveMode, request, next));
    }

    private CompletableSource repeatRecent(Single<Boolean> backfillActiveMode, BackfillRequest request, IterationResult next) throws Exception {
        return negateSingle(backfillActiveMode)
                .doOnComplete(() -> log.debug("Next RECENT iteration is skipped due to interruption."))
                .flatMapCompletable(interrupted -> runRecent(request, backfillActiveMode, interrupted));
    }

    private CompletableSource runRecent(BackfillRequest request, Single<Boolean> backfillActiveMode, Boolean interrupted) throws Exception {
        return recentBackfill(request, backfillActiveMode);
    }

    /**
     * Unlike RECENT, PAST checks the flag before every iteration, including the first. repeatPast
     * loops back here, so each repetition is checked again.
     */
    private Completable pastBackfill(BackfillRequest request, Single<Boolean> backfillActiveMode) {
        return negateSingle(backfillActiveMode).doOnComplete(() -> log.debug("PAST iteration skipped due to interruption."))
                .flatMapCompletable(interrupted -> runPastIteration(request, backfillActiveMode, interrupted));
    }

    private CompletableSource runPastIteration(BackfillRequest request, Single<Boolean> backfillActiveMode, Boolean interrupted) throws Exception {
        return pastIteration.backfillPastHistory(request)
                .filter(IterationResult::needNextIteration)
                .doOnSuccess(__ -> log.debug("Executed PAST iteration, another required."))
                .doOnComplete(() -> log.debug("Executed PAST iteration, final."))
                .flatMapCompletable(next -> repeatPast(request, backfillActiveMode, next));
    }

    private CompletableSource repeatPast(BackfillRequest request, Single<Boolean> backfillActiveMode, IterationResult next) throws Exception {
        return pastBackfill(request, backfillActiveMode);
    }

    /**
     * Emits the value only when it is false; a true value becomes an empty Maybe, which callers
     * log in doOnComplete as a skip. Example: false passes the filter and the stage runs; true
     * completes empty and the stage is skipped.
     */
    private static Maybe<Boolean> negateSingle(Single<Boolean> backfillActiveMode) {
        return backfillActiveMode.filter(AppComponentImpl::negate);
    }

    private static boolean negate(Boolean activeMode) throws Exception {
        return !activeMode;
    }

    private void setBackfillInProgress(boolean inProgress) {
        appStatusManager.setBackFillInProgress(inProgress);
    }

    /**
     * Clears the in-progress flag before sending BACKFILL_PROCESSED to the status updater.
     */
    private void onBackfillCompleted() throws Exception {
        log.debug("Backfill successfully completed.");
        setBackfillInProgress(false);
        statusUpdater.update(PumpTimeStatusUpdater.UpdateType.BACKFILL_PROCESSED);
    }
}
