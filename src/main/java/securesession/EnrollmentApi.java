package securesession;

import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import io.reactivex.c0_2;
import io.reactivex.c_2;

import java.util.List;

import app.network.retry.BridarexClientConfiguration;

/**
 * Enrollment operations exposed as deferred results; the endpoint configuration is supplied
 * separately through setConfig.
 */
public interface EnrollmentApi {
    void setConfig(BridarexClientConfiguration configuration);

    c0_2<Enrollment> checkEnrollmentStatus(Enrollment enrollment);

    c0_2<Enrollment> createEnrollment(byte[] keyToSendToUs);

    /**
     * In EnrollmentApiClient, an empty list means the server reported that no update is needed.
     */
    c0_2<List<AuthorityResponse>> updateAuthorities(List<AuthorityRequest> authorities);

    c_2 completeEnrollment(Enrollment enrollment, byte[] keyToSendToUs);

    c0_2<CertificateStatus> checkCertificateStatus(byte[] certificateToCheck);
}
