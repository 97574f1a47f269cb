/*
 * Derives a StorageSecureRepository from an existing SecureRepositoryFactory through
 * SecureStorageModule, so that factory has to be resolved before this method is called; a null
 * result throws a NullPointerException.
 */
package data.injection;

import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StorageSecureRepositoryProvider implements Factory<StorageSecureRepository> {
  public static StorageSecureRepository provide(SecureStorageModule instance,
      SecureRepositoryFactory secureRepositoryFactory) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideStorageSecureRepository(secureRepositoryFactory));
  }
}
