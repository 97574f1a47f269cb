/*
 * Dagger factory for StorageSecureRepository that mirrors NetworkSecureRepositoryFactory. On each
 * call, get() resolves a SecureRepositoryFactory and has SecureRepositoryModule create the storage
 * repository, raising NullPointerException on a null result.
 */
package app.pairing.session;

import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageSecureRepositoryFactory implements Factory<StorageSecureRepository> {
    private final Provider<SecureRepositoryFactory> factoryProvider;

    public StorageSecureRepositoryFactory(Provider<SecureRepositoryFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static StorageSecureRepositoryFactory create(Provider<SecureRepositoryFactory> factoryProvider) {
        return new StorageSecureRepositoryFactory(factoryProvider);
    }

    /**
     * Static path for callers that already hold a SecureRepositoryFactory; get() routes through it
     * after resolving one from factoryProvider.
     */
    public static StorageSecureRepository provideStorageRepository(SecureRepositoryFactory factory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SecureRepositoryModule.provideStorageRepository(factory));
    }

    @Override
    public StorageSecureRepository get() {
        return provideStorageRepository(factoryProvider.get());
    }
}
