package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.Flowable;

import app.syvador.periodic.InternetConnectionChecker;

/**
 * Reports internet connection availability from the simulated backend configuration.
 */
public class SimulatedConnectivityStatus implements InternetConnectionChecker {

  /**
   * Starts with the stored configuration (DEFAULT when none is stored), so a value is available
   * before any repository event arrives.
   */
  private final Flowable<SimulatedBackendConfiguration> configurationStream;

  public SimulatedConnectivityStatus(TypedRepository repository) {
    configurationStream = repository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toFlowable()
        .concatWith(repository.listen(SimulatedBackendConfiguration.class)
            .map(SimulatedConnectivityStatus::toConfiguration))
        .replay(1)
        .autoConnect();
  }

  private static SimulatedBackendConfiguration toConfiguration(RepositoryEvent event) throws Exception {
    return (SimulatedBackendConfiguration) event.value;
  }

  /**
   * Emits the current availability, then the availability from each later configuration change.
   */
  @Override
  public Flowable<Boolean> observeInternetConnection() {
    return configurationStream.map(configuration -> configuration.internetConnectionAvailable);
  }

  @Override
  public boolean isInternetConnected() {
    SimulatedBackendConfiguration configuration = configurationStream.blockingFirst();
    return configuration.internetConnectionAvailable;
  }
}
