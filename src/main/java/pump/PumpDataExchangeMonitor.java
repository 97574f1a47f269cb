/*
 * Tracks whether data exchange with the pump is active. It publishes UNDEFINED, ACTIVE or INACTIVE
 * through a BehaviorSubject, and statusStream drops repeated values before each new status is
 * written to the repository one at a time. A six-minute heart-beat timer is rescheduled on every
 * successful status update. When the timer fires, it marks a disconnect as pending and emits
 * INACTIVE if the latest connection state is DISCONNECTED; otherwise the next disconnect does so.
 * Bluetooth being turned off, denied permissions, a failed update or stop() cancel the timer and
 * emit INACTIVE. initialize() resets the subscriptions, start() subscribes, and close() disposes
 * everything for good.
 */
package pump;

import app.ble.BleStatusProvider;
import app.format.StatusUpdater;
import app.timer.TimerManager;

import com.pririrex.minimed.data.pump.ble.exchange.model.PumpDataExchangeStatus;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import config.ConfigHolder;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

import io.reactivex.subjects.BehaviorSubject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class PumpDataExchangeMonitor implements Closeable {
  private static final Logger logger = LoggerFactory.getLogger("PumpDataExchangeMonitor");
  /**
   * A fixed string used by schedule, cancel and observe to refer to the same timer.
   */
  private static final String HEART_BEAT_TIMER_ID = "HEART_BEAT_TIMER_ID";
  /**
   * 6 minutes, i.e. 360000 ms.
   */
  private static final long heartBeatTimeoutMillis = TimeUnit.MINUTES.toMillis(6L);

  private final TimerManager timer;
  private final ConfigHolder connectionStateSource;
  private final TypedRepository repository;
  private final BleStatusProvider bluetoothMonitor;
  private final StatusUpdater statusUpdater;

  /**
   * Replays its latest value to each new subscriber, so a subscription made in start() immediately
   * receives the status set just before it.
   */
  private final BehaviorSubject<PumpDataExchangeStatus> statusSubject = BehaviorSubject
      .createDefault(PumpDataExchangeStatus.UNDEFINED);

  // Set when the heart-beat timer fires; a disconnect after that marks the exchange inactive.
  private final AtomicBoolean disconnectPending = new AtomicBoolean();

  private CompositeDisposable disposables = new CompositeDisposable();

  PumpDataExchangeMonitor(TimerManager timer, ConfigHolder connectionStateSource,
      TypedRepository repository, BleStatusProvider bluetoothMonitor,
      StatusUpdater statusUpdater) {
    this.timer = timer;
    this.connectionStateSource = connectionStateSource;
    this.repository = repository;
    this.bluetoothMonitor = bluetoothMonitor;
    this.statusUpdater = statusUpdater;
  }

  private void stopHeartBeatTimer() {
    timer.cancel(HEART_BEAT_TIMER_ID);
  }

  private void onConnectionStateChanged(ConnectionState connectionState) {
    if (connectionState == ConnectionState.CONNECTED) {
      logger.debug("Phone connected to pump.");
      statusSubject.onNext(PumpDataExchangeStatus.UNDEFINED);
    } else {
      logger.debug("Phone disconnected from pump.");

      // compareAndSet clears the flag, so only the first disconnect after a timer firing emits
      // INACTIVE; e.g. the timer fires while connected, then a disconnect emits INACTIVE, and a
      // second disconnect emits nothing.
      if (disconnectPending.compareAndSet(true, false)) {
        statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
      }
    }
  }

  private Publisher<PumpDataExchangeStatus> writeStatus(PumpDataExchangeStatus status) throws java.lang.Exception {
    // Runs the repository write on the io scheduler; because the caller uses concatMap, each write
    // finishes before the next status is written.
    return repository.add(status)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).toFlowable();
  }

  private static void logStatusChange(PumpDataExchangeStatus status) throws java.lang.Exception {
    logger.debug("Pump data exchange state changed to {}.", status);
  }

  private static boolean isTrue(Boolean value) throws java.lang.Exception {
    return value;
  }

  /**
   * The argument is ignored; the timer subscription is set up before the timer is scheduled, so
   * the subscription already exists when the timer is started.
   */
  private void startMonitoring(Boolean value) throws java.lang.Exception {
    subscribeHeartBeat();
    startHeartBeatTimer();
  }

  private static boolean isBluetoothDisabled(Boolean value) throws java.lang.Exception {
    return !value;
  }

  private void onBluetoothOff(Boolean value) throws java.lang.Exception {
    handleBluetoothOff();
  }

  private static boolean isPermissionDenied(Boolean value) throws java.lang.Exception {
    return !value;
  }

  private void onPermissionsDenied(Boolean value) throws java.lang.Exception {
    handlePermissionsDenied();
  }

  private void markHeartBeatPending(Long value) throws java.lang.Exception {
    disconnectPending.set(true);
  }

  /**
   * The first element is the timer emission and the second is the latest connection state paired
   * with it in subscribeHeartBeat.
   */
  private void onHeartBeatObserved(Pair2 pair) throws java.lang.Exception {
    logger.debug("Heart-beat observed at {}, state is {}.", pair.getFirst(), pair.getSecond());

    if (pair.getSecond() == ConnectionState.DISCONNECTED) {
      statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
    }
  }

  private void subscribeStatusWrites() {
    disposables.add(statusStream()
        .concatMap(this::writeStatus)
        .subscribe(PumpDataExchangeMonitor::logStatusChange));
  }

  private void handleBluetoothOff() {
    logger.debug("Bluetooth is turned off.");

    stopHeartBeatTimer();
    statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
    disconnectPending.set(false);
  }

  private void handlePermissionsDenied() {
    logger.debug("Bluetooth permissions are denied.");

    stopHeartBeatTimer();
    statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
    disconnectPending.set(false);
  }

  private void startHeartBeatTimer() {
    timer.schedule(heartBeatTimeoutMillis, HEART_BEAT_TIMER_ID);
  }

  private void subscribeHeartBeat() {
    // withLatestFrom drops timer firings that happen before the connection state source has
    // emitted at least once, although markHeartBeatPending in doOnNext still runs for them.
    disposables.add(timer.observe(HEART_BEAT_TIMER_ID).doOnNext(this::markHeartBeatPending).toObservable()
        .withLatestFrom(connectionStateSource.observeConnectionState(), Pair2::new)
        .subscribe(this::onHeartBeatObserved));
  }

  io.reactivex.Flowable<PumpDataExchangeStatus> statusStream() {
    // BUFFER holds emissions that arrive while downstream is busy, so none are lost.
    return statusSubject.distinctUntilChanged().hide().toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
  }

  public io.reactivex.Flowable<Object> heartBeatStream() {
    // Exposes the raw timer firings as Object, independent of the connection-state pairing.
    return timer.observe(HEART_BEAT_TIMER_ID).cast(Object.class);
  }

  @Override
  public void close() {
    stopHeartBeatTimer();
    // A disposed CompositeDisposable disposes anything added to it later, so after close() only
    // initialize() makes the monitor usable again.
    disposables.dispose();
  }

  /**
   * Each successful update schedules the heart-beat timer again and clears any pending disconnect,
   * keeping the status ACTIVE for another six minutes.
   */
  public void onStatusUpdateSucceeded() {
    logger.debug("Registered successful status update.");

    startHeartBeatTimer();
    statusSubject.onNext(PumpDataExchangeStatus.ACTIVE);
    disconnectPending.set(false);
  }

  public void onStatusUpdateFailed() {
    logger.debug("Registered unsuccessful status update.");

    stopHeartBeatTimer();
    statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
    disconnectPending.set(false);
  }

  public void initialize() {
    stopHeartBeatTimer();
    disposables.dispose();
    disconnectPending.set(false);
    // A fresh container is needed because the old one was disposed and would immediately dispose
    // the subscriptions that start() adds.
    disposables = new CompositeDisposable();
  }

  public void onPumpDisassociated() {
    logger.debug("Registered pump disassociated.");
    statusSubject.onNext(PumpDataExchangeStatus.UNDEFINED);
  }

  public void start() {
    // Emitted before subscribeStatusWrites, so the replaying subject hands INACTIVE to the new
    // write subscription and it is stored first.
    statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);

    // clear() disposes the current subscriptions but keeps the container usable, so calling
    // start() again does not duplicate subscriptions.
    disposables.clear();
    subscribeStatusWrites();

    // Heart-beat monitoring begins only when the Bluetooth-enabled stream emits true; a false
    // value starts nothing here.
    disposables.add(bluetoothMonitor.isBluetoothEnabled().filter(PumpDataExchangeMonitor::isTrue)
        .subscribe(this::startMonitoring));

    disposables.add(bluetoothMonitor.observeBluetoothState()
        .filter(PumpDataExchangeMonitor::isBluetoothDisabled).subscribe(this::onBluetoothOff));
    disposables.add(bluetoothMonitor.observePermissionsGranted()
        .filter(PumpDataExchangeMonitor::isPermissionDenied).subscribe(this::onPermissionsDenied));

    disposables
        .add(this.connectionStateSource.observeConnectionState().subscribe(this::onConnectionStateChanged));
  }

  public void stop() {
    stopHeartBeatTimer();
    statusSubject.onNext(PumpDataExchangeStatus.INACTIVE);
    disconnectPending.set(false);
    // clear() rather than dispose(), so a later start() can add new subscriptions to the same
    // container.
    disposables.clear();
  }
}
