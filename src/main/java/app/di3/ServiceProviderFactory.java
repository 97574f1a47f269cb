package app.di3;

import app.simulation.SimulationSettings;
import app.simulation.SimulationSettingsStore;

/**
 * Supplies SimulationSettings through BackendModule.asDiscoveryConfig and holds no providers of
 * its own.
 */
public final class ServiceProviderFactory implements dagger.internal.Factory<SimulationSettings> {
  @Override
  public SimulationSettings get() {
    return provideServiceProvider(null);
  }

  public static SimulationSettings provideServiceProvider(
      SimulationSettingsStore configProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asDiscoveryConfig(configProvider));
  }
}
