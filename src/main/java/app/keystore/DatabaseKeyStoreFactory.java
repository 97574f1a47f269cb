package app.keystore;

import com.pririrex.securerepositories.StorageSecureRepository;

import crypto2.KeyManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Base64;

/**
 * Builds a DatabaseKeyStore from three held Provider fields. Their get() methods are called again on
 * every get().
 */
public final class DatabaseKeyStoreFactory implements Factory<DatabaseKeyStore> {
    private final Provider<StorageSecureRepository> repositoryProvider;
    private final Provider<Base64.Encoder> encoderProvider;
    private final Provider<KeyManager> keyManagerProvider;

    public DatabaseKeyStoreFactory(Provider<StorageSecureRepository> repositoryProvider, Provider<Base64.Encoder> encoderProvider, Provider<KeyManager> keyManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.encoderProvider = encoderProvider;
        this.keyManagerProvider = keyManagerProvider;
    }

    public static DatabaseKeyStoreFactory create(Provider<StorageSecureRepository> repositoryProvider, Provider<Base64.Encoder> encoderProvider, Provider<KeyManager> keyManagerProvider) {
        return new DatabaseKeyStoreFactory(repositoryProvider, encoderProvider, keyManagerProvider);
    }

    /**
     * For callers that already hold the dependencies. The parameter named encoderProvider is the
     * encoder itself.
     */
    public static DatabaseKeyStore newInstance(StorageSecureRepository repository, Base64.Encoder encoderProvider, KeyManager keyManager) {
        return new DatabaseKeyStore(repository, encoderProvider, keyManager);
    }

    @Override
    public DatabaseKeyStore get() {
        // Every call returns a new DatabaseKeyStore.
        return newInstance(repositoryProvider.get(), encoderProvider.get(), keyManagerProvider.get());
    }
}
