/*
 * Runs pump data collection for as long as the link is connected: initialize subscribes to the
 * connection state, and each CONNECTED value starts a pipeline of setup, SAKE status watching and
 * data exchange, while any new state disposes the running pipeline. Inside it the exchange runs
 * each time the SAKE status turns authorized and is cancelled when it turns unauthorized, and
 * UNAUTHORIZED or LINK_SYNC_LOST trigger a re-handshake. Status 17 errors are retried after a
 * wake-locked delay, some encryption errors are dropped, and pump communication errors lead to
 * recovery through the ConnectionRecoveryManager.
 */
package pump;

import com.pririrex.minimed.connect.ble.api.gatt.GattErrorException;
import com.pririrex.minimed.connect.ble.api.gatt.client.GattClosedException;
import com.pririrex.minimed.connect.ble.api.gatt.encryption.GattEncryptionException;
import com.pririrex.minimed.data.pump.PumpCommunicationUtilities;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.GattEncryptionInvalidLengthException;
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeErrorException;

import config.ConfigHolder;

import errors.RxErrorLogger;

import app.pump.status.MainDataExchangeWorkflow;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.pairing.session.PairingSession;
import app.pairing.session.SakeStatus;

/**
 * Manager that establishes the SAKE authentication if not yet done and then makes sure that the {@link
 * MainDataExchangeWorkflow} is executed when the {@link PairingSession} observeValue is authorized. It also takes
 * care of the errors that can occur during the {@link MainDataExchangeWorkflow}.
 */
public class PumpDataManager implements Closeable {

   private static final Logger logger = LoggerFactory.getLogger("PumpDataManager");

   private final MainDataExchangeWorkflow mainDataExchangeWorkflow;

   private final CommunicationWakeLock wakeLock;

   private final PairingSession sakeManager;

   private final HatServiceOperator hatOperator;

   private final PumpTherapyDataApi therapyDataApi;

   private final ConnectionRecoveryManager recoveryManager;

   private final ConfigHolder connectionStateSource;

   /**
    * Holds the connection-state subscription; it is replaced on each initialize, since a disposed
    * composite cannot be reused.
    */
   private CompositeDisposable disposables;

   /**
    * Starts with an empty composite so close works even before initialize.
    */
   PumpDataManager(MainDataExchangeWorkflow mainDataExchangeWorkflow,
                   CommunicationWakeLock wakeLock,
                   PairingSession sakeManager,
                   PumpTherapyDataApi therapyDataApi,
                   HatServiceOperator hatOperator,
                   ConfigHolder connectionStateSource,
                   ConnectionRecoveryManager recoveryManager) {
      this.mainDataExchangeWorkflow = mainDataExchangeWorkflow;
      this.wakeLock = wakeLock;
      this.sakeManager = sakeManager;
      this.therapyDataApi = therapyDataApi;
      this.hatOperator = hatOperator;
      this.connectionStateSource = connectionStateSource;
      this.recoveryManager = recoveryManager;
      this.disposables = new CompositeDisposable();
   }

   /**
    * Build complete flow that includes error handling and re-handshake with retry handling.
    *
    * @return {@link Completable}.
    */
   private Completable buildExchangePipeline() {
      // Setup must finish before the SAKE stream is subscribed; FAILED is turned into an error
      // before handleSakeStatus, so re-handshakes only see the other statuses.
      return buildSetup()
            .andThen(sakeManager.observeValue()
                  .doOnNext(sakeStatus -> logSakeStatus(sakeStatus))
                  .concatMap(PumpDataManager::failIfHandshakeFailed)
                  .compose(handleSakeStatus())
                  .map(PumpDataManager::isAuthorized)
                  .distinctUntilChanged()
                  .switchMap(this::runExchangeOnce)
                  .ignoreElements())
            .compose(wrapWithErrorHandling());
   }

   private Completable buildRehandshake() {
      return sakeManager.observeCompletion()
            .onErrorComplete(PumpDataManager::isSakeHandshakeError)
            .doOnSubscribe(PumpDataManager::logRehandshakeStart)
            .doOnComplete(PumpDataManager::logRehandshakeDone)
            .doOnError(PumpDataManager::logRehandshakeError);
   }

   private Completable buildSetup() {
      // The therapy data setup runs before hatOperator.initialize(), in that order.
      return Completable.concatArray(therapyDataApi.setupDataExchange(), hatOperator.initialize())
            .doOnSubscribe(PumpDataManager::logSetupStart)
            .doOnError(PumpDataManager::logSetupError);
   }

   private Completable buildRecovery(boolean disconnectionRelated) {

      return Completable.fromAction(() -> logRecovery(disconnectionRelated))
            .andThen(recoveryManager.recover(disconnectionRelated))
            .compose((completable) -> withRecoveryTimeout(disconnectionRelated, completable))
            .doOnError(PumpDataManager::logRecoveryFailure)
            .onErrorComplete(PumpDataManager::isIllegalState);
   }

   /**
    * distinctUntilChanged ensures a repeated UNAUTHORIZED or LINK_SYNC_LOST status triggers only
    * one re-handshake until the status changes.
    */
   private FlowableTransformer<SakeStatus, SakeStatus> handleSakeStatus() {
      return upstream -> upstream
            .distinctUntilChanged()
            .flatMap(this::rehandshakeIfNeeded);
   }

   private CompletableTransformer wrapWithErrorHandling() {
      return this::applyErrorHandling;
   }

   private static boolean isSakeHandshakeError(Throwable error) {
      return error instanceof SakeHandshakeErrorException;
   }

   private static boolean isIllegalState(Throwable error) {
      return error instanceof IllegalStateException;
   }

   /**
    * Retrieves and collects the pump data, with the handling of the insufficient resources and encryption errors.
    *
    * @return The {@link MainDataExchangeWorkflow#retrieveAndCollect()}
    */
   private Completable buildDataExchange() {
      return mainDataExchangeWorkflow.retrieveAndCollect()
            .doOnSubscribe(PumpDataManager::logExchangeStart)
            .doOnError(PumpDataManager::logExchangeError)
            .compose(wrapWithRetries())
            .compose(wrapWithEncryptionRetry());
   }

   /**
    * Every state other than CONNECTED counts as not connected.
    */
   private static boolean isConnected(ConnectionState connectionState) {
      return connectionState == ConnectionState.CONNECTED;
   }

   private static boolean isAuthorized(SakeStatus status) {
      switch (status) {
         case AUTHORIZED:
            return true;
         case IN_PROGRESS:
         case UNAUTHORIZED:
         case LINK_SYNC_LOST:
         case FAILED:
            return false;
         default:
            // Any status outside the five listed ends the stream with IllegalArgumentException.
            throw new IllegalArgumentException("SAKE authentication status is not supported: " + status);
      }
   }

   private Publisher<SakeStatus> rehandshakeIfNeeded(SakeStatus status) {
      // The status is emitted first and the re-handshake runs afterwards on the same inner stream.
      return needsRehandshake(status) ? Flowable.just(status).concatWith(buildRehandshake()) : Flowable.just(status);
   }

   private static boolean needsRehandshake(SakeStatus status) {
      return status == SakeStatus.UNAUTHORIZED || status == SakeStatus.LINK_SYNC_LOST;
   }

   private static CompletableTransformer wrapWithEncryptionRetry() {
      // Matching encryption errors are swallowed, so the exchange ends as if completed and the
      // authorized flag is emitted as usual.
      return upstream -> upstream
            .onErrorComplete(PumpDataManager::isRetryableEncryptionError);
   }

   /**
    * Checks for encryption errors other than {@link GattEncryptionInvalidLengthException}.
    *
    * @param throwable {@link Throwable}.
    * @return true for a {@link GattEncryptionException} that is not a {@link GattEncryptionInvalidLengthException}.
    */
   private static boolean isRetryableEncryptionError(Throwable throwable) {
      if (!(throwable instanceof GattEncryptionException)) {
         return false;
      }

      // Only the exact class is excluded: an invalid length error still fails, every other
      // GattEncryptionException is dropped.
      return throwable.getClass() != GattEncryptionInvalidLengthException.class;
   }

   private CompletableTransformer wrapWithRetries() {
      return upstream -> upstream
            .retryWhen(this::applyRetryFlow);
   }

   private Publisher<?> applyRetryFlow(Flowable<Throwable> flow) {
      return flow
            .concatMap(PumpDataManager::toRetryable)
            .doOnNext(PumpDataManager::logInsufficientResources)
            .concatMap(this::retryAfterDelay);
   }

   private static Publisher<Throwable> toRetryable(Throwable throwable) {
      return isGattError17(throwable) ? Flowable.just(throwable) : Flowable.error(throwable);
   }

   private static boolean isGattClosed(Throwable throwable) {
      return throwable instanceof GattClosedException;
   }

   private static boolean isGattError133(Throwable throwable) {
      // Status 133 marks the recovery as disconnection-related, which gives it a 5-second timeout.
      return throwable instanceof GattErrorException && ((GattErrorException) throwable).getErrorStatus() == 133;
   }

   // Status 17 is the insufficient resources error reported by the pump.
   private static boolean isGattError17(Throwable throwable) {
      return throwable instanceof GattErrorException && ((GattErrorException) throwable).getErrorStatus() == 17;
   }

   /**
    * The wake lock is held over the 10-second delay so the device can stay awake until the retry.
    * If the delay is disposed before release, the lock's five-minute timeout still frees it.
    * Emitting the throwable is what tells retryWhen to resubscribe.
    */
   private Publisher<?> retryAfterDelay(Throwable throwable) {
      return Completable.fromAction(wakeLock::acquire)
            .andThen(Completable.timer(10, TimeUnit.SECONDS))
            .andThen(Completable.fromAction(wakeLock::release))
            .andThen(Flowable.just(throwable));
   }

   private CompletableSource applyErrorHandling(Completable upstream) {
      return upstream
            .doOnError(PumpDataManager::logHandlingError)
            .onErrorResumeNext(this::handleExchangeError);
   }

   private CompletableSource handleExchangeError(Throwable throwable) {

      // Errors that are not pump communication errors propagate to the subscriber's error logger,
      // which ends the connection-state subscription until initialize is called again.
      if (!PumpCommunicationUtilities.isPumpCommunicationError(throwable)) {
         return Completable.error(throwable);
      }

      // A closed GATT client is only logged, and the pipeline completes without recovery; any
      // other pump communication error starts recovery.
      return isGattClosed(throwable)
            ? Completable.fromAction(PumpDataManager::logDisconnected)
            : buildRecovery(isGattError133(throwable));
   }

   private static void logDisconnected() {
      logger.warn("Data exchange failed because of disconnection.");
   }

   private static void logHandlingError(Throwable throwable) {
      logger.warn("Handling pump data exchange error: {}", throwable.getMessage());
   }

   private static void logRecovery(boolean disconnectionRelated) {
      logger.info("Triggering communication recovery, disconnection-related error: {}.", disconnectionRelated);
   }

   private static void logRecoveryFailure(Throwable throwable) {
      logger.warn("Failed to recover the communication: {}.", throwable.getMessage());
   }

   private static void logRehandshakeStart(Disposable disposable) {
      logger.info("Starting SAKE re-handshake...");
   }

   private static void logRehandshakeDone() {
      logger.info("SAKE re-handshake completed.");
   }

   private static void logRehandshakeError(Throwable throwable) {
      logger.warn("Error while doing SAKE re-handshake: {}", throwable.getMessage());
   }

   private static void logSakeStatus(SakeStatus sakeStatus) {
      logger.info("SAKE status changed: {}.", sakeStatus);
   }

   private static void logSetupStart(Disposable disposable) {
      logger.info("Preparing for pump data exchange.");
   }

   private static void logSetupError(Throwable throwable) {
      logger.warn("Error during data exchange setup: {}.", throwable.getMessage());
   }

   private static void logExchangeStart(Disposable disposable) {
      logger.info("Starting pump data exchange.");
   }

   private static void logExchangeError(Throwable error) {
      logger.warn("Error during pump data exchange: {}.", error.getMessage());
   }

   private static void logInsufficientResources(Throwable throwable) {
      logger.warn("Insufficient resources error reported by Pump.");
   }

   private static CompletableSource withRecoveryTimeout(boolean disconnectionRelated, Completable upstream) {
      return disconnectionRelated
            ? upstream.timeout(5, TimeUnit.SECONDS)
            : upstream;
   }

   /**
    * FAILED becomes a SakeHandshakeErrorException that ends the SAKE stream and goes to the
    * pipeline's error handling.
    */
   private static Flowable<SakeStatus> failIfHandshakeFailed(SakeStatus status) {
      return status == SakeStatus.FAILED
            ? Flowable.error(new SakeHandshakeErrorException("Failed to complete SAKE handshake, got status: " + status))
            : Flowable.just(status);
   }

   private static void failNeverCompletes() {
      // Runs as the completion action of the connection-state subscription, so a completing chain
      // throws here.
      throw new IllegalStateException("Pump data collection shall never complete.");
   }

   @Override
   public void close() throws IOException {
      hatOperator.close();
      // After close, initialize can start collection again because it replaces the composite.
      disposables.dispose();
   }

   /**
    * Starts the therapy data collection. It stays active until {@link #close()} is called.
    */
   public void initialize() {
      // Disposing first stops any pipeline from an earlier call, so a second call restarts
      // collection instead of adding a parallel one.
      disposables.dispose();
      disposables = new CompositeDisposable();
      subscribeConnectionState();
   }

   private void subscribeConnectionState() {
      disposables.add(observeConnectionState());
   }

   private Disposable observeConnectionState() {
      return connectionStateSource.observeConnectionState()
            .map(PumpDataManager::isConnected)
            .switchMapCompletable(this::runExchangeIfConnected)
            .subscribe(PumpDataManager::failNeverCompletes, RxErrorLogger::onError);
   }

   /**
    * @return {@link Completable} of the {@link MainDataExchangeWorkflow}.
    */
   public Completable startDataExchange() {
      // Delegates straight to the workflow; it is not part of the connection-driven pipeline and
      // is not retried or recovered here.
      return mainDataExchangeWorkflow.start();
   }

   private Completable runExchangeIfConnected(Boolean isConnected) {
      return isConnected
            ? Completable.fromAction(PumpDataManager::logStarted).andThen(buildExchangePipeline())
            : Completable.fromAction(PumpDataManager::logInterrupted);
   }

   private static void logInterrupted() {
      logger.info("Interrupted pump data exchange.");
   }

   private static void logStarted() {
      logger.info("Started pump data exchange.");
   }

   private Publisher<Boolean> runExchangeOnce(Boolean aBoolean) {
      return (aBoolean
            ? buildDataExchange()
            : Completable.complete()).andThen(Flowable.just(aBoolean));
   }
}
