package app.di3;

import app.simulation.SimulationSettings;
import app.simulation.SimulationSettingsStore;

/**
 * Supplies SimulationSettings through BackendModule.asDiscoveryConfig and holds no providers of
 * its own.
 */
public final class ServiceProviderFactory implements ej.d_2<SimulationSettings> {
  @Override
  public SimulationSettings get() {
    return provideServiceProvider(null);
  }

  public static SimulationSettings provideServiceProvider(
      SimulationSettingsStore configProvider) {
    return ej.g_2.f(BackendModule.asDiscoveryConfig(configProvider));
  }
}
