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

/**
 * Builds the monitor for outdated discovery configuration from eight dependencies. Several field
 * names do not match their content: timeProvider holds AuthService, simulationProvider the
 * InternetConnectionChecker, configProvider RetryProcedures, and contextProvider the wake lock.
 */
public final class SyncCoordinatorFactory implements ej.d_2<OutdatedDiscoveryConfigurationMonitor> {
  private final ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider;

  private final ik.a_2<RealTimeScheduler> schedulerProvider;

  private final ik.a_2<BackendApi2> backendProvider;

  private final ik.a_2<AuthService> timeProvider;

  private final ik.a_2<InternetConnectionChecker> simulationProvider;

  private final ik.a_2<TypedRepository> repositoryProvider;

  private final ik.a_2<RetryProcedures> configProvider;

  private final ik.a_2<DiscoveryConfigurationCheckWakeLock> contextProvider;

  public SyncCoordinatorFactory(ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider,
      ik.a_2<RealTimeScheduler> schedulerProvider, ik.a_2<BackendApi2> backendProvider,
      ik.a_2<AuthService> timeProvider, ik.a_2<InternetConnectionChecker> simulationProvider,
      ik.a_2<TypedRepository> repositoryProvider, ik.a_2<RetryProcedures> configProvider,
      ik.a_2<DiscoveryConfigurationCheckWakeLock> contextProvider) {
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
    // All eight providers are fetched on every call, in constructor order, so each call asks every
    // dependency anew.
    return provideSyncCoordinator(handlerProvider.get(), schedulerProvider.get(), backendProvider.get(), timeProvider.get(), simulationProvider.get(), repositoryProvider.get(), configProvider.get(), contextProvider.get());
  }

  public static SyncCoordinatorFactory create(
      ik.a_2<OutdatedDiscoveryConfigurationHandler> handlerProvider,
      ik.a_2<RealTimeScheduler> schedulerProvider, ik.a_2<BackendApi2> backendProvider,
      ik.a_2<AuthService> timeProvider, ik.a_2<InternetConnectionChecker> simulationProvider,
      ik.a_2<TypedRepository> repositoryProvider, ik.a_2<RetryProcedures> configProvider,
      ik.a_2<DiscoveryConfigurationCheckWakeLock> contextProvider) {
    return new SyncCoordinatorFactory(handlerProvider, schedulerProvider, backendProvider, timeProvider, simulationProvider, repositoryProvider, configProvider, contextProvider);
  }

  public static OutdatedDiscoveryConfigurationMonitor provideSyncCoordinator(
      OutdatedDiscoveryConfigurationHandler handlerProvider, RealTimeScheduler schedulerProvider,
      BackendApi2 backendProvider, AuthService timeProvider,
      InternetConnectionChecker simulationProvider, TypedRepository repositoryProvider,
      RetryProcedures configProvider, DiscoveryConfigurationCheckWakeLock contextProvider) {
    // The argument order must match newSyncCoordinator's parameters. Every type is distinct, so a
    // swap fails to compile instead of wiring the wrong object.
    return ej.g_2.f(ServiceModule.newSyncCoordinator(handlerProvider, schedulerProvider, backendProvider, timeProvider, simulationProvider, repositoryProvider, configProvider, contextProvider));
  }
}
