package app.di3;

import com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus;

import app.syvador.periodic.InternetConnectionChecker;
import app.syvador.periodic.InternetConnectionCheckerImpl;

/**
 * Supplies the InternetConnectionChecker that BackendModule.chooseSimulation picks from the real
 * checker and the simulated connectivity status.
 */
public final class SimulationConfigFactory implements ej.d_2<InternetConnectionChecker> {
  private final BackendModule module;

  private final ik.a_2<InternetConnectionCheckerImpl> configProvider;

  private final ik.a_2<SimulatedConnectivityStatus> simulationProvider;

  public SimulationConfigFactory(BackendModule module,
      ik.a_2<InternetConnectionCheckerImpl> configProvider,
      ik.a_2<SimulatedConnectivityStatus> simulationProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.simulationProvider = simulationProvider;
  }

  @Override
  public InternetConnectionChecker get() {
    // Both are passed wrapped rather than fetched, so fetching is left to chooseSimulation.
    return provideSimulationConfig(module, ej.c_2.a(configProvider), ej.c_2.a(simulationProvider));
  }

  public static SimulationConfigFactory create(BackendModule module,
      ik.a_2<InternetConnectionCheckerImpl> configProvider,
      ik.a_2<SimulatedConnectivityStatus> simulationProvider) {
    return new SimulationConfigFactory(module, configProvider, simulationProvider);
  }

  public static InternetConnectionChecker provideSimulationConfig(BackendModule module,
      bj.a_2<InternetConnectionCheckerImpl> configProvider,
      bj.a_2<SimulatedConnectivityStatus> simulationProvider) {
    return ej.g_2.f(module.chooseSimulation(configProvider, simulationProvider));
  }
}
