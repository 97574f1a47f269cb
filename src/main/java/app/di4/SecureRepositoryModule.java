/*
 * Binds DatabaseKeyStore as the SecureStore and builds the secure repository chain: a
 * SecureRepositoryFactory from a Context, then a StorageSecureRepository from that factory.
 */
package app.di4;

import android.content.Context;

import app.keystore.DatabaseKeyStore;
import app.keystore.SecureStore;

import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

public class SecureRepositoryModule {

  static SecureStore bindSecureStore(DatabaseKeyStore databaseKeyStore) {
    return databaseKeyStore;
  }

  static SecureRepositoryFactory provideSecureRepositoryFactory(Context context) {
    return new SecureRepositoryFactory(context);
  }

  static StorageSecureRepository provideStorageSecureRepository(SecureRepositoryFactory factory) {
    // This method takes the factory as its argument, so the Context-based factory binding must
    // resolve before this repository can be built.
    return factory.createStorageSecureRepository();
  }
}
