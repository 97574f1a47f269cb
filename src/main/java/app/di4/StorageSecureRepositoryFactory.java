/*
 * Produces a StorageSecureRepository by taking a SecureRepositoryFactory from its provider and
 * calling its createStorageSecureRepository method through SecureRepositoryModule. The result is
 * then checked to be not null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.pririrex.securerepositories.SecureRepositoryFactory;
import com.pririrex.securerepositories.StorageSecureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageSecureRepositoryFactory implements Factory<StorageSecureRepository> {
  /**
   * Source of the factory object that actually creates the repository.
   */
  private final Provider<SecureRepositoryFactory> factoryProvider;

  public StorageSecureRepositoryFactory(Provider<SecureRepositoryFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static StorageSecureRepositoryFactory create(
      Provider<SecureRepositoryFactory> factoryProvider) {
    return new StorageSecureRepositoryFactory(factoryProvider);
  }

  public static StorageSecureRepository provideStorageSecureRepository(
      SecureRepositoryFactory factory) {
    return checkNotNullFromProvides(SecureRepositoryModule.provideStorageSecureRepository(factory));
  }

  @Override
  public StorageSecureRepository get() {
    // Each call resolves a SecureRepositoryFactory and asks it for a repository, so this class
    // caches neither.
    return provideStorageSecureRepository(factoryProvider.get());
  }
}
