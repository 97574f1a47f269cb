/*
 * Dagger factory for a NetworkSecureRepository. On each call, get() resolves a
 * SecureRepositoryFactory and has SecureRepositoryModule create the network repository from it,
 * raising NullPointerException if that returns null.
 */
package app.pairing.session;

import com.pririrex.securerepositories.NetworkSecureRepository;
import com.pririrex.securerepositories.SecureRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkSecureRepositoryFactory implements Factory<NetworkSecureRepository> {
    private final Provider<SecureRepositoryFactory> factoryProvider;

    public NetworkSecureRepositoryFactory(Provider<SecureRepositoryFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static NetworkSecureRepositoryFactory create(Provider<SecureRepositoryFactory> factoryProvider) {
        return new NetworkSecureRepositoryFactory(factoryProvider);
    }

    /**
     * Static path for callers that already hold a SecureRepositoryFactory; get() delegates here
     * after resolving one from factoryProvider.
     */
    public static NetworkSecureRepository provideNetworkRepository(SecureRepositoryFactory factory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SecureRepositoryModule.provideNetworkRepository(factory));
    }

    @Override
    public NetworkSecureRepository get() {
        return provideNetworkRepository(factoryProvider.get());
    }
}
