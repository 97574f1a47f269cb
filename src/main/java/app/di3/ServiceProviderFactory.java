/*
 * The store is resolved on every get() and is not cached here, so its lifetime follows the
 * provider's own scope.
 */
package app.di3;

import app.simulation.SimulationSettings;
import app.simulation.SimulationSettingsStore;

/**
 * Supplies SimulationSettings through BackendModule.asDiscoveryConfig from the injected settings
 * store.
 */
public final class ServiceProviderFactory implements dagger.internal.Factory<SimulationSettings> {
  private final javax.inject.Provider<SimulationSettingsStore> configProvider;

  public ServiceProviderFactory(javax.inject.Provider<SimulationSettingsStore> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public SimulationSettings get() {
    return provideServiceProvider(configProvider.get());
  }

  public static SimulationSettings provideServiceProvider(
      SimulationSettingsStore configProvider) {
    // A null result from asDiscoveryConfig raises a NullPointerException instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asDiscoveryConfig(configProvider));
  }
}
