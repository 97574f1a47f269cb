package connect.ble.nos;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeTimeoutException;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.log.LoggerFactory;

import gatt.CccdConfig;

import app.nos.client.NosPortClient;

import pump.port.OpCode;
import pump.port.PortRequest;
import pump.port.PortResponse;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import org.slf4j.Logger;

/**
 * Handles the network operational state (NOS) port: requests the effective MTU, writes the port
 * configuration and terminates the connection.
 */
public class NetworkOperationalStateManager {
  private static final Logger LOG = LoggerFactory.getLogger("NetworkOperationalStateManager");

  private final NosPortClient adapter;

  /**
   * Package-private, so it is built through NetworkOperationalStateManagerFactory or other code in
   * this package.
   */
  NetworkOperationalStateManager(NosPortClient adapter) {
    this.adapter = adapter;
  }

  /**
   * Writes the configuration of the NOS port.
   */
  private Completable writeConfiguration() {
    // An error from writing the configuration is logged and then passed on unchanged to the
    // subscriber.
    return adapter.rxWriteConfiguration(CccdConfig.notifications()) //
        .doOnError(error -> logEnableNotificationsError(error));
  }

  /**
   * Observes the responses of the NOS port. Notifications are enabled before the port is observed
   * and disabled when the observed stream completes or fails.
   *
   * @return a Flowable with PortResponses of the NOS port.
   */
  private Flowable<PortResponse> observeNetworkMode() {
    // fromAction defers the call to subscription time, so notifications are enabled once per
    // subscriber, not when this method runs.
    Completable enableNotifications = Completable.fromAction(() -> enableNotifications());
    Completable disableNotifications = Completable.fromAction(() -> disableNotifications());

    // Because flatMap sits after andThen, a failure to enable notifications also goes through the
    // error mapper, which runs the disable first.
    return enableNotifications //
        .andThen(adapter.rxObserve()) //
        .<PortResponse>flatMap(Flowable::just,
            error -> fallbackToError(disableNotifications, error),
            () -> fallbackToEmpty(disableNotifications)) //
        .doOnSubscribe(subscription -> logObservingStarted(subscription)) //
        .doOnNext(response -> logModeChanged(response)) //
        .doOnCancel(() -> logObservingStopped()) //
        .doOnError(error -> logObserveError(error));
  }

  /**
   * Enables the notifications of the NOS port.
   */
  private void enableNotifications() throws Exception {
    adapter.enableNotifications(true);
  }

  /**
   * Disables the notifications of the NOS port, ignoring any error that occurs on disabling.
   */
  private void disableNotifications() throws Exception {
    // This runs inside fallbackToError and fallbackToEmpty. If it threw, that error would replace
    // the original result.
    adapter.enableNotificationsIgnoreErrors(false);
  }

  /**
   * Writes a terminate connection request to the NOS port.
   *
   * @return a {@link Completable} that completes when the terminate request has been written
   */
  public Completable terminateConnection() {
    // The request carries no payload, like the MTU request.
    final PortRequest request = new PortRequest(OpCode.TERMINATE_CONNECTION, null);
    return adapter.rxWrite(request) //
        .doOnComplete(() -> logTerminateRequested()) //
        .doOnError(error -> logTerminateError(error));
  }

  /**
   * Writes a request for the effective MTU and waits for the matching response.
   *
   * @return a Single with the effective MTU from the PortResponse; it fails with
   * {@link ExchangeTimeoutException} if no MTU is received within 60 seconds
   */
  public Single<Integer> requestEffectiveMtu() {
    // Any response with a different op code fails the stream with ExchangeProtocolException
    // instead of being skipped.
    Flowable<Integer> mtuFromResponse = observeNetworkMode() //
        .concatMap(response -> toEffectiveMtu(response));

    // An error from the write or the observation ends the Single. Completion without an MTU gives
    // NoSuchElementException. The timeout counts from subscription, and its exception is created
    // when this method is called.
    final PortRequest request = new PortRequest(OpCode.GET_EFFECTIVE_MTU, null);
    // The write emits no items, so the first item of the merged stream is the MTU from the response.
    return Flowable.merge(adapter.rxWrite(request)
            .doOnComplete(() -> logMtuRequested())
            .doOnError(error -> logMtuRequestError(error))
            .<Integer>toFlowable(),
        mtuFromResponse)
        .firstOrError() //
        .timeout(60L, TimeUnit.SECONDS,
            Single.error(new ExchangeTimeoutException("Timeout occurred while getting MTU."))) //
        .doOnSubscribe(disposable -> logMtuRequesting(disposable)) //
        .doOnSuccess(effectiveMtu -> logEffectiveMtu(effectiveMtu)) //
        .doOnError(error -> logMtuError(error));
  }

  /**
   * Writes the configuration of the NOS port.
   *
   * @return {@link Completable} indicating the success or error of the action.
   */
  public Completable configureNetwork() {
    // Callers get the configuration result, including its error, unchanged.
    return writeConfiguration();
  }

  /**
   * Maps a {@link PortResponse} to a {@link Publisher} with the effective MTU.
   *
   * @param response to be mapped to {@link Integer}
   * @return a Publisher that emits the effective MTU, or fails with
   * {@link ExchangeProtocolException} if the response has an unexpected op code.
   */
  private static Publisher<Integer> toEffectiveMtu(PortResponse response) {
    final OpCode opCode = response.getOpCode();
    if (opCode == OpCode.GET_EFFECTIVE_MTU) {
      // The MTU from the response is emitted as is, with no range check here.
      return Flowable.just(response.getEffectiveMtu());
    } else {
      return Flowable.error(new ExchangeProtocolException(
          "Received unexpected response op code " + opCode + " for MTU request"));
    }
  }

  /**
   * Runs the given {@link Completable} and then emits the original error.
   *
   * @param fallback Completable that is run before the error.
   * @param error the original error.
   * @param <E> item type.
   * @return Publisher that fails with the original error.
   */
  private static <E> Publisher<E> fallbackToError(Completable fallback, Throwable error) {
    // If the fallback fails, its error is emitted instead of the original one.
    return fallback.andThen(Flowable.error(error));
  }

  /**
   * Runs the given {@link Completable} and then completes.
   *
   * @param fallback Completable that is run before completion.
   * @param <E> item type.
   * @return Publisher that completes without items.
   */
  private static <E> Publisher<E> fallbackToEmpty(Completable fallback) {
    // If the fallback fails, the stream ends with that error instead of completing.
    return fallback.andThen(Flowable.empty());
  }

  /**
   * Log started observation of the network operation state.
   *
   * @param subscription of the Flowable.
   */
  private static void logObservingStarted(Subscription subscription) {
    LOG.debug("Started observing the mode.");
  }

  /**
   * Log received change of the network operation state.
   *
   * @param response the response item of the port.
   */
  private static void logModeChanged(PortResponse response) {
    LOG.debug("Network mode changed to {}.", response);
  }

  /**
   * Log stopped observation of the network operation state.
   */
  private static void logObservingStopped() {
    LOG.debug("Stopped observing the mode.");
  }

  /**
   * Log an error while observing the network operation state.
   *
   * @param error cause.
   */
  private static void logObserveError(Throwable error) {
    // Only the message is logged, not the stack trace.
    LOG.warn("Error while observing the mode: {}", error.getMessage());
  }

  /**
   * Log a failure to write the configuration of the NOS port.
   *
   * @param error cause.
   */
  private static void logEnableNotificationsError(Throwable error) {
    LOG.error("Failed to enable notifications of the NOS Port.");
  }

  /**
   * Log completion of the terminate connection request.
   */
  private static void logTerminateRequested() {
    LOG.info("Executed the terminate connection request.");
  }

  /**
   * Log a failure of the terminate connection request.
   *
   * @param error cause.
   */
  private static void logTerminateError(Throwable error) {
    LOG.warn("Failed to execute the terminate connection request: {}", error.getMessage());
  }

  /**
   * Log that the MTU request has been written.
   */
  private static void logMtuRequested() {
    LOG.debug("Written request to get MTU.");
  }

  /**
   * Log a failure to write the MTU request.
   *
   * @param error cause.
   */
  private static void logMtuRequestError(Throwable error) {
    LOG.warn("Failed to write a request to get MTU: {}", error.getMessage());
  }

  /**
   * Log the start of the MTU request.
   *
   * @param disposable for the MTU request.
   */
  private static void logMtuRequesting(Disposable disposable) {
    LOG.info("Requested the effective MTU.");
  }

  /**
   * Log the received MTU.
   *
   * @param effectiveMtu received value.
   */
  private static void logEffectiveMtu(Integer effectiveMtu) {
    LOG.info("Received effective MTU {}.", effectiveMtu);
  }

  /**
   * Log an error while getting the MTU.
   *
   * @param error cause.
   */
  private static void logMtuError(Throwable error) {
    LOG.warn("Error while getting effective MTU: {}", error.getMessage());
  }
}
