/*
 * Dagger factory that provides the RetryPolicy binding by passing the injected NetworkRetryPolicy
 * through ServiceSelector.toService. No simulated choice is involved, and no selector instance is
 * used.
 */
package service;

import app.network.retry.NetworkRetryPolicy;
import app.network.retry.RetryPolicy;

import javax.inject.Provider;

/**
 * Create Certificate Services
 *
 */
public final class CertificateServiceFactory implements dagger.internal.Factory<RetryPolicy> {
    private final Provider<NetworkRetryPolicy> sourceProvider;

    public CertificateServiceFactory(Provider<NetworkRetryPolicy> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static CertificateServiceFactory create(Provider<NetworkRetryPolicy> sourceProvider) {
        return new CertificateServiceFactory(sourceProvider);
    }

    public static RetryPolicy provideCertificateService(NetworkRetryPolicy retrofitService) {
        // toService returns its argument unchanged, so the RetryPolicy handed out is the same
        // NetworkRetryPolicy object. The null check rejects a null from the source provider.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceSelector.toService(retrofitService));
    }

    @Override
    public RetryPolicy get() {
        return provideCertificateService(sourceProvider.get());
    }
}
