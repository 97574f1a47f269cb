/*
 * Dagger factory for FotaStateProviderImpl that keeps two providers; create and the constructor
 * only store them, and buildClient is the construction step that get() relies on.
 */
package di.firmware;

import app.di.controller.FotaSession;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FotaStateProviderImpl and draws a fresh FotaSession and
 * FotaStateResolver from their providers on every call.
 */
public final class ClientFactory implements Factory<FotaStateProviderImpl> {
  private final Provider<FotaSession> serviceProvider;

  private final Provider<FotaStateResolver> configProvider;

  public ClientFactory(Provider<FotaSession> serviceProvider,
      Provider<FotaStateResolver> configProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  /**
   * Only stores the providers; nothing is drawn from them here.
   */
  public static ClientFactory create(Provider<FotaSession> serviceProvider,
      Provider<FotaStateResolver> configProvider) {
    return new ClientFactory(serviceProvider, configProvider);
  }

  /**
   * Calls the constructor directly with no null check, unlike the module-backed factories that
   * wrap their result in checkNotNullFromProvides.
   */
  public static FotaStateProviderImpl buildClient(FotaSession service,
      FotaStateResolver config) {
    return new FotaStateProviderImpl(service, config);
  }

  @Override
  public FotaStateProviderImpl get() {
    return buildClient(serviceProvider.get(), configProvider.get());
  }
}
