/*
 * Builds an OutdatedDiscoveryConfigurationMonitor from eight dependencies. get() resolves every
 * provider eagerly and passes the values to ServiceModule.newSyncCoordinator, which constructs a
 * new monitor per call. Several of these inputs have types that other factories here supply: the
 * discovery handler comes from DiscoveryHandlerFactory, the connection checker from
 * SimulationConfigFactory, RetryProcedures from HandlerConfigFactory, and the wake lock from
 * AppContextFactory.
 */
package app.di3;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.data.repository.TypedRepository;

import auth.AuthService;
import app.discovery.DiscoveryConfigurationCheckWakeLock;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import app.request.RetryProcedures;
import app.scheduler.RealTimeScheduler;
import app.syvador.periodic.InternetConnectionChecker;

public final class SyncCoordinatorFactory implements dagger.internal.Factory<OutdatedDiscoveryConfigurationMonitor> {
  private final javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider;

  private final javax.inject.Provider<RealTimeScheduler> schedulerProvider;

  private final javax.inject.Provider<BackendApi2> backendProvider;

  /**
   * Go by the declared types, not the names: timeProvider yields the AuthService,
   * simulationProvider the InternetConnectionChecker, and contextProvider the wake lock.
   */
  private final javax.inject.Provider<AuthService> timeProvider;

  private final javax.inject.Provider<InternetConnectionChecker> simulationProvider;

  private final javax.inject.Provider<TypedRepository> repositoryProvider;

  private final javax.inject.Provider<RetryProcedures> configProvider;

  private final javax.inject.Provider<DiscoveryConfigurationCheckWakeLock> contextProvider;

  public SyncCoordinatorFactory(javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider,
      javax.inject.Provider<RealTimeScheduler> schedulerProvider, javax.inject.Provider<BackendApi2> backendProvider,
      javax.inject.Provider<AuthService> timeProvider, javax.inject.Provider<InternetConnectionChecker> simulationProvider,
      javax.inject.Provider<TypedRepository> repositoryProvider, javax.inject.Provider<RetryProcedures> configProvider,
      javax.inject.Provider<DiscoveryConfigurationCheckWakeLock> contextProvider) {
    this.handlerProvider = handlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.backendProvider = backendProvider;
    this.timeProvider = timeProvider;
    this.simulationProvider = simulationProvider;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OutdatedDiscoveryConfigurationMonitor get() {
    // All eight providers are resolved on each call, left to right, before the monitor is
    // constructed. If one of them throws, the later providers are not resolved and no monitor is
    // produced. Nothing is cached here, so two get() calls give two separate monitors.
    return provideSyncCoordinator(handlerProvider.get(), schedulerProvider.get(), backendProvider.get(), timeProvider.get(), simulationProvider.get(), repositoryProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static SyncCoordinatorFactory create(
      javax.inject.Provider<OutdatedDiscoveryConfigurationHandler> handlerProvider,
      javax.inject.Provider<RealTimeScheduler> schedulerProvider, javax.inject.Provider<BackendApi2> backendProvider,
      javax.inject.Provider<AuthService> timeProvider, javax.inject.Provider<InternetConnectionChecker> simulationProvider,
      javax.inject.Provider<TypedRepository> repositoryProvider, javax.inject.Provider<RetryProcedures> configProvider,
      javax.inject.Provider<DiscoveryConfigurationCheckWakeLock> contextProvider) {
    return new SyncCoordinatorFactory(handlerProvider, schedulerProvider, backendProvider, timeProvider, simulationProvider, repositoryProvider, configProvider, contextProvider);
  }

  public static OutdatedDiscoveryConfigurationMonitor provideSyncCoordinator(
      OutdatedDiscoveryConfigurationHandler handlerProvider, RealTimeScheduler schedulerProvider,
      BackendApi2 backendProvider, AuthService timeProvider,
      InternetConnectionChecker simulationProvider, TypedRepository repositoryProvider,
      RetryProcedures configProvider, DiscoveryConfigurationCheckWakeLock contextProvider) {
    // The result passes through checkNotNullFromProvides, which throws a NullPointerException if
    // newSyncCoordinator returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(ServiceModule.newSyncCoordinator(handlerProvider, schedulerProvider, backendProvider, timeProvider, simulationProvider, repositoryProvider, configProvider, contextProvider));
  }
}
