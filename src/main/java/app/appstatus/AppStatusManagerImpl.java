/*
 * Keeps the back-fill and pump-data states in two BehaviorSubjects, lets callers push new values
 * and observe back-fill progress, and saves each change to the repository. Nothing is saved until
 * initialize runs. initialize starts one pipeline per subject that drops repeated states and saves
 * each new one in order on the io scheduler, logging failures without ending the stream. close
 * disposes those pipelines, but the subjects stay usable.
 */
package app.appstatus;

import com.pririrex.minimed.bl.appstatus.HistoryBackFillState;
import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppStatusManagerImpl implements AppStatusManager {
  private static final Logger logger = LoggerFactory.getLogger("AppStatusManagerImpl");

  /**
   * A new subscriber gets the latest value at once, so each pipeline first saves the current
   * state, which is UNDEFINED or UNAVAILABLE until a setter is called.
   */
  private final BehaviorSubject<HistoryBackFillState> backFillState = BehaviorSubject.createDefault(HistoryBackFillState.UNDEFINED);
  private final BehaviorSubject<PumpDataState> pumpDataState = BehaviorSubject.createDefault(PumpDataState.UNAVAILABLE);

  private final TypedRepository repository;

  /**
   * Not final because initialize swaps in a new composite; a disposed CompositeDisposable would
   * dispose anything added to it later.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  AppStatusManagerImpl(TypedRepository repository) {
    this.repository = repository;
  }

  @Override
  public void setBackFillInProgress(boolean backFillInProgress) {
    backFillState.onNext(backFillInProgress
        ? HistoryBackFillState.IN_PROGRESS
        : HistoryBackFillState.IDLE);
  }

  @Override
  public void setPumpDataAvailable(boolean pumpDataAvailable) {
    pumpDataState.onNext(pumpDataAvailable ? PumpDataState.AVAILABLE : PumpDataState.UNAVAILABLE);
  }

  @Override
  public Flowable<Boolean> observeBackFillInProgress() {
    // Reads the subject directly, so observers see true at once even though saving IN_PROGRESS
    // waits 2.5 seconds; UNDEFINED and IDLE both map to false.
    return backFillState.toFlowable(BackpressureStrategy.BUFFER)
        .map(AppStatusManagerImpl::isBackFillInProgress);
  }

  @Override
  public void close() {
    disposables.dispose();
  }

  @Override
  public void initialize() {
    // Disposing first stops the pipelines from any earlier call, so calling initialize twice does
    // not save each state twice.
    disposables.dispose();
    disposables = new io.reactivex.disposables.CompositeDisposable();

    observeBackFillState();
    observePumpDataState();
  }

  @Override
  public void resetPumpDataState() {
    pumpDataState.onNext(PumpDataState.UNAVAILABLE);
  }

  private void observeBackFillState() {
    // Example: IN_PROGRESS followed by IDLE 1 second later makes switchMap drop the pending
    // delayed IN_PROGRESS, so only IDLE is saved. After IDLE, IN_PROGRESS, IDLE within 2.5
    // seconds, switchMap emits IDLE twice, and the second distinctUntilChanged drops the repeat.
    // concatMap waits for each save to finish before starting the next, so states are stored in
    // the order they arrived.
    disposables.add(backFillState
        .distinctUntilChanged()
        .switchMap(AppStatusManagerImpl::delayInProgressState)
        .distinctUntilChanged()
        .concatMap(this::saveBackFillState)
        .subscribe(AppStatusManagerImpl::logBackFillState));
  }

  private void observePumpDataState() {
    disposables.add(pumpDataState
        .distinctUntilChanged()
        .concatMap(this::savePumpDataState)
        .subscribe(AppStatusManagerImpl::logPumpDataStatus));
  }

  private static Boolean isBackFillInProgress(HistoryBackFillState state) throws Exception {
    return state == HistoryBackFillState.IN_PROGRESS;
  }

  /**
   * Delays {@link HistoryBackFillState#IN_PROGRESS} by 2.5 seconds; other states pass through immediately.
   */
  private static ObservableSource<HistoryBackFillState> delayInProgressState(HistoryBackFillState state) throws Exception {
    return state == HistoryBackFillState.IN_PROGRESS
        ? Observable.just(state).delay(2500L, TimeUnit.MILLISECONDS)
        : Observable.just(state);
  }

  private ObservableSource<HistoryBackFillState> saveBackFillState(HistoryBackFillState it) throws Exception {
    // A failed save is logged and replaced by an empty stream, so the error never reaches the
    // outer pipeline and later states are still saved. The value that gets logged is whatever add
    // emits.
    return repository.add(it).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toObservable()
        .doOnError(AppStatusManagerImpl::logSaveFailure)
        .onErrorResumeNext(Observable.<HistoryBackFillState>empty());
  }

  private static void logBackFillState(HistoryBackFillState it) throws Exception {
    logger.debug("Updated back-fill state to {}.", it);
  }

  private ObservableSource<PumpDataState> savePumpDataState(PumpDataState state) throws Exception {
    return repository.add(state).subscribeOn(io.reactivex.schedulers.Schedulers.io()).toObservable()
        .doOnError(AppStatusManagerImpl::logSaveFailure)
        .onErrorResumeNext(Observable.<PumpDataState>empty());
  }

  private static void logPumpDataStatus(PumpDataState it) throws Exception {
    logger.debug("Pump real-time data status changed to {}.", it);
  }

  private static void logSaveFailure(Throwable error) throws Exception {
    logger.error("Cannot save the app status: ", error);
  }

}
