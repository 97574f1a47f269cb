/*
 * Provides a UserInstructionsRepository by resolving UserInstructionsRepositoryImpl from its
 * provider and passing it through RepositoryBindingsModule.asMetricsPort. A null result throws a
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;

import instructions.UserInstructionsRepository;
import instructions.UserInstructionsRepositoryImpl;

import javax.inject.Provider;

public final class ConfigStoreFactory implements Factory<UserInstructionsRepository> {
   private final Provider<UserInstructionsRepositoryImpl> provider;

   public ConfigStoreFactory(final Provider<UserInstructionsRepositoryImpl> provider) {
      this.provider = provider;
   }

   public static ConfigStoreFactory create(final Provider<UserInstructionsRepositoryImpl> provider) {
      return new ConfigStoreFactory(provider);
   }

   public static UserInstructionsRepository provideConfigStore(final UserInstructionsRepositoryImpl metricsPort) {
      return checkNotNullFromProvides(RepositoryBindingsModule.asMetricsPort(metricsPort));
   }

   @Override
   public UserInstructionsRepository get() {
      // Each call asks the provider afresh, so that provider, not this factory, decides whether
      // the implementation is shared.
      return provideConfigStore(provider.get());
   }
}
