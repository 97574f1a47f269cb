/*
 * Declares the enrollment operations as RxJava sources: each returns a Single, except
 * completeEnrollment, which returns a Completable. setConfig sets the connection settings for
 * later calls, and EnrollmentApiClient implements the interface.
 */
package securesession;

import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import io.reactivex.Single;
import io.reactivex.Completable;

import java.util.List;

import app.network.retry.BridarexClientConfiguration;

public interface EnrollmentApi {
    void setConfig(BridarexClientConfiguration configuration);

    Single<Enrollment> checkEnrollmentStatus(Enrollment enrollment);

    Single<Enrollment> createEnrollment(byte[] keyToSendToUs);

    Single<List<AuthorityResponse>> updateAuthorities(List<AuthorityRequest> authorities);

    Completable completeEnrollment(Enrollment enrollment, byte[] keyToSendToUs);

    Single<CertificateStatus> checkCertificateStatus(byte[] certificateToCheck);
}
