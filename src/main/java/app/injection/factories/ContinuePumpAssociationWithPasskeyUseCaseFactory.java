/*
 * Dagger Factory for ContinuePumpAssociationWithPasskeyUseCase. get() asks the provider for a
 * ConfigHolder and returns a newly constructed use case each time; create() wraps a provider into
 * a factory, while newInstance() builds the use case from a ConfigHolder the caller already holds.
 */
package app.injection.factories;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuePumpAssociationWithPasskeyUseCaseFactory implements Factory<ContinuePumpAssociationWithPasskeyUseCase> {
  /**
   * Read once per get(), never at construction, so the ConfigHolder binding is resolved only when
   * a use case is requested.
   */
  private final Provider<ConfigHolder> provider;

  public ContinuePumpAssociationWithPasskeyUseCaseFactory(Provider<ConfigHolder> provider) {
    this.provider = provider;
  }

  @Override
  public ContinuePumpAssociationWithPasskeyUseCase get() {
    return new ContinuePumpAssociationWithPasskeyUseCase(provider.get());
  }

  public static ContinuePumpAssociationWithPasskeyUseCaseFactory create(
      Provider<ConfigHolder> provider) {
    return new ContinuePumpAssociationWithPasskeyUseCaseFactory(provider);
  }

  /** Proxies {@link ContinuePumpAssociationWithPasskeyUseCase#<init>}. */
  public static ContinuePumpAssociationWithPasskeyUseCase newInstance(ConfigHolder arg0) {
    return new ContinuePumpAssociationWithPasskeyUseCase(arg0);
  }
}
