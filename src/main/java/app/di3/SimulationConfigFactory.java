/*
 * Supplies InternetConnectionChecker by handing BackendModule.chooseSimulation one Lazy for the
 * real InternetConnectionCheckerImpl and one for SimulatedConnectivityStatus; the module's method
 * picks the result. Because both arrive unresolved, neither implementation is built until
 * chooseSimulation calls get() on it.
 */
package app.di3;

import com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus;

import app.syvador.periodic.InternetConnectionChecker;
import app.syvador.periodic.InternetConnectionCheckerImpl;

public final class SimulationConfigFactory implements dagger.internal.Factory<InternetConnectionChecker> {
  /**
   * A module instance is required because chooseSimulation is an instance method; the decision
   * rule lives in the module.
   */
  private final BackendModule module;

  private final javax.inject.Provider<InternetConnectionCheckerImpl> configProvider;

  private final javax.inject.Provider<SimulatedConnectivityStatus> simulationProvider;

  public SimulationConfigFactory(BackendModule module,
      javax.inject.Provider<InternetConnectionCheckerImpl> configProvider,
      javax.inject.Provider<SimulatedConnectivityStatus> simulationProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.simulationProvider = simulationProvider;
  }

  @Override
  public InternetConnectionChecker get() {
    // New Lazy wrappers are made on every call, so a value cached by one wrapper is not reused by
    // the next get().
    return provideSimulationConfig(module, dagger.internal.DoubleCheck.lazy(configProvider), dagger.internal.DoubleCheck.lazy(simulationProvider));
  }

  public static SimulationConfigFactory create(BackendModule module,
      javax.inject.Provider<InternetConnectionCheckerImpl> configProvider,
      javax.inject.Provider<SimulatedConnectivityStatus> simulationProvider) {
    return new SimulationConfigFactory(module, configProvider, simulationProvider);
  }

  public static InternetConnectionChecker provideSimulationConfig(BackendModule module,
      dagger.Lazy<InternetConnectionCheckerImpl> configProvider,
      dagger.Lazy<SimulatedConnectivityStatus> simulationProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.chooseSimulation(configProvider, simulationProvider));
  }
}
