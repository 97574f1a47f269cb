/*
 * Exposes DatabaseKeyStore as SecureStore. The provider's instance passes through
 * SecureRepositoryModule.bindSecureStore, which returns it unchanged, and then through a non-null
 * check.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.keystore.DatabaseKeyStore;
import app.keystore.SecureStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStoreFactory implements Factory<SecureStore> {
  private final Provider<DatabaseKeyStore> provider;

  public SecureStoreFactory(Provider<DatabaseKeyStore> provider) {
    this.provider = provider;
  }

  public static SecureStoreFactory create(Provider<DatabaseKeyStore> provider) {
    return new SecureStoreFactory(provider);
  }

  public static SecureStore provideSecureStore(DatabaseKeyStore databaseKeyStore) {
    return checkNotNullFromProvides(SecureRepositoryModule.bindSecureStore(databaseKeyStore));
  }

  @Override
  public SecureStore get() {
    // No instance is kept here; each call asks the DatabaseKeyStore provider again.
    return provideSecureStore(provider.get());
  }
}
