/*
 * Moves certificate data between the pump, reached through CertificateApi, and the server, reached
 * through EnrollmentApi, in three workflows. Certificate status reads the pump certificate and has
 * the server judge it. Reset reads every authority from the pump, lets the server pick those to
 * renew, and writes its replies back. Release reads an enrollment request from the pump, creates
 * it on the server, polls until it is issued, writes the result to the pump, then reports the
 * pump's new certificate to the server. Each step starts only after the previous one succeeds, and
 * paired log helpers are attached as side effects.
 */
package com.pririrex.minimed.ngpsdk.securesession.api;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.ExchangeException;
import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.AuthorityType;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import ble.format.BleLogFormat;
import app.log.LoggerFactory;
import app.pump.certificate.CertificateApi;
import app.pump.certificate.CertificateApi.AuthorityType2;
import securesession.EnrollmentApi;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
/**
 * Runs the pump certificate tasks as lazy Rx chains, so nothing reaches the pump or the server
 * until a caller subscribes. Each public chain wraps ExchangeException and BridarexException in
 * CertificateManagementException and passes every other error through unchanged.
 */
public class CertificateManagerImpl implements SecureSessionCertificates {

    private static final Logger log = LoggerFactory.getLogger("CertificateManagerImpl");

    /**
     * Pump side of every workflow: all reads and writes of certificates, authorities and
     * enrollments go through it.
     */
    private final CertificateApi certificateApi;

    /**
     * Server side: judges certificates and authorities, and creates, polls and completes
     * enrollments.
     */
    private final EnrollmentApi certificateService;

    /**
     * Package-private; instances are built through CertificateManagerImplFactory.newInstance.
     */
    CertificateManagerImpl(CertificateApi certificateApi, EnrollmentApi certificateService) {
        this.certificateApi = certificateApi;
        this.certificateService = certificateService;
    }

    @Override
    public Single<CertificateStatus> getCertificateStatus() {
        // A failed pump read is logged twice: once by the first doOnError and again by the second,
        // because an upstream error passes through the flatMap to it. Server errors reach only the
        // second one.
        return certificateApi.readCertificate()
                .doOnSuccess(b -> logCertificateReceived(b))
                .doOnError(e -> logCertificateReceiveError(e))
                .flatMap(certificateService::checkCertificateStatus)
                .doOnSuccess(status -> logCertificateStatus(status))
                .doOnError(e -> logCertificateStatusError(e))
                .onErrorResumeNext(e -> mapCertificateStatusError(e));
    }

    @Override
    public Completable reset() {
        // Authorities are read in the order AuthorityType2.values() declares, and the server
        // answers with the subset to rewrite. When that subset is empty, the filter turns the
        // result into an empty Maybe. The up-to-date message is then logged, and
        // flatMapCompletable completes without writing anything to the pump.
        return retrieveAllAuthorities()
                .doOnSubscribe(s -> logRetrievingAuthorities(s))
                .doOnSuccess(a -> logAuthoritiesRetrieved(a))
                .doOnError(e -> logAuthoritiesRetrieveError(e))
                .flatMap(certificateService::updateAuthorities)
                .filter(a -> hasAuthoritiesToRenew(a))
                .doOnSuccess(a -> logAuthoritiesToRenew(a))
                .doOnComplete(() -> logAuthoritiesUpToDate())
                .doOnError(e -> logAuthorityCheckError(e))
                .flatMapCompletable(a -> renewAuthoritiesList(a))
                .onErrorResumeNext(e -> mapRenewalError(e));
    }

    @Override
    public Completable release() {
        // The server polling in waitForEnrollment sits between creating the enrollment and writing
        // to the pump, so the pump only receives a response whose status was Issued. A Failed
        // status, a server error or running out of retries ends the chain before any write.
        return certificateApi.readEnrollment()
                .doOnSuccess(b -> logEnrollmentRequestReceived(b))
                .doOnError(e -> logEnrollmentRequestError(e))
                .flatMap(certificateService::createEnrollment)
                .doOnSuccess(e -> logEnrollmentResponse(e))
                .doOnError(e -> logEnrollmentResponseError(e))
                .flatMap(this::waitForEnrollment)
                .flatMapCompletable(this::updateDeviceCertificate)
                .onErrorResumeNext(e -> mapEnrollmentError(e));
    }

    /**
     * Runs inside reset's flatMapCompletable, so an exception thrown while updateAuthorities
     * builds its chain arrives as an error of reset. It is not a communication error, so it passes
     * through unwrapped.
     */
    private CompletableSource renewAuthoritiesList(List<AuthorityResponse> authorityRequests) throws Exception {
        return updateAuthorities(authorityRequests)
                .doOnSubscribe(s -> logRenewingAuthorities(s))
                .doOnComplete(() -> logAuthoritiesRenewed())
                .doOnError(e -> logAuthorityRenewalError(e));
    }

    /**
     * These logs fire once per whole wait, not once per poll. Success is logged only after Issued.
     * The error is logged only after a Failed status, a server error or the last not-ready retry.
     */
    private SingleSource<Enrollment> waitForEnrollment(Enrollment enrollmentIn) throws Exception {
        return submitEnrollment(enrollmentIn)
                .doOnSubscribe(s -> logWaitingForEnrollment(s))
                .doOnSuccess(e -> logEnrollmentIssued(e))
                .doOnError(e -> logEnrollmentWaitError(e));
    }

    /**
     * The pump certificate is read again only after the write completes. The bytes handed to
     * completeEnrollment are therefore what the pump holds after taking the new enrollment.
     */
    private CompletableSource updateDeviceCertificate(Enrollment enrollment) throws Exception {
        return certificateApi.writeEnrollment(enrollment.getResponse())
                .doOnComplete(() -> logSetEnrollmentOnPump())
                .doOnError(e -> logSetEnrollmentError(e))
                .andThen(certificateApi.readCertificate()
                        .doOnSuccess(b -> logDeviceCertificateUpdated(b))
                        .doOnError(e -> logDeviceCertificateUpdateError(e))
                        .flatMapCompletable(b -> completeEnrollment(enrollment, b)));
    }

    /**
     * Final step of release; the enrollment passed is the one returned when polling reached
     * Issued.
     */
    private CompletableSource completeEnrollment(Enrollment enrollment, byte[] deviceCertificate) throws Exception {
        return certificateService.completeEnrollment(enrollment, deviceCertificate)
                .doOnComplete(() -> logEnrollmentCompleted(enrollment));
    }

    // Polls the server every 3 seconds, up to 10 retries, until the enrollment is issued.
    private Single<Enrollment> submitEnrollment(Enrollment enrollment) {
        // A not-ready answer waits 3 s inside onErrorResumeNext and then re-emits the same error,
        // which retry answers by resubscribing from the status check. The wait comes before each
        // error, so one first try plus 10 retries gives 11 checks and 11 waits. That is about 33 s
        // of waiting before EnrollmentNotReadyOnServerException reaches the caller. Any other
        // error, including the Failed one, skips retry.
        return certificateService.checkEnrollmentStatus(enrollment)
                .doOnSuccess(status -> logEnrollmentStatus(status))
                .flatMap(waitedEnrollment -> handleEnrollmentStatus(waitedEnrollment))
                .onErrorResumeNext(e -> retryEnrollmentNotReady(e))
                .retry(10L, e -> isEnrollmentNotReady(e));
    }

    // The registration authority is written last.
    private Completable updateAuthorities(List<AuthorityResponse> authorities) {
        // The copy lets extractRegistrationResponse remove an element without changing the list
        // the server returned.
        List<AuthorityResponse> authorityRequests = new LinkedList<>(authorities);
        Completable result = Completable.complete();
        // Example: [Registration, Certificate, Firmware] is written as Certificate, Firmware, then
        // Registration. Only the first Registration entry is moved; any later one keeps its place
        // in the loop.
        AuthorityResponse registrationRequest = extractRegistrationResponse(authorityRequests);
        for (AuthorityResponse authority : authorityRequests) {
            // andThen subscribes each write only after the previous one completes, so writes are
            // strictly sequential and the first failure skips the rest. Starting from
            // Completable.complete() makes an empty list complete at once.
            result = result.andThen(updateAuthority(authority));
        }
        if (registrationRequest != null) {
            result = result.andThen(updateAuthority(registrationRequest));
        }
        return result;
    }

    /**
     * Linear search for the first Registration entry. If one is found, it is removed from the
     * given list and returned; otherwise the list is left unchanged and null is returned.
     */
    private static AuthorityResponse extractRegistrationResponse(List<AuthorityResponse> authorities) {
        AuthorityResponse response = null;
        for (AuthorityResponse ar : authorities) {
            if (ar.getType() == AuthorityType.Registration) {
                response = ar;
                break;
            }
        }

        if (response != null) {
            authorities.remove(response);
        }

        return response;
    }

    private Single<List<AuthorityRequest>> retrieveAllAuthorities() {
        // concatMap reads one authority at a time, so the list keeps enum order. A failed read
        // ends the Single with that error, so no partial list reaches the server.
        return Flowable.fromArray(AuthorityType2.values())
                .doOnNext(a -> logAuthorityRetrieval(a))
                .concatMap(this::retrieveAuthority)
                .toList();
    }

    private Publisher<AuthorityRequest> retrieveAuthority(AuthorityType2 kind) throws Exception {
        // kind is captured so the logs and the built request name the type that was asked for, not
        // one read back from the reply.
        return certificateApi.readAuthority(kind)
                .doOnSuccess(ar -> logAuthorityReceived(kind, ar))
                .doOnError(e -> logAuthorityRetrievalError(kind, e))
                .map(r -> toAuthorityRequest(kind, r))
                .toFlowable();
    }

    private static AuthorityRequest toAuthorityRequest(AuthorityType2 kind, byte[] response) throws Exception {
        return new AuthorityRequest(toAuthorityType(kind), response);
    }

    /**
     * updateAuthorities calls this for every entry before returning its chain. An unmapped type
     * therefore throws before any write is subscribed.
     */
    private Completable updateAuthority(AuthorityResponse received) {
        AuthorityType type = received.getType();
        AuthorityType2 kind = toLocalAuthorityKind(type);
        byte[] response = received.getResponseData();
        return certificateApi.writeAuthority(kind, response)
                .doOnSubscribe(d -> logAuthorityUpdating(type, response, d))
                .doOnComplete(() -> logAuthorityUpdated(type))
                .doOnError(e -> logAuthorityUpdateError(type, e));
    }

    /**
     * Maps pump kinds to server types one to one. The default branch throws for any other kind,
     * and that error ends retrieveAllAuthorities.
     */
    private static AuthorityType toAuthorityType(AuthorityType2 kind) {
        switch (kind) {
            case CERTIFICATE:
                return AuthorityType.Certificate;
            case FIRMWARE:
                return AuthorityType.Firmware;
            case REGISTRATION:
                return AuthorityType.Registration;
            default:
                throw new IllegalArgumentException("Authority type " + kind + " is not supported.");
        }
    }

    /**
     * Inverse of toAuthorityType for the same three values.
     */
    private static AuthorityType2 toLocalAuthorityKind(AuthorityType type) {
        switch (type) {
            case Certificate:
                return AuthorityType2.CERTIFICATE;
            case Firmware:
                return AuthorityType2.FIRMWARE;
            case Registration:
                return AuthorityType2.REGISTRATION;
            default:
                throw new IllegalArgumentException("Authority type " + type + " is not supported.");
        }
    }

    private static void logAuthorityRetrieval(AuthorityType2 kind) throws Exception {
        log.debug("Retrieving {} authority from Pump.", kind);
    }

    private static void logAuthorityReceived(AuthorityType2 kind, byte[] response) throws Exception {
        log.debug("Got {} authority from Pump: {}.", kind, BleLogFormat.bytesToLimitedString(response, 10240));
    }

    private static void logAuthorityRetrievalError(AuthorityType2 kind, Throwable e) throws Exception {
        log.warn("Error retrieving {} authority from Pump: {}", kind, e.getMessage());
    }

    /**
     * The subscription argument only makes the signature fit doOnSubscribe and is not used; the
     * same holds for the other Disposable-taking log helpers.
     */
    private static void logAuthorityUpdating(AuthorityType type, byte[] response, Disposable subscription) throws Exception {
        log.debug("Updating {} authority to: {}.", type, BleLogFormat.bytesToLimitedString(response, 10240));
    }

    private static void logAuthorityUpdated(AuthorityType type) throws Exception {
        log.debug("{} authority updated successfully.", type);
    }

    private static void logAuthorityUpdateError(AuthorityType type, Throwable e) throws Exception {
        log.warn("Error updating {} authority: {}", type, e.getMessage());
    }

    private static void logEnrollmentStatus(Enrollment enrollmentOut) throws Exception {
        log.debug("Enrollment status on the server: {}", enrollmentOut.getStatus());
    }

    /**
     * Decides each poll. Issued ends polling with the enrollment, and Failed ends it with an error
     * that the retry predicate does not match. Every other status becomes the not-ready error that
     * triggers another poll.
     */
    private static SingleSource<Enrollment> handleEnrollmentStatus(Enrollment enrollmentOut) throws Exception {
        Enrollment.Status status = enrollmentOut.getStatus();
        if (status == Enrollment.Status.Issued) {
            return Single.just(enrollmentOut);
        } else if (status == Enrollment.Status.Failed) {
            return Single.error(new CertificateManagementException("Error enrolling the pump: got " + status + " from server"));
        } else {
            return Single.error(new EnrollmentNotReadyOnServerException());
        }
    }

    /**
     * Completable.timer runs on RxJava's computation scheduler by default, so status checks after
     * a wait are subscribed from that scheduler's thread.
     */
    private static SingleSource<Enrollment> retryEnrollmentNotReady(Throwable e) throws Exception {
        return e instanceof EnrollmentNotReadyOnServerException
                ? Completable.timer(3L, TimeUnit.SECONDS).andThen(Single.<Enrollment>error(e)) : Single.<Enrollment>error(e);
    }

    /**
     * Retry predicate: only the not-ready error leads to another poll.
     */
    private static boolean isEnrollmentNotReady(Throwable e) throws Exception {
        return e instanceof EnrollmentNotReadyOnServerException;
    }

    /**
     * Only pump exchange and server failures are wrapped. The not-ready error left after the last
     * retry, and the error from a Failed status, pass through as they are.
     */
    private static CompletableSource mapEnrollmentError(Throwable e) throws Exception {
        return isCommunicationError(e) ? Completable.error(new CertificateManagementException("Error enrolling the pump", e))
                : Completable.error(e);
    }

    private static SingleSource<CertificateStatus> mapCertificateStatusError(Throwable e) throws Exception {
        return isCommunicationError(e)
                ? Single.<CertificateStatus>error(new CertificateManagementException("Error checking pump certificate", e))
                : Single.<CertificateStatus>error(e);
    }

    private static CompletableSource mapRenewalError(Throwable e) throws Exception {
        return isCommunicationError(e)
                ? Completable.error(new CertificateManagementException("Error checking/renewing authority certificates", e))
                : Completable.error(e);
    }

    /**
     * Shared by the three error mappers to decide which errors get wrapped.
     */
    private static boolean isCommunicationError(Throwable e) {
        return e instanceof ExchangeException || e instanceof BridarexException;
    }

    private static void logEnrollmentRequestReceived(byte[] response) throws Exception {
        log.debug("Received enrollment request from Pump: {}.", BleLogFormat.bytesToLimitedString(response, 10240));
    }

    private static void logEnrollmentRequestError(Throwable e) throws Exception {
        log.warn("Failed to receive enrollment request from Pump: {}", e.getMessage());
    }

    private static void logDeviceCertificateUpdated(byte[] certificate) throws Exception {
        log.debug("Received the updated device certificate: {}", BleLogFormat.bytesToLimitedString(certificate, 10240));
    }

    private static void logDeviceCertificateUpdateError(Throwable e) throws Exception {
        log.warn("Failed to get the updated device certificate: {}", e.getMessage());
    }

    private static void logEnrollmentResponse(Enrollment enrollmentIn) throws Exception {
        log.debug("Received enrollment response from Server, ID: {}.", enrollmentIn.getIdentifier());
    }

    private static void logEnrollmentResponseError(Throwable e) throws Exception {
        log.warn("Failed to receive enrollment response from Server: {}", e.getMessage());
    }

    private static void logWaitingForEnrollment(Disposable subscription) throws Exception {
        log.debug("Waiting for the enrollment to be issued on Server.");
    }

    private static void logEnrollmentIssued(Enrollment enrollmentOut) throws Exception {
        log.debug("Enrollment is issued on Server, got response: {}.", BleLogFormat.bytesToLimitedString(enrollmentOut.getResponse(), 10240));
    }

    private static void logEnrollmentWaitError(Throwable e) throws Exception {
        log.warn("Failed while waiting for enrollment: {}", e.getMessage());
    }

    private static void logSetEnrollmentOnPump() throws Exception {
        log.debug("Set new enrollment on Pump.");
    }

    private static void logSetEnrollmentError(Throwable e) throws Exception {
        log.warn("Failed to set new enrollment to Pump: {}", e.getMessage());
    }

    private static void logEnrollmentCompleted(Enrollment enrollment) throws Exception {
        log.debug("Completed the enrollment, ID: {}.", enrollment.getIdentifier());
    }

    private static void logCertificateReceived(byte[] certificate) throws Exception {
        log.debug("Received the certificate from Pump: {}", BleLogFormat.bytesToLimitedString(certificate, 10240));
    }

    private static void logCertificateReceiveError(Throwable e) throws Exception {
        log.warn("Error receiving certificate from Pump: {}", e.getMessage());
    }

    private static void logCertificateStatus(CertificateStatus status) throws Exception {
        log.debug("Certificate status: {}.", status.getStatus().name());
    }

    private static void logCertificateStatusError(Throwable e) throws Exception {
        log.warn("Error check certificate status: {}.", e.getMessage());
    }

    private static void logRetrievingAuthorities(Disposable s) throws Exception {
        log.info("Retrieving authority certificates from Pump...");
    }

    private static void logAuthoritiesRetrieved(List<AuthorityRequest> authorities) throws Exception {
        log.info("Retrieved authority certificates from Pump.");
    }

    private static void logAuthoritiesRetrieveError(Throwable e) throws Exception {
        log.warn("Error retrieving authority certificates from Pump: {}.", e.getMessage());
    }

    /**
     * An empty list means the server found nothing to renew, which sends reset down its up-to-date
     * branch.
     */
    private static boolean hasAuthoritiesToRenew(List<AuthorityResponse> a) throws Exception {
        return !a.isEmpty();
    }

    private static void logAuthoritiesToRenew(List<AuthorityResponse> a) throws Exception {
        log.info("Got {} authority certificates to renew.", a.size());
    }

    private static void logAuthoritiesUpToDate() throws Exception {
        log.info("Authority certificates are up-to-date on Pump.");
    }

    private static void logAuthorityCheckError(Throwable e) throws Exception {
        log.warn("Error checking authority certificates: {}", e.getMessage());
    }

    private static void logRenewingAuthorities(Disposable s) throws Exception {
        log.debug("Renewing authority certificates on Pump...");
    }

    private static void logAuthoritiesRenewed() throws Exception {
        log.info("Renewed authority certificates on Pump.");
    }

    private static void logAuthorityRenewalError(Throwable e) throws Exception {
        log.warn("Error renewing authority certificates on Pump: {}.", e.getMessage());
    }

}
