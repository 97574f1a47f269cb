/*
 * Builds a SecureSessionService from a SecureSessionClient and a RetryPolicy, either from given
 * objects by provide or from the two providers by get.
 */
package securesession;

import com.pririrex.bridarex.client.SecureSessionClient;

import app.network.retry.RetryPolicy;

import dagger.internal.Factory;
import javax.inject.Provider;
/**
 * SecureSessionService Factory
 */
public final class SecureSessionServiceFactory implements Factory<SecureSessionService> {

    private final Provider<SecureSessionClient> clientProvider;

    /**
     * Despite its name, this provider supplies the RetryPolicy that is passed as the service's
     * second argument.
     */
    private final Provider<RetryPolicy> configProvider;

    public SecureSessionServiceFactory(Provider<SecureSessionClient> clientProvider,
        Provider<RetryPolicy> configProvider) {
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
    }

    public static SecureSessionServiceFactory create(Provider<SecureSessionClient> clientProvider,
        Provider<RetryPolicy> configProvider) {
        return new SecureSessionServiceFactory(clientProvider, configProvider);
    }

    public static SecureSessionService provide(SecureSessionClient client, RetryPolicy retryPolicy) {
        return new SecureSessionService(client, retryPolicy);
    }

    @Override
    public SecureSessionService get() {
        // Each call pulls from both providers and returns a new service.
        return provide(clientProvider.get(), configProvider.get());
    }
}
