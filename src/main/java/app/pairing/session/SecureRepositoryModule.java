/*
 * Binding methods for secure repositories: one builds a SecureRepositoryFactory from a Context,
 * and two ask a given factory for its storage or network repository.
 */
package app.pairing.session;

import android.content.Context;

import com.pririrex.securerepositories.NetworkSecureRepository;
import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

public class SecureRepositoryModule {

    /**
     * Constructs a new factory on every call; nothing here caches it.
     */
    static SecureRepositoryFactory provideSecureRepositoryFactory(Context context) {
        return new SecureRepositoryFactory(context);
    }

    static StorageSecureRepository provideStorageRepository(SecureRepositoryFactory factory) {
        return factory.createStorageSecureRepository();
    }

    static NetworkSecureRepository provideNetworkRepository(SecureRepositoryFactory factory) {
        return factory.createNetworkSecureRepository();
    }
}
