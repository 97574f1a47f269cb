package app.keystore;

import com.pririrex.securerepositories.StorageSecureRepository;

import crypto2.KeyManager;

import ej.d_2;
import ik.a_2;

import java.util.Base64;

/**
 * Builds a DatabaseKeyStore from three held a_2 fields. Their get() methods are called again on
 * every get().
 */
public final class DatabaseKeyStoreFactory implements d_2<DatabaseKeyStore> {
    private final a_2<StorageSecureRepository> repositoryProvider;
    private final a_2<Base64.Encoder> encoderProvider;
    private final a_2<KeyManager> keyManagerProvider;

    public DatabaseKeyStoreFactory(a_2<StorageSecureRepository> repositoryProvider, a_2<Base64.Encoder> encoderProvider, a_2<KeyManager> keyManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.encoderProvider = encoderProvider;
        this.keyManagerProvider = keyManagerProvider;
    }

    public static DatabaseKeyStoreFactory create(a_2<StorageSecureRepository> repositoryProvider, a_2<Base64.Encoder> encoderProvider, a_2<KeyManager> keyManagerProvider) {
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
