/*
 * Supplies EnrollmentApiClient instances to Dagger from a client provider and a retry-policy
 * provider. get() resolves both providers and constructs a new client on every call, with no
 * caching, while newInstance builds one directly from objects already in hand.
 */
package securesession;

import com.pririrex.bridarex.client.EnrollmentClient;

import app.network.retry.RetryPolicy;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EnrollmentApiClientFactory implements Factory<EnrollmentApiClient> {
    private final Provider<EnrollmentClient> clientProvider;

    /**
     * Supplies the RetryPolicy handed to each new client.
     */
    private final Provider<RetryPolicy> schedulerProvider;

    public EnrollmentApiClientFactory(Provider<EnrollmentClient> clientProvider, Provider<RetryPolicy> schedulerProvider) {
        this.clientProvider = clientProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static EnrollmentApiClientFactory create(Provider<EnrollmentClient> clientProvider, Provider<RetryPolicy> schedulerProvider) {
        return new EnrollmentApiClientFactory(clientProvider, schedulerProvider);
    }

    public static EnrollmentApiClient newInstance(EnrollmentClient enrollmentClient, RetryPolicy scheduler) {
        return new EnrollmentApiClient(enrollmentClient, scheduler);
    }

    @Override
    public EnrollmentApiClient get() {
        // Resolves the client provider before the policy provider.
        return newInstance(this.clientProvider.get(), this.schedulerProvider.get());
    }
}
