package service;

import app.network.retry.NetworkRetryPolicy;
import app.network.retry.RetryPolicy;

import ik.a_2;

/**
 * Create Certificate Services
 *
 */
public final class CertificateServiceFactory implements ej.d_2<RetryPolicy> {
    private final a_2<NetworkRetryPolicy> sourceProvider;

    public CertificateServiceFactory(a_2<NetworkRetryPolicy> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static CertificateServiceFactory create(a_2<NetworkRetryPolicy> sourceProvider) {
        return new CertificateServiceFactory(sourceProvider);
    }

    /**
     * ServiceSelector.toService passes the policy through unchanged, only widening its type.
     */
    public static RetryPolicy provideCertificateService(NetworkRetryPolicy retrofitService) {
        return ej.g_2.f(ServiceSelector.toService(retrofitService));
    }

    /**
     * Reads the source provider on each call.
     */
    @Override
    public RetryPolicy get() {
        return provideCertificateService(sourceProvider.get());
    }
}
