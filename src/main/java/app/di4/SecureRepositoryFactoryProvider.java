/*
 * Creates a SecureRepositoryFactory, through
 * SecureRepositoryModule.provideSecureRepositoryFactory, from the Context supplied by its
 * provider. A null result throws a NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import android.content.Context;

import com.pririrex.securerepositories.SecureRepositoryFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureRepositoryFactoryProvider implements Factory<SecureRepositoryFactory> {
  private final Provider<Context> contextProvider;

  public SecureRepositoryFactoryProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SecureRepositoryFactoryProvider create(Provider<Context> contextProvider) {
    return new SecureRepositoryFactoryProvider(contextProvider);
  }

  public static SecureRepositoryFactory provideSecureRepositoryFactory(Context context) {
    // The module method calls new, so every call here yields a distinct SecureRepositoryFactory.
    return checkNotNullFromProvides(SecureRepositoryModule.provideSecureRepositoryFactory(context));
  }

  @Override
  public SecureRepositoryFactory get() {
    // On each get(), the Context is resolved before construction.
    return provideSecureRepositoryFactory(contextProvider.get());
  }
}
