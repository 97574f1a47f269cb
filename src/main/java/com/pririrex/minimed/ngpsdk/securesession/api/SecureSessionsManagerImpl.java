/*
 * Opens, finds, reuses and closes HATS and FOTA secure sessions. Each started session is kept in
 * the Repository as an ActiveSecureSession record and paired with one of two SecureSessionManager2
 * stores, picked by session type. Opening runs in a fixed order: close whatever session is
 * recorded, renew the authority certs, check the pump certificate and enroll when told to, then
 * follow the store's establishment events. Along the way it saves a HALF_OPENED record on CREATED
 * and an OPENED record on any other event, and returns the ID of the CONNECTED session. Lookups go
 * through getStartedSessions, so a NOT_OPENED record counts as no session. A failed open closes
 * that type's recorded session unless the connection was lost, then rethrows with the session ID.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.DeviceToken;
import com.pririrex.bridarex.models.SecureSession;


import app.ble.errors.GattErrors;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import java.util.Objects;

import org.slf4j.LoggerFactory;

import storage.Repository;

import org.reactivestreams.Publisher;

import org.slf4j.Logger;

/**
 * Secure sessions manager implementation.
 */
public class SecureSessionsManagerImpl implements SecureSessionsManager {

    private static final Logger LOG = LoggerFactory.getLogger("SecureSessionsManagerImpl");

    /**
     * Read as a Maybe, so at most one record is seen at a time. Deletes here name the whole
     * ActiveSecureSession class rather than one record.
     */
    private final Repository entityStore;
    private final SecureSessionCertificates certificates;
    /**
     * Chosen by getStoreForType: HATS sessions go to hatsStore, FOTA sessions to fotaStore.
     */
    private final SecureSessionManager2 hatsStore;
    private final SecureSessionManager2 fotaStore;
    /**
     * Gets onStarted and onStopped around the pump certificate check, and onActiveChanged(true)
     * after a successful enrollment.
     */
    private final SecureSessionListener sessionListener;

    SecureSessionsManagerImpl(
            SecureSessionCertificates certificates,
            SecureSessionManager2 hatsStore,
            SecureSessionManager2 fotaStore,
            Repository entityStore,
            SecureSessionListener sessionListener) {
        this.certificates = certificates;
        this.hatsStore = hatsStore;
        this.fotaStore = fotaStore;
        this.entityStore = entityStore;
        this.sessionListener = sessionListener;
    }

    @Override
    public Maybe<SecureSessionId> findSession(SecureSessionType type) {
        // Answers from the stored record alone: an OPENED record yields its ID without asking the
        // store, unlike reuseSession.
        return getOpenedSession(type);
    }

    @Override
    public Single<SecureSessionToken> getDeviceToken(SecureSessionType type) {
        // A missing, NOT_OPENED or HALF_OPENED session becomes a SecureSessionException. Otherwise
        // the ID is passed to the store to request the token.
        return getOpenedSession(type)
                .switchIfEmpty(Single.error(toException(type)))
                .flatMap(sessionId -> fetchDeviceToken(type, sessionId));
    }

    @Override
    public Maybe<SecureSessionId> reuseSession(SecureSessionType type) {
        // Besides an OPENED record, this also needs the store to still return the session from
        // getSecureSession; if the store has none, the result completes empty.
        return reuseExistingSession(type);
    }

    /**
     * Closes the started sessions and checks the certificates before a new session is established.
     */
    @Override
    public Single<SecureSessionId> openSecureSession(SecureSessionType type) {
        // Each step starts only after the previous one completes. A failure to close, to renew the
        // authority certs or to pass the certificate check stops the open before any establishment
        // event is observed.
        return closeStartedSessions()
                .andThen(checkCertificates())
                .andThen(establishSession(type));
    }

    @Override
    public Completable closeSession(SecureSessionType type) {
        return closeSessionsOfType(type);
    }

    @Override
    public Completable discardStoredData() {
        // Removes the records only; no store is asked to close a session, so a session still open
        // in a store is no longer found or reused here.
        return entityStore.delete(ActiveSecureSession.class)
                .doOnComplete(() -> LOG.debug("Discarded stored data."))
                .doOnError(error -> LOG.warn("Failed to discard stored data: {}", error.getMessage()));
    }

    private Maybe<SecureSessionId> reuseExistingSession(SecureSessionType type) {
        return getSessionsOfType(type)
                .flatMap(session -> fetchSessionIdIfOpened(type, session))
                .doOnSuccess(sessionId -> LOG.debug("Reusing the existing secure session for {}.", type))
                .doOnComplete(() -> LOG.debug("No secure session to reuse for {}.", type))
                .doOnSubscribe(s -> LOG.debug("Requested to reuse secure session for {} ...", type));
    }

    private Maybe<SecureSessionId> getOpenedSession(SecureSessionType type) {
        return getSessionsOfType(type)
                .flatMap(SecureSessionsManagerImpl::getOpenedSessionId);
    }

    private MaybeSource fetchSessionIdIfOpened(
            SecureSessionType type,
            ActiveSecureSession activeSession
    ) throws Exception {
        // HALF_OPENED and NOT_OPENED give empty; any other status throws, which the surrounding
        // Maybe reports as an error.
        switch (activeSession.getStatus()) {
            case OPENED:
                return getStoredSession(type, activeSession.getSessionId())
                        .map(SecureSessionsManagerImpl::toSessionId);
            case HALF_OPENED:
            case NOT_OPENED:
                return Maybe.empty();
            default:
                throw new IllegalArgumentException(
                        "Session status " + activeSession.getStatus() + " is not supported."
                );
        }
    }

    private Completable closeStartedSessions() {
        // Closes the recorded session whatever its type, since the repository yields at most one;
        // with none, it completes at once.
        return getStartedSessions()
                .flatMapCompletable(this::closeStartedSession);
    }

    private CompletableSource closeStartedSession(ActiveSecureSession activeSession) throws Exception {
        // Only an OPENED HATS record passes true to the store's closeSession; a FOTA or
        // HALF_OPENED record passes false.
        boolean isHatsSessionOpened = isHatsSessionOpened(activeSession);
        return closeStoredSession(activeSession, isHatsSessionOpened);
    }

    private Single<SecureSessionId> establishSession(SecureSessionType type) {
        // The store's status stream must complete after exactly one CONNECTED event. With none,
        // singleOrError fails with NoSuchElementException; with two, it fails with
        // IllegalArgumentException; and if the stream never completes, no result is emitted.
        // CREATED events are dropped after their record is saved. The error handler is applied
        // last, so it sees every failure of the chain, including those from singleOrError.
        return getStoreForType(type)
                .observeSessionStatus()
                .doOnNext(event -> LOG.debug("Got session establishment event {}.", event.type))
                .compose(getEstablishmentTransformer(type))
                .filter(SecureSessionsManagerImpl::isConnectedEvent)
                .map(SecureSessionsManagerImpl::getSecureSession)
                .singleOrError()
                .map(SecureSessionsManagerImpl::toEstablishedSessionId)
                .doOnSubscribe(disposable -> LOG.debug("Opening secure session for {} ...", type))
                .doOnSuccess(sessionId -> LOG.debug("Opened secure session for {}: {}.", type, sessionId))
                .doOnError(error -> LOG.warn("Error opening secure session: {}.", error.getMessage()))
                .doOnError(error -> LOG.debug("Error details: {}.", String.valueOf(error)))
                .compose(getOpenErrorHandler(type));
    }

    private SingleTransformer<SecureSessionId, SecureSessionId> getOpenErrorHandler(SecureSessionType type) {
        // The fallback is looked up only after the failure, so it reads the record as it stands
        // then, including one saved during this attempt.
        return single -> single.onErrorResumeNext(err -> fallbackOnSessionError(type, err));
    }

    private FlowableTransformer<SessionEstablishmentEvent, SessionEstablishmentEvent> getEstablishmentTransformer(
            SecureSessionType type
    ) {
        // concatMap waits for each event's record to be written before handling the next event.
        // The OPENED record therefore exists before the CONNECTED session reaches the caller, and
        // a failed write ends the stream with that error.
        return upstream -> upstream.concatMap(event -> openSessionForEvent(type, event));
    }

    // Closes the stored session of the type, if any, and reports the error with its session ID.
    private SingleSource fallbackOnSessionError(
            SecureSessionType type,
            Throwable error
    ) throws Exception {
        // With no recorded session of this type, the original error is passed on unchanged and
        // nothing is closed.
        return getSessionsOfType(type)
                .flatMap(sess -> recoverFromSessionError(type, error, sess))
                .switchIfEmpty(Single.error(error));
    }

    private MaybeSource recoverFromSessionError(
            SecureSessionType type,
            Throwable error,
            ActiveSecureSession session
    ) throws Exception {
        // The wrapped error is emitted only after the close step completes; if closing fails, that
        // failure is what the caller sees instead.
        return handleEnrollError(type, error)
                .andThen(Maybe.error(wrapWithSessionId(error, session)));
    }

    private CompletableSource closeExistingSession(ActiveSecureSession activeSession) throws Exception {
        boolean isHatsSessionOpened = isHatsSessionOpened(activeSession);
        return closeStoredSession(activeSession, isHatsSessionOpened);
    }

    private Completable enrollPump() {
        // onActiveChanged(true) runs after the success log and only when release() completes; an
        // error skips it.
        return certificates.release()
                .doOnSubscribe(x -> LOG.debug("Starting pump enrollment..."))
                .doOnComplete(() -> LOG.debug("Pump enrolled successfully."))
                .doOnError(e -> LOG.warn("Error enrolling pump: {}", e.getMessage()))
                .doOnComplete(() -> sessionListener.onActiveChanged(true));
    }

    private Completable closeSessionsOfType(SecureSessionType type) {
        // Completes at once when no started record has this type.
        return getSessionsOfType(type)
                .flatMapCompletable(this::closeExistingSession);
    }

    private Completable closeStoredSession(ActiveSecureSession activeSession, boolean isHatsSessionOpened) {
        // The store gets a SecureSession carrying only the recorded identifier.
        SecureSession secureSession = new SecureSession();
        secureSession.setIdentifier(activeSession.getSessionId());
        // Records are deleted whether the store's close succeeds or fails. On failure the delete
        // runs first and then the original error is emitted, unless the delete itself fails, in
        // which case its error is emitted.
        return getStoreForType(activeSession.getType())
                .closeSession(secureSession, isHatsSessionOpened)
                .andThen(deleteAllSessions())
                .onErrorResumeNext(this::deleteSessionsAndFail)
                .doOnSubscribe(x -> LOG.debug("Closing secure session, ID: {}...", activeSession.getSessionId()))
                .doOnComplete(() -> LOG.debug("Closed secure session."))
                .doOnError(err -> LOG.warn("Error closing secure session: {}.", err.getMessage()));
    }

    private Maybe<ActiveSecureSession> getSessionsOfType(SecureSessionType type) {
        // Empty when the recorded session is NOT_OPENED or of another type.
        return getStartedSessions()
                .filter(session -> hasSessionType(type, session));
    }

    private Completable deleteAllSessions() {
        return entityStore.delete(ActiveSecureSession.class);
    }

    private Completable checkCertificates() {
        // Authority certs are handled before the pump certificate, and an error in the first skips
        // the second.
        return checkAuthorityCerts()
                .andThen(checkPumpCertificate());
    }

    private Completable checkAuthorityCerts() {
        return certificates
                .reset()
                .doOnSubscribe(x -> LOG.debug("Starting authority certs check/renewal..."))
                .doOnError(e -> LOG.warn("Error checking/renewing authority certs: {}", e.getMessage()))
                .doOnComplete(() -> LOG.debug("Finished authority certs check/renewal."));
    }

    private Completable checkPumpCertificate() {
        // onStopped fires on completion or error, not when the subscription is disposed.
        return certificates
                .getCertificateStatus()
                .doOnSubscribe(x -> LOG.debug("Checking the pump certificate..."))
                .doOnError(err -> LOG.warn("Error checking the pump certificate: {}", err.getMessage()))
                .doOnSuccess(certificate -> LOG.debug("Got the pump certificate status: {}, isValid: {}, shouldEnroll: {}.",
                        certificate.getStatus(), certificate.isValid(), certificate.shouldEnroll()))
                .flatMapCompletable(this::enrollIfNeeded)
                .doOnSubscribe(c -> sessionListener.onStarted())
                .doOnTerminate(sessionListener::onStopped);
    }

    private CompletableSource enrollIfNeeded(CertificateStatus x) throws Exception {
        // shouldEnroll is tested first, so a certificate that needs enrollment is enrolled even if
        // isValid is false. With shouldEnroll false and isValid true nothing is done; with both
        // false the open fails with SecureCommunicationNotPossibleException.
        return x.shouldEnroll()
                ? enrollPump()
                : x.isValid()
                ? Completable.complete()
                : Completable.error(new SecureCommunicationNotPossibleException());
    }

    private boolean isHatsSessionOpened(ActiveSecureSession sess) {
        return (sess.getType() == SecureSessionType.HATS)
                && (sess.getStatus() == SessionOpenState.OPENED);
    }

    private static boolean hasSessionType(SecureSessionType type, ActiveSecureSession activeSession) throws Exception {
        return Objects.equals(activeSession.getType(), type);
    }

    private static boolean isConnectedEvent(SessionEstablishmentEvent event) throws Exception {
        return event.type == SessionEstablishmentEvent.EstablishmentType.CONNECTED;
    }

    private static SecureSession getSecureSession(SessionEstablishmentEvent event) throws Exception {
        return event.secureSession;
    }

    private SecureSessionManager2 getStoreForType(SecureSessionType type) {
        // Any other type, null included, throws IllegalArgumentException when this is called.
        if (type == SecureSessionType.HATS) {
            return hatsStore;
        }
        if (type != SecureSessionType.FOTA) {
            throw new IllegalArgumentException("Session type " + type + " is not supported");
        }
        return fotaStore;
    }

    private Maybe<SecureSession> getStoredSession(
            SecureSessionType type,
            String sessionId
    ) {
        // The store decides readiness: an empty result means the ID is recorded as OPENED but the
        // store does not return that session.
        return getStoreForType(type).getSecureSession(sessionId)
                .doOnSuccess(sess -> LOG.debug("Reusing secure session for {}, ID {}.", type, sessionId))
                .doOnComplete(() -> LOG.debug("Secure session for {} is not ready, ID {}.", type, sessionId));
    }

    private Completable addSession(ActiveSecureSession activeSession) {
        // Only completion matters; the value returned by add is dropped.
        return entityStore.add(activeSession).ignoreElement();
    }

    private SingleSource fetchDeviceToken(
            SecureSessionType type,
            SecureSessionId sessionId
    ) throws Exception {
        // Only the identifier is set on the SecureSession sent with the token request.
        SecureSession session = new SecureSession();
        session.setIdentifier(sessionId.getId());

        return getStoreForType(type)
                .requestDeviceToken(session)
                .map(SecureSessionsManagerImpl::toSecureSessionToken);
    }

    private Publisher openSessionForEvent(
            SecureSessionType type,
            SessionEstablishmentEvent event
    ) throws Exception {
        String sessionId = event.secureSession.getIdentifier();
        // CREATED saves a HALF_OPENED record and every other event an OPENED one. For example,
        // CREATED then CONNECTED for one ID saves HALF_OPENED and then OPENED.
        Completable addSessionCompletable = event.type == SessionEstablishmentEvent.EstablishmentType.CREATED
                ? addSession(new ActiveSecureSession(sessionId, type, SessionOpenState.HALF_OPENED))
                : addSession(new ActiveSecureSession(sessionId, type, SessionOpenState.OPENED));
        return addSessionCompletable.andThen(Flowable.just(event));
    }

    private Maybe<ActiveSecureSession> getStartedSessions() {
        // Every lookup and close in this class starts here, so NOT_OPENED records are never looked
        // up or closed.
        return entityStore.get(ActiveSecureSession.class)
                .filter(SecureSessionsManagerImpl::isSessionStarted);
    }

    private static SecureSessionException toException(SecureSessionType type) {
        return new SecureSessionException("Secure session not available, type=" + type);
    }

    private static SecureSessionToken toSecureSessionToken(DeviceToken deviceToken) throws Exception {
        return new SecureSessionToken(deviceToken.getToken());
    }

    private static SecureSessionId toSessionId(SecureSession storedSession) throws Exception {
        return new SecureSessionId(storedSession.getIdentifier());
    }

    private static SecureSessionId toEstablishedSessionId(SecureSession session) throws Exception {
        return new SecureSessionId(session.getIdentifier());
    }

    private static Throwable wrapWithSessionId(Throwable err, ActiveSecureSession sess) {
        // Keeps the message and cause of the error, not the error itself, and adds the ID of the
        // recorded session.
        return new SecureSessionExceptionWithSessionId(err.getMessage(), err.getCause(), sess.getSessionId());
    }

    private static boolean isSessionStarted(ActiveSecureSession activeSession) throws Exception {
        return activeSession.getStatus() != SessionOpenState.NOT_OPENED;
    }

    private static MaybeSource getOpenedSessionId(ActiveSecureSession session)
            throws Exception {
        // HALF_OPENED counts as unavailable, so getDeviceToken fails and findSession is empty
        // until the OPENED record is saved.
        switch (session.getStatus()) {
            case OPENED:
                return Maybe.just(
                        new SecureSessionId(session.getSessionId())
                );
            case HALF_OPENED:
            case NOT_OPENED:
                return Maybe.empty();
            default:
                throw new IllegalArgumentException("Session status " + session.getStatus() + " is not supported.");
        }
    }

    // Deletes the stored sessions, then passes the error on.
    private CompletableSource deleteSessionsAndFail(Throwable err) throws Exception {
        return deleteAllSessions().andThen(Completable.error(err));
    }

    private Completable handleEnrollError(SecureSessionType type, Throwable err) {
        // A lost connection skips closing, so the record stays in the repository; any other error
        // first closes the started session of this type.
        if (GattErrors.hasCauseMatching(err, GattErrors::isConnectionLost)) {
            return Completable.complete();
        }
        return closeSessionsOfType(type);
    }

}
