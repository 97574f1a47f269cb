/*
 * Runs the SAKE authentication handshake with one pump over a GATT characteristic and reports its
 * outcome as Rx completions. sendCommand starts the protocol server if needed, binds a device
 * address and installs the cipher. setEnabled then requires notifications in that device's CCCD
 * config, sends the opening message and follows protocol statuses until AUTHORIZED, an error
 * status or a timeout. Byte arrays that the characteristic listener delivers for the bound address
 * go into the protocol, and each reply is written back, so the exchange advances through
 * callbacks. The bound address, the latest CCCD config, the corruption flag and the timeout length
 * are shared by these calls, and reset clears the address and the session.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.sake;

import com.pririrex.minimed.connect.ble.api.gatt.GattException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.TypeConversionException;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

import app.encryption.GattEncryptor;
import app.log.LoggerFactory;
import app.pairing.session.PairingErrorCode;
import app.pairing.session.PairingSession;
import app.pairing.session.ReorderingSakeCipher;
import app.pairing.session.SakeCipherControl;
import app.pairing.session.SakeStatus;

import gatt.CccdConfig;

import dagger.Lazy;

import sakeport.SakePortCharacteristic;

import io.reactivex.subjects.BehaviorSubject;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import org.slf4j.Logger;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SakeHandshakeManagerImpl implements SakeCipherControl, PairingSession {
    private static final Logger logger = LoggerFactory.getLogger("SakeHandshakeManagerImpl");

    /**
     * When true, each reply after the opening message is replaced by random bytes of equal length
     * before writing; setEnabled sets it from its argument.
     */
    private final AtomicBoolean corruptOutgoing = new AtomicBoolean(false);
    private final SakeProtocol sakeProtocol;
    /**
     * Latest CCCD config of the bound device; the disabled default makes a handshake tried before
     * any address is bound fail the readiness check.
     */
    private final BehaviorSubject<CccdConfig> stateSubject = BehaviorSubject.createDefault(CccdConfig.disabled());
    private final GattEncryptor gattEncryptor;
    private final SakePortCharacteristic characteristicService;
    private final Random random;
    private final Lazy<ReorderingSakeCipher> cipherProvider;
    private final Scheduler observeScheduler;
    private final Scheduler timeoutScheduler;
    /**
     * Timeout in seconds, read whenever the status turns IN_PROGRESS: 10 initially and after
     * server start or reset, 30 after setTimeout.
     */
    private final AtomicInteger timeoutSeconds = new AtomicInteger(10);

    /**
     * Null before sendCommand and after reset; while it is null, listener writes and config
     * changes are ignored.
     */
    private String deviceAddress;

    SakeHandshakeManagerImpl(SakePortCharacteristic characteristicService,
                             SakeProtocol sakeProtocol,
                             GattEncryptor gattEncryptor,
                             Lazy<ReorderingSakeCipher> cipherProvider,
                             Scheduler observeScheduler,
                             Scheduler timeoutScheduler) {
        this.sakeProtocol = sakeProtocol;
        this.gattEncryptor = gattEncryptor;
        this.characteristicService = characteristicService;
        this.characteristicService.registerListener(new SakePortCallback());
        this.random = new SecureRandom();
        this.cipherProvider = cipherProvider;
        this.observeScheduler = observeScheduler;
        this.timeoutScheduler = timeoutScheduler;
    }

    final class SakePortCallback implements GattServerApi.Listener<Void, byte[]> {
        @Override
        public void onConnectionChanged(String address, boolean connected) {
            logger.trace("onSakePortCharacteristicNotificationSent({}, {})", address, connected);
        }

        @Override
        public Void getValue(String deviceAddress) {
            return null;
        }

        /**
         * The delivered value is treated as a peer handshake message: for the bound address it
         * goes to sendHandshakeMessage, which answers it; the exception argument is not used.
         */
        @Override
        public void onError(GattException e, String deviceAddress, byte[] value) {
            logger.trace("onSakePortCharacteristicWritten({})", deviceAddress);
            if (deviceAddress.equals(SakeHandshakeManagerImpl.this.deviceAddress)) {
                sendHandshakeMessage(value);
            }
        }

        @Override
        public void onCharacteristicUpdate(String deviceAddress, CccdConfig characteristicUpdate) {
            logger.trace("onSakePortCharacteristicConfigChanged({}, {})", deviceAddress, characteristicUpdate);
            if (deviceAddress.equals(SakeHandshakeManagerImpl.this.deviceAddress)) {
                logger.debug("SAKE Port char config changed: {}.", characteristicUpdate);
                stateSubject.onNext(characteristicUpdate);
            }
        }
    }

    private CompletableSource startHandshakeAfterReady(Object readyRequest) {
        return Completable
                .fromAction(this::sendEmptyHandshake);
    }

    /**
     * Checks the config held right now instead of waiting for a change: BehaviorSubject replays
     * its latest value, firstElement takes it, and anything but notifications leaves the Maybe
     * empty, which prepareHandshake turns into SakeHandshakeErrorException.
     */
    private Maybe<Object> awaitReady() {
        return stateSubject
                .observeOn(observeScheduler)
                .firstElement()
                .filter(SakeHandshakeManagerImpl::matchesDefaultConfig)
                .cast(Object.class);
    }

    private synchronized void clearDeviceAddress() {
        deviceAddress = null;
    }

    /**
     * Publishing this device's current config makes the readiness check reflect it rather than a
     * previous device or the disabled default.
     */
    private synchronized void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
        CccdConfig config = characteristicService.getCharacteristic(deviceAddress);
        logger.debug("Initial SAKE port config: {}.", config);
        stateSubject.onNext(config);
    }

    private static boolean isErrorStatus(SakeStatus status) {
        return status == SakeStatus.FAILED
                || status == SakeStatus.LINK_SYNC_LOST
                || status == SakeStatus.UNAUTHORIZED;
    }

    private static boolean matchesDefaultConfig(CccdConfig config) throws Exception {
        return CccdConfig.notifications().equals(config);
    }

    /**
     * The 30-second length applies from the next IN_PROGRESS status, not to a countdown already
     * running.
     */
    private void elevateProtocol(long passkey) throws Exception {
        logger.debug("Elevated SAKE protocol to 2.0.");
        sakeProtocol.setPasskey(passkey);
        timeoutSeconds.set(30);
    }

    private void unregisterListener(SakeProtocol.SakeStatusListener listener) throws Exception {
        sakeProtocol.removeListener(listener);
    }

    /**
     * One protocol listener per upstream subscription, removed on cancel or dispose; share in
     * observeValue keeps it to one registration for both branches.
     */
    private void subscribeStatus(FlowableEmitter<SakeStatus> emitter) throws Exception {
        SakeProtocol.SakeStatusListener listener = status -> postStatus(emitter, status);

        emitter.setCancellable(() -> this.unregisterListener(listener));
        sakeProtocol.addListener(listener);
    }

    private static void logTimeoutScheduled(int seconds, Subscription sub) throws Exception {
        logger.debug("Scheduled SAKE handshake timeout of {} seconds.", seconds);
    }

    private static void logTimeoutCancelled(Subscription sub) throws Exception {
        logger.debug("Cancelled SAKE handshake timeout.");
    }

    /**
     * Inner source for switchMap: IN_PROGRESS starts a countdown that errors with
     * SakeHandshakeTimeoutException after timeoutSeconds, and any other status swaps in a silent
     * source, which disposes the countdown. With the default 10, AUTHORIZED arriving 4 s after
     * IN_PROGRESS stops the timer, while IN_PROGRESS left unchanged for 10 s fails the stream.
     */
    private Publisher<SakeStatus> timeoutFor(SakeStatus status) throws Exception {
        if (status == SakeStatus.IN_PROGRESS) {
            final int seconds = timeoutSeconds.get();
            return Flowable
                    .<SakeStatus>never()
                    .timeout(seconds,
                            TimeUnit.SECONDS,
                            timeoutScheduler,
                            Flowable.error(new SakeHandshakeTimeoutException("Failed to complete SAKE handshake due to timeout.")))
                    .doOnSubscribe(sub -> logTimeoutScheduled(seconds, sub));
        }
        return Flowable
                .<SakeStatus>never()
                .doOnSubscribe(SakeHandshakeManagerImpl::logTimeoutCancelled);
    }

    private static void emitIfActive(FlowableEmitter<SakeStatus> emitter, SakeStatus status) {
        if (!emitter.isCancelled()) {
            emitter.onNext(status);
        }
    }

    /**
     * Moves protocol callbacks onto observeScheduler; the isCancelled check drops a status whose
     * delivery runs after the subscriber has gone.
     */
    private void postStatus(FlowableEmitter<SakeStatus> emitter, SakeStatus status) {
        observeScheduler.scheduleDirect(() -> emitIfActive(emitter, status));
    }

    private void setCorruptOutgoing(boolean b) throws Exception {
        corruptOutgoing.set(b);
    }

    @Override
    public Flowable<SakeStatus> observeValue() {
        // startWith sits after share, so each branch first reads the current status itself; a
        // status the protocol already holds when subscribing, for example IN_PROGRESS, is still
        // emitted and still starts the timer.
        Flowable<SakeStatus> statuses = Flowable
                .create(this::subscribeStatus, BackpressureStrategy.MISSING)
                .subscribeOn(observeScheduler)
                .share()
                .startWith(Flowable.fromCallable(sakeProtocol::getAuthStatus));
        // Statuses pass straight through, while the switchMap branch only ever adds a timeout
        // error; distinctUntilChanged keeps repeated IN_PROGRESS from restarting the countdown.
        return statuses
                .mergeWith(statuses.distinctUntilChanged().switchMap(this::timeoutFor));
    }

    private static void logHandshakeStarted() throws Exception {
        logger.debug("performHandshake(), handshake started.");
    }

    private static void logStatusChanged(SakeStatus status) throws Exception {
        logger.debug("performHandshake(), authentication status changed: {}.", status);
    }

    private static boolean isNotInProgress(SakeStatus status) throws Exception {
        return status != SakeStatus.IN_PROGRESS;
    }

    /**
     * PASSKEY_INVALID as the last error yields the dedicated passkey exception; other error
     * statuses yield a failure naming the status and the last error.
     */
    private Publisher<SakeStatus> mapStatusError(SakeStatus status) throws Exception {
        if (isErrorStatus(status)) {
            PairingErrorCode lastError = sakeProtocol.getLastError();
            return Flowable.error(lastError == PairingErrorCode.PASSKEY_INVALID
                    ? new SakeHandshakePasskeyInvalidException()
                    : new SakeHandshakeFailedException(
                    "Failed to complete SAKE handshake, got status " + status + ", last error " + lastError));
        }
        return Flowable.just(status);
    }

    private static boolean isAuthorized(SakeStatus status) throws Exception {
        return status == SakeStatus.AUTHORIZED;
    }

    private static void logHandshakeRequest(boolean b, io.reactivex.disposables.Disposable s) throws Exception {
        logger.info("Requested to do SAKE handshake, fail: {}.", b);
    }

    private static void logHandshakeSuccess() throws Exception {
        logger.info("SAKE handshake completed successfully.");
    }

    private static void logHandshakeError(Throwable throwable) throws Exception {
        logger.warn("Error during SAKE handshake: {}", throwable.getMessage());
    }

    @Override
    public Completable observeCompletion() {
        return setEnabled(false);
    }

    /**
     * Readiness is checked and the opening message sent before statuses are observed. Statuses
     * before IN_PROGRESS are skipped, so an AUTHORIZED left over from before cannot complete the
     * call, and the chain completes right after AUTHORIZED. For example, IN_PROGRESS, IN_PROGRESS,
     * AUTHORIZED completes, while IN_PROGRESS then FAILED errors.
     */
    @Override
    public Completable setEnabled(boolean fail) {
        return Completable
                .fromAction(() -> setCorruptOutgoing(fail))
                .andThen(prepareHandshake())
                .doOnComplete(SakeHandshakeManagerImpl::logHandshakeStarted)
                .andThen(observeValue()
                        .doOnNext(SakeHandshakeManagerImpl::logStatusChanged)
                        .skipWhile(SakeHandshakeManagerImpl::isNotInProgress)
                        .concatMap(this::mapStatusError)
                        .takeUntil(SakeHandshakeManagerImpl::isAuthorized)
                )
                .ignoreElements()
                .doOnSubscribe(request -> logHandshakeRequest(fail, request))
                .doOnComplete(SakeHandshakeManagerImpl::logHandshakeSuccess)
                .doOnError(SakeHandshakeManagerImpl::logHandshakeError);
    }

    /**
     * The server is started before the address is bound and its config published, and the cipher
     * is installed last; completion is delivered on observeScheduler.
     */
    @Override
    public Completable sendCommand(String deviceAddress) {
        return prepareServer()
                .andThen(Completable.fromAction(() -> initializeAddress(deviceAddress)))
                .andThen(startLinkCompletable())
                .observeOn(observeScheduler)
                .doOnSubscribe(request -> logPreparing(deviceAddress, request))
                .doOnComplete(SakeHandshakeManagerImpl::logPrepared)
                .doOnError(SakeHandshakeManagerImpl::logPrepareError);
    }

    private void initializeAddress(String deviceAddress) throws Exception {
        setDeviceAddress(deviceAddress);
    }

    private static void logPreparing(String deviceAddress, io.reactivex.disposables.Disposable sub) throws Exception {
        logger.info("Preparing SAKE manager for {}.", deviceAddress);
    }

    private static void logPrepared() throws Exception {
        logger.info("SAKE manager prepared successfully.");
    }

    private static void logPrepareError(Throwable throwable) throws Exception {
        logger.warn("Error preparing SAKE manager: {}", throwable.getMessage());
    }

    /**
     * Clearing the address first stops listener events for the old device from reaching the
     * protocol while its session is cleared; the timeout returns to 10 seconds.
     */
    @Override
    public Completable reset() {
        return Completable
                .fromAction(this::clearDeviceAddress)
                .andThen(Completable.fromAction(this::resetManager))
                .observeOn(observeScheduler)
                .doOnComplete(SakeHandshakeManagerImpl::logReset);
    }

    private void resetManager() throws Exception {
        sakeProtocol.clearSession();
        timeoutSeconds.set(10);
    }

    private static void logReset() throws Exception {
        logger.info("SAKE manager is reset.");
    }

    private Completable startLinkCompletable() {
        return Completable
                .fromAction(this::startLink);
    }

    private void startLink() throws Exception {
        gattEncryptor.setDelegate(cipherProvider.get());
    }

    private Completable prepareServer() {
        return Completable
                .fromAction(this::initializeServer);
    }

    /**
     * Only a protocol that is not ready is started, and only then is the timeout reset to 10
     * seconds.
     */
    private void initializeServer() throws Exception {
        if (!sakeProtocol.isReady()) {
            sakeProtocol.startServer();
            timeoutSeconds.set(10);
            logger.debug("SAKE server initialized.");
        }
    }

    private static boolean isDefaultConfig(CccdConfig config) throws Exception {
        return CccdConfig.notifications().equals(config);
    }

    /**
     * Completes once the bound device's config has notifications enabled, and at once if that
     * config is already held, because takeUntil passes the matching item and then completes.
     */
    @Override
    public Completable stop() {
        return stateSubject
                .observeOn(observeScheduler)
                .takeUntil(SakeHandshakeManagerImpl::isDefaultConfig)
                .ignoreElements();
    }

    private Completable prepareHandshake() {
        return awaitReady()
                .switchIfEmpty(Maybe.error(new SakeHandshakeErrorException("Pump is not ready to start SAKE handshake.")))
                .flatMapCompletable(this::startHandshakeAfterReady);
    }

    /**
     * The argument becomes the passkey via elevateProtocol; the timeout is 30 seconds whatever
     * value is given.
     */
    @Override
    public Completable setTimeout(long timeoutMillis) {
        return Completable.fromAction(() -> elevateProtocol(timeoutMillis));
    }

    private void sendEmptyHandshake() throws Exception {
        sendHandshakeMessage(null);
    }

    /**
     * A null input makes the protocol produce the opening message, while a non-null input is a
     * peer message to answer. A null result writes nothing.
     */
    private void sendHandshakeMessage(byte[] handshakeMessage) {
        final boolean empty = handshakeMessage == null;
        byte[] message = sakeProtocol.processHandshakeMessage(handshakeMessage);
        if (message != null) {
            byte[] data;
            if (corruptOutgoing.get() && !empty) {
                logger.warn("Sending corrupted SAKE handshake message.");
                data = new byte[message.length];
                random.nextBytes(data);
            } else {
                // The written array is a copy, separate from the one the protocol returned.
                data = Arrays.copyOf(message, message.length);
            }
            // Write failures are only logged and do not fail the handshake, so callers see them
            // only through later statuses or the timeout.
            try {
                characteristicService.writeValue(data, false, deviceAddress);

                logger.debug("SAKE sequence authentication step.");
            } catch (TypeConversionException e) {
                logger.warn("Failed to convert SAKE handshake payload: {}", e.getMessage());
            } catch (GattException e) {
                logger.warn("Failed to send SAKE handshake payload: {}", e.getMessage());
            }
        }

        if (sakeProtocol.getAuthStatus() != SakeStatus.IN_PROGRESS) {
            logger.info("SAKE authentication sequence finished with result : {}", sakeProtocol.getAuthStatus());
        }
    }
}
