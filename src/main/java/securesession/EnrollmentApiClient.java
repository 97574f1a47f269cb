/*
 * Adapts a callback-based EnrollmentClient to RxJava. Each public method wraps a private helper in
 * Single.create or Completable.create, and on subscription the helper registers an anonymous
 * callback with the client and routes its success or failure to the emitter. The source then
 * passes through the retry policy's transformer and observeOn(Schedulers.io()). setConfig pushes a
 * new Config into the same client that every call uses, so it has to run before the first request
 * it is meant to affect.
 */
package securesession;

import com.pririrex.minimed.bridarex.api.BridarexException;
import com.pririrex.bridarex.auth.ApiKeyAuthHandler;
import com.pririrex.bridarex.client.AuthorityUpdateCallback;
import com.pririrex.bridarex.client.CertificateStatusCheckCallback;
import com.pririrex.bridarex.client.CheckEnrollmentStatusCallback;
import com.pririrex.bridarex.client.CompleteEnrollmentCallback;
import com.pririrex.bridarex.client.CreateEnrollmentCallback;
import com.pririrex.bridarex.client.EnrollmentClient;
import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.List;

import app.network.retry.RetryPolicy;
import app.network.retry.BridarexClientConfiguration;

public class EnrollmentApiClient implements EnrollmentApi {
    /**
     * Shared by every method; setConfig changes its configuration, so one configuration change
     * applies to all later requests through this instance.
     */
    private final EnrollmentClient enrollmentClient;
    private final RetryPolicy retryPolicy;

    /**
     * Package-private, so code outside this package gets instances through
     * EnrollmentApiClientFactory.
     */
    EnrollmentApiClient(EnrollmentClient enrollmentClient, RetryPolicy retryPolicy) {
        this.enrollmentClient = enrollmentClient;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Failures are split by source. An exception thrown while starting the request becomes a
     * client error, and one delivered to the callback becomes a server error. Both are wrapped in
     * BridarexException with the cause kept.
     */
    private void checkCertificateStatusAsync(byte[] certificateToCheck, SingleEmitter<CertificateStatus> emitter) throws Exception {
        CertificateStatusCheckCallback callback = new CertificateStatusCheckCallback() {
            @Override
            public void checkedCertificateStatus(CertificateStatus certificateStatus) {
                // The isDisposed guard drops a callback that arrives after the subscriber has
                // gone, instead of signalling a disposed emitter.
                if (!emitter.isDisposed())
                    emitter.onSuccess(certificateStatus);
            }

            @Override
            public void failed(Throwable throwable) {
                if (!emitter.isDisposed())
                    emitter.onError(new BridarexException("Server error while checking cert status", throwable));
            }
        };
        try {
            this.enrollmentClient.checkCertificateStatus(certificateToCheck, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while checking cert status", e));
        }
    }

    private void checkEnrollmentStatusAsync(Enrollment enrollment, SingleEmitter<Enrollment> emitter) throws Exception {
        CheckEnrollmentStatusCallback callback = new CheckEnrollmentStatusCallback() {
            @Override
            public void checkedEnrollmentStatus(Enrollment enrollment) {
                if (!emitter.isDisposed())
                    emitter.onSuccess(enrollment);
            }

            @Override
            public void failed(Enrollment enrollment, Throwable throwable) {
                if (!emitter.isDisposed())
                    emitter.onError(new BridarexException("Server error while checking enrollment status", throwable));
            }
        };
        try {
            this.enrollmentClient.checkEnrollmentStatus(enrollment, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while checking enrollment status", e));
        }
    }

    private void completeEnrollmentAsync(Enrollment enrollment, byte[] keyToSendToUs, CompletableEmitter emitter) throws Exception {
        CompleteEnrollmentCallback callback = new CompleteEnrollmentCallback() {
            @Override
            public void completedEnrollment(Enrollment enrollment) {
                if (!emitter.isDisposed())
                    emitter.onComplete();
            }

            @Override
            public void failed(Enrollment enrollment, Throwable throwable) {
                if (!emitter.isDisposed())
                    emitter.onError(new BridarexException("Server error while completing enrollment", throwable));
            }
        };
        try {
            this.enrollmentClient.completeEnrollment(enrollment, keyToSendToUs, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while completing enrollment", e));
        }
    }

    private void createEnrollmentAsync(byte[] keyToSendToUs, SingleEmitter<Enrollment> emitter) throws Exception {
        CreateEnrollmentCallback callback = new CreateEnrollmentCallback() {
            @Override
            public void createdEnrollment(Enrollment enrollment) {
                if (!emitter.isDisposed())
                    emitter.onSuccess(enrollment);
            }

            @Override
            public void failed(Throwable throwable) {
                if (!emitter.isDisposed())
                    emitter.onError(new BridarexException("Server error while creating enrollment", throwable));
            }
        };
        try {
            this.enrollmentClient.createEnrollment(keyToSendToUs, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while creating enrollment", e));
        }
    }

    /**
     * Maps the client's three outcomes onto one Single: a failure becomes an error, a no-update
     * answer emits an empty list, and an update emits the responses.
     */
    private void updateAuthoritiesAsync(List<AuthorityRequest> authorities, SingleEmitter<List<AuthorityResponse>> emitter) throws Exception {
        AuthorityUpdateCallback callback = new AuthorityUpdateCallback() {
            @Override
            public void failed(Throwable throwable) {
                if (!emitter.isDisposed())
                    emitter.onError(new BridarexException("Server error while updating authorities", throwable));
            }

            @Override
            public void shouldNotUpdateAuthorities() {
                // Subscribers see an empty list here, which they cannot tell apart from an update
                // whose response list is empty.
                if (!emitter.isDisposed())
                    emitter.onSuccess(new ArrayList<>());
            }

            @Override
            public void shouldUpdateAuthorities(List<AuthorityResponse> authorities) {
                // Copies the responses into a new ArrayList, so later changes to the client's list
                // do not show in the emitted one.
                if (!emitter.isDisposed())
                    emitter.onSuccess(new ArrayList<>(authorities));
            }
        };
        try {
            this.enrollmentClient.updateAuthorities(authorities, callback);
        } catch (Exception e) {
            emitter.onError(new BridarexException("Client error while updating authorities", e));
        }
    }

    @Override
    public void setConfig(BridarexClientConfiguration configuration) {
        // Builds the client Config from the configured URL and an auth handler that carries the
        // API key.
        Config config = new Config(configuration.getUrl(), new ApiKeyAuthHandler(configuration
                .getApiKey()));
        // The server certificate is set only when one is configured; with null, Config keeps the
        // certificate setting it was created with.
        if (configuration.getCertificate() != null)
            config.setServerCertificate(configuration.getCertificate());
        this.enrollmentClient.setConfig(config);
    }

    @Override
    public Single<Enrollment> checkEnrollmentStatus(Enrollment enrollment) {
        // observeOn comes after the retry transformer, so whatever the retries do, the final
        // result or error reaches the subscriber on the io scheduler; each subscription runs the
        // helper again and so sends a new request.
        return Single.create((SingleEmitter<Enrollment> emitter) -> checkEnrollmentStatusAsync(enrollment, emitter)).compose(this.retryPolicy
                .singleTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<Enrollment> createEnrollment(byte[] keyToSendToUs) {
        return Single.create((SingleEmitter<Enrollment> emitter) -> createEnrollmentAsync(keyToSendToUs, emitter)).compose(this.retryPolicy
                .singleTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<List<AuthorityResponse>> updateAuthorities(List<AuthorityRequest> authorities) {
        return Single.create((SingleEmitter<List<AuthorityResponse>> emitter) -> updateAuthoritiesAsync(authorities, emitter)).compose(this.retryPolicy
                .singleTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Completable completeEnrollment(Enrollment enrollment, byte[] keyToSendToUs) {
        // Same shape as the Single methods, but uses the policy's completableTransformer.
        return Completable.create(emitter -> completeEnrollmentAsync(enrollment, keyToSendToUs, emitter))
                .compose(this.retryPolicy.completableTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io());
    }

    @Override
    public Single<CertificateStatus> checkCertificateStatus(byte[] certificateToCheck) {
        return Single.create((SingleEmitter<CertificateStatus> emitter) -> checkCertificateStatusAsync(certificateToCheck, emitter)).compose(this.retryPolicy
                .singleTransformer()).observeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
