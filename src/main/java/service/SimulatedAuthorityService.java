/*
 * Fake EnrollmentApi that answers every call at once with fixed values, ignoring its inputs.
 * Results come back as Single.just or Completable.complete, so subscribers receive them
 * synchronously and no errors are emitted. Two nested subclasses of the model types carry the
 * fixed enrollment and certificate values, because their getters are overridden to return
 * constructor arguments.
 */
package service;

import app.network.retry.BridarexClientConfiguration;

import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.AuthorityType;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import securesession.EnrollmentApi;

/**
 * Authority Service
 * <p>
 * NOTE: This service will return fake data
 *
 */
public class SimulatedAuthorityService implements EnrollmentApi {

    /**
     * Package-private, so code outside the service package cannot construct it and must obtain it
     * through SimulatedAuthorityServiceFactory or injection.
     */
    SimulatedAuthorityService() {

    }

    @Override
    public void setConfig(BridarexClientConfiguration bridarexClientConfiguration) {

    }

    @Override
    public Single<Enrollment> checkEnrollmentStatus(Enrollment enrollment) {
        // Whatever enrollment is passed in, the result reports status Issued, error code 0, a null
        // error message and an empty response array.
        return Single.just(new SimulatedEnrollment(Enrollment.Status.Issued, 0, null, new byte[0]));
    }

    @Override
    public Single<Enrollment> createEnrollment(byte[] secret) {
        // The secret is ignored. The result is a plain Enrollment built with its no-argument
        // constructor, not a SimulatedEnrollment.
        return Single.just(new Enrollment());
    }

    @Override
    public Single<List<AuthorityResponse>> updateAuthorities(List<AuthorityRequest> authorities) {
        // A new list is built on each call, so callers may modify it. It always holds three
        // responses in the order Certificate, Firmware, Registration, with one-byte payloads 1, 2
        // and 3, regardless of the requested authorities, even when that request list is empty.
        List<AuthorityResponse> responses = new ArrayList<>();
        responses.add(new AuthorityResponse(AuthorityType.Certificate, new byte[]{(byte) 1}));
        responses.add(new AuthorityResponse(AuthorityType.Firmware, new byte[]{(byte) 2}));
        responses.add(new AuthorityResponse(AuthorityType.Registration, new byte[]{(byte) 3}));

        return Single.just(responses);
    }

    @Override
    public io.reactivex.Completable completeEnrollment(Enrollment enrollment, byte[] response) {
        return io.reactivex.Completable.complete();
    }

    @Override
    public Single<CertificateStatus> checkCertificateStatus(byte[] certificate) {
        // The constructor argument order is status, issuerStatus, shouldEnroll, valid. Both
        // statuses are Unknown, and shouldEnroll and valid are both true.
        return Single.just(new SimulatedCertificateStatus(CertificateStatus.Status.Unknown, CertificateStatus.Status.Unknown, true, true));
    }

    /**
     * This class is used to simulate an enrollment.
     */
    static class SimulatedEnrollment extends Enrollment {
        /**
         * These fields shadow the base Enrollment state. Only the overridden getters below read
         * them, so any base-class setters have no effect on what these getters return.
         */
        private final Status status;
        private final int errorCode;
        private final String errorMessage;
        private final byte[] response;

        SimulatedEnrollment(Status status, int errorCode, String errorMessage, byte[] response) {
            this.status = status;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            this.response = response;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode;
        }

        @Override
        public String getErrorMessage() {
            return this.errorMessage;
        }

        @Override
        public byte[] getResponse() {
            // Returns the stored array itself rather than a copy.
            return response;
        }

        @Override
        public Status getStatus() {
            return this.status;
        }
    }

    /**
     * This class is used to simulate a certificate status.
     */
    static class SimulatedCertificateStatus extends CertificateStatus {
        /**
         * The getters below return these values rather than base-class state, so each instance
         * reports exactly what it was constructed with.
         */
        private final Status status;
        private final Status issuerStatus;
        private final boolean shouldEnroll;
        private final boolean valid;

        SimulatedCertificateStatus(Status status, Status issuerStatus, boolean shouldEnroll, boolean valid) {
            this.status = status;
            this.issuerStatus = issuerStatus;
            this.shouldEnroll = shouldEnroll;
            this.valid = valid;
        }

        @Override
        public Status getIssuerStatus() {
            return this.issuerStatus;
        }

        @Override
        public Status getStatus() {
            return this.status;
        }

        @Override
        public boolean isValid() {
            return this.valid;
        }

        @Override
        public boolean shouldEnroll() {
            return this.shouldEnroll;
        }
    }
}
