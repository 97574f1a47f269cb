package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeProtocolException;
import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.minimed.bridarex.api.securesession.NoSuchSecureSessionException;
import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;

import ble.securesession.SecureSessionStatus;

import ble.format.BleLogFormat;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import app.log.LoggerFactory;

import app.securesession.SecureSessionEstablishmentPumpApi;
import app.securesession.SecureSessionConnectResult;

import securesession.SecureSessionApi;

/**
 * The implementation of secure session management.
 *
 * Runs the secure session exchange with the Pump, and the linked operations on Bridarex.
 */
public class SecureSessionManagerImpl2 implements SecureSessionManager2 {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("SecureSessionManagerImpl");

    /**
     * The first Bridarex call in each connect run passes this zero-length array. Nothing in this
     * class writes to it, so a single instance is shared.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];

    private final SecureSessionEstablishmentPumpApi pumpExchange;
    private final SecureSessionApi bridarexClient;

    /**
     * Constructor.
     *
     * @param pumpExchange performs interactions with the Pump.
     * @param bridarexClient  performs interactions with Bridarex Server.
     */
    public SecureSessionManagerImpl2(
            SecureSessionEstablishmentPumpApi pumpExchange,
            SecureSessionApi bridarexClient) {
        this.pumpExchange = pumpExchange;
        this.bridarexClient = bridarexClient;
    }

    @Override
    public Single<DeviceToken> requestDeviceToken(SecureSession session) {
        // Errors from the Pump exchange or Bridarex are wrapped in SecureSessionException. Any other
        // error passes through unchanged.
        return bridarexClient.getDeviceToken(session)
                .doOnSuccess(deviceToken -> logDeviceToken(session, deviceToken))
                .doOnError(error -> logDeviceTokenError(session, error))
                .onErrorResumeNext(SecureSessionManagerImpl2::handleDeviceTokenError);
    }

    @Override
    public Maybe<SecureSession> getSecureSession(String id) {
        // Only the identifier is set here. The status checked later comes from the session Bridarex
        // returns, not from this object.
        SecureSession session = new SecureSession();
        session.setIdentifier(id);

        // Step order matters: NoSuchSecureSessionException becomes empty before the Pump is
        // queried, so an unknown ID never reaches the Pump.
        return bridarexClient.refreshSecureSession(session)
                .toMaybe()
                .doOnSubscribe(subscription -> logStatusRequest(id, subscription))
                .doOnSuccess(SecureSessionManagerImpl2::logStatusReceived)
                .doOnError(SecureSessionManagerImpl2::logStatusError)
                // an unknown session gives an empty result
                .onErrorResumeNext(SecureSessionManagerImpl2::handleStatusError)
                // get the session status from the Pump, keep the session only if Secured on both sides
                .flatMap(this::restoreSession)
                // wrap exceptions with SecureSessionException
                .onErrorResumeNext(SecureSessionManagerImpl2::handleRestoreError);
    }

    @Override
    public Flowable<SessionEstablishmentEvent> observeSessionStatus() {
        // The Pump is asked to create a session first, then Bridarex. The session Bridarex returns
        // drives createSession.
        return pumpExchange.initialize()
                .doOnComplete(SecureSessionManagerImpl2::logCreateOnPump)
                .andThen(bridarexClient.createSecureSession().doOnSuccess(SecureSessionManagerImpl2::logCreateOnServer))
                .flatMapPublisher(this::createSession)
                // wrap exceptions with SecureSessionException
                .onErrorResumeNext(SecureSessionManagerImpl2::handleOpenError);
    }

    @Override
    public Completable closeSession(SecureSession session, boolean keepActive) {
        // The Pump is reset first in every case. With keepActive true, Bridarex gets no request and
        // only a log line is written.
        return closeOnPump()
                .andThen(keepActive ? Completable.fromAction(SecureSessionManagerImpl2::keepSessionActive) : closeOnBridarex(session))
                .onErrorResumeNext(SecureSessionManagerImpl2::handleCloseError);
    }

    private static void logCreateOnServer(SecureSession session) {
        logger.debug("Requested session creation on the server, ID={}.", session.getIdentifier());
    }

    /**
     * Created is emitted first. Connected follows only after connectIterations finishes.
     */
    private Flowable<SessionEstablishmentEvent> createSession(SecureSession session) {
        return Flowable.just(SessionEstablishmentEvent.ofCreated(session))
                .concatWith(connectIterations(session).andThen(Flowable.just(SessionEstablishmentEvent.ofConnected(session))));
    }

    /**
     * Executes the cycles of exchange of the connection data until session gets secured.
     */
    private Completable connectIterations(SecureSession session) {
        // Each establishment starts by sending empty data to Bridarex. The server's reply opens the
        // exchange loop with the Pump.
        return connectOnBridarex(session, EMPTY_BYTES)
                .doOnSubscribe(SecureSessionManagerImpl2::logConnectStart)
                .doOnComplete(SecureSessionManagerImpl2::logConnectComplete)
                .doOnError(SecureSessionManagerImpl2::logConnectError);
    }

    /**
     * Sends the connect data to Bridarex and forwards the server's response to the Pump.
     *
     * @param session to manage by the Pump
     * @param remoteData for Server communication
     *
     * @return flow for Server communication
     */
    private Completable connectOnBridarex(SecureSession session, byte[] remoteData) {
        // One round: Bridarex's reply goes to the Pump, and the Pump's answer decides whether another
        // round follows.
        return bridarexClient.sendData(session, remoteData)
                .doOnSuccess(SecureSessionManagerImpl2::logConnectOnServer)
                .flatMapCompletable(reqData -> forwardConnectToPump(session, reqData));
    }

    /**
     * Continues the iterations while the Pump reports the session in progress,
     * and sends the final data to Bridarex once the Pump reports it secured.
     */
    private CompletableSource handleConnectResponse(SecureSession session, SecureSessionConnectResult connectRes) {
        // IN_PROGRESS sends the Pump's data to Bridarex for another round. SECURED sends the final
        // data and ends the loop. There is no round limit, so it runs as long as the Pump reports
        // IN_PROGRESS.
        SecureSessionStatus status = connectRes.getStatus();

        if (status == SecureSessionStatus.IN_PROGRESS) {
            return connectOnBridarex(session, connectRes.getData());
        }

        if (status == SecureSessionStatus.SECURED) {
            // Bridarex's reply to the final data is not forwarded to the Pump.
            return bridarexClient.sendData(session, connectRes.getData())
                    .ignoreElement();
        }

        // Any status other than IN_PROGRESS or SECURED, including null, fails the establishment
        // here.
        return Completable.error(
                new SecureSessionException("Error opening secure session",
                        new ExchangeProtocolException("Unexpected secure session status: " + status)));
    }

    private CompletableSource forwardConnectToPump(SecureSession session, byte[] remoteData) {
        return pumpExchange.connect(remoteData)
                .doOnSuccess(SecureSessionManagerImpl2::logForwardedConnect)
                .flatMapCompletable(resp -> handleConnectResponse(session, resp));
    }

    private static void logStatusRequest(String id, io.reactivex.disposables.Disposable subscription) {
        logger.debug("Requesting secure session status on the server: {}", id);
    }

    private static void logStatusReceived(SecureSession session) {
        logger.debug("Received secure session with status: {}", session.getStatus());
    }

    private static void logStatusError(Throwable throwable) {
        logger.warn("Failed to request secure session status: {}", throwable.getMessage());
    }

    private static CompletableSource handleCloseError(Throwable throwable) {
        if (isSecureSessionError(throwable)) {
            return Completable.error(new SecureSessionException("Error closing secure session", throwable));
        }
        return Completable.error(throwable);
    }

    private static Single<DeviceToken> handleDeviceTokenError(Throwable throwable) {
        if (isSecureSessionError(throwable)) {
            return Single.error(new SecureSessionException("Error getting device token", throwable));
        }

        return Single.error(throwable);
    }

    /**
     * Only NoSuchSecureSessionException becomes empty. Other refresh errors continue on to
     * handleRestoreError.
     */
    private static Maybe<SecureSession> handleStatusError(Throwable throwable) {
        if (throwable instanceof NoSuchSecureSessionException) {
            return Maybe.empty();
        }

        return Maybe.error(throwable);
    }

    private static Maybe<SecureSession> handleRestoreError(Throwable throwable) {
        if (isSecureSessionError(throwable)) {
            return Maybe.error(new SecureSessionException("Error restoring secure session by ID", throwable));
        }

        return Maybe.error(throwable);
    }

    /**
     * Closes the Secure Session on the Pump.
     *
     * @return Completable to close the Secure Session on the Pump
     */
    private Completable closeOnPump() {
        return pumpExchange.reset()
                .doOnComplete(SecureSessionManagerImpl2::logCloseOnPump)
                .doOnError(SecureSessionManagerImpl2::logCloseOnObteTor)
                .onErrorComplete();
    }

    /**
     * Closes the Secure Session on Bridarex.
     *
     * @param session is a Secure Session, which is reported to Bridarex for close
     *
     * @return Completable to close the Secure Session on Bridarex
     */
    private Completable closeOnBridarex(SecureSession session) {
        return bridarexClient.closeSecureSession(session)
                .doOnComplete(() -> logCloseOnServer(session))
                .doOnError(SecureSessionManagerImpl2::logCloseOnBridarexError)
                .onErrorComplete();
    }

    /**
     * Checks the Pump's session status against the status reported by Bridarex.
     *
     * @param session is a Secure Session obtained from Bridarex
     * @return the session, if both the Pump and Bridarex report it as secured, otherwise empty
     */
    private Maybe<SecureSession> restoreSession(SecureSession session) {
        return pumpExchange.getStatus()
                .flatMapMaybe(status -> restoreIfSecured(session, status));
    }

    /**
     * Both sides must agree. Secured on only one side yields empty, not an error.
     */
    private static Maybe<SecureSession> restoreIfSecured(SecureSession session, SecureSessionStatus pumpStatus) {
        if (isSecured(pumpStatus, session.getStatus())) {
            return Maybe.just(session);
        }

        return Maybe.empty();
    }

    private static boolean isSecured(SecureSessionStatus pumpStatus, SecureSession.Status bridarexStatus) {
        // These are two distinct enums, the Pump's status and Bridarex's. A null on either side
        // counts as not secured.
        return pumpStatus == SecureSessionStatus.SECURED && bridarexStatus == SecureSession.Status.Secured;
    }

    /**
     * Defines which errors every handler here wraps into SecureSessionException. All other errors
     * propagate unchanged.
     */
    private static boolean isSecureSessionError(Throwable e) {
        return e instanceof ExchangeException || e instanceof BridarexException;
    }

    private static void logCloseOnServer(SecureSession session) {
        logger.debug("Requested session closing on the server, ID={}.", session.getIdentifier());
    }

    private static void logCloseOnPump() {
        logger.debug("Requested to close session on Pump.");
    }

    private static void logConnectStart(io.reactivex.disposables.Disposable subscription) {
        logger.debug("Starting the connect iterations.");
    }

    private static void logConnectComplete() {
        logger.debug("Completed the connect iterations successfully.");
    }

    private static void logConnectError(Throwable e) {
        logger.warn("Error during the connect iterations: {}", e.getMessage());
    }

    private static void logConnectOnServer(byte[] data) {
        // Connect payloads are written to the log only at trace level.
        logger.trace("Requested connect on the server: {}.", BleLogFormat.bytesToDisplayString(data));
    }

    private static void logForwardedConnect(SecureSessionConnectResult connectRes) {
        logger.trace("Forwarded connect to Pump (status={}), got response: {}.",
                connectRes.getStatus(), BleLogFormat.bytesToDisplayString(connectRes.getData()));
    }

    private static void logDeviceTokenError(SecureSession session, Throwable throwable) {
        logger.warn("Error getting device token for session {}: {}.",
                session.getIdentifier(), throwable.getMessage());
    }

    private static void logDeviceToken(SecureSession session, DeviceToken deviceToken) {
        logger.debug("Received device token for session {}.",
                session.getIdentifier());
    }

    private static void logCloseOnObteTor(Throwable error) {
        logger.warn("Error closing session on Pump: {}", error.getMessage(), error);
    }

    private static void logCloseOnBridarexError(Throwable error) {
        logger.warn("Error closing session on Bridarex: {}", error.getMessage(), error);
    }

    private static Flowable<SessionEstablishmentEvent> handleOpenError(Throwable throwable) {
        return Flowable.error(isSecureSessionError(throwable)
                ? new SecureSessionException("Error opening secure session", throwable)
                : throwable);
    }

    private static void keepSessionActive() {
        logger.debug("Keeping session active on Bridarex.");
    }

    private static void logCreateOnPump() {
        logger.debug("Requested session creation on Pump.");
    }
}
