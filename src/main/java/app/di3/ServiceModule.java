/*
 * Holds a simulation flag that is fixed at construction, and provides discovery, GDPR, session and
 * consent objects. The static factory methods construct new objects from their arguments. The
 * instance selectors read the flag and call get() on just one of their two dagger.Lazy arguments,
 * so the alternative implementation is never built through them. SelectedServiceFactory,
 * GdprFacadeFactory and NetworkConfigFactory call these selectors, which is why they hold a module
 * instance.
 */
package app.di3;

import android.content.Context;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import auth.AuthService;
import app.platform.EnvironmentInfoProvider;
import consent.DefaultUserConsentManager;
import consent.SimulatedUserConsentManager;
import consent.UserConsentManager;
import app.discovery.DiscoveryConfigurationCheckWakeLock;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import gdpr.GdprFacade;
import gdpr.GdprManager;
import gdpr.GdprUrlBuilder;
import gdpr.SimulatedGdprManager;
import app.request.RetryProcedures;
import drarotro.SakeKeysConfigurator;
import drarotro.SakeKeysRetrievalConfigurator;
import app.scheduler.RealTimeScheduler;
import securesession.SecureSessionApi;
import securesession.SecureSessionService;
import service.SimulatedSessionService;
import app.syvador.periodic.InternetConnectionChecker;

public class ServiceModule {
  /**
   * The field is final, so one module instance gives the same answer to all three selectors for
   * its whole life; true picks the simulated implementation in each.
   */
  private final boolean useSimulation;

  public ServiceModule(boolean useSimulation) {
    this.useSimulation = useSimulation;
  }

  static DiscoveryConfigurationCheckWakeLock newContextHelper(Context appContext) {
    return new DiscoveryConfigurationCheckWakeLock(appContext);
  }

  /**
   * The parameters come in as repository then engine, but the GdprUrlBuilder constructor takes the
   * engine first.
   */
  static GdprUrlBuilder newModelRepository(KeyedRepository repository, EnvironmentInfoProvider engine) {
    return new GdprUrlBuilder(engine, repository);
  }

  static OutdatedDiscoveryConfigurationHandler newDiscoveryHandler(TypedRepository repository,
      dagger.Lazy<GdprFacade> query, AuthService time) {
    return new OutdatedDiscoveryConfigurationHandler(repository, query, time);
  }

  /**
   * Returns a new monitor on every call. The wake lock, of the type newContextHelper creates, is
   * passed as the monitor's last constructor argument.
   */
  static OutdatedDiscoveryConfigurationMonitor newSyncCoordinator(
          OutdatedDiscoveryConfigurationHandler handler, RealTimeScheduler scheduler,
                                                                  BackendApi2 api, AuthService service, InternetConnectionChecker checker,
                                                                  TypedRepository repository, RetryProcedures config, DiscoveryConfigurationCheckWakeLock discoveryConfigurationCheckWakeLock) {
    return new OutdatedDiscoveryConfigurationMonitor(handler, scheduler, api, service, checker, repository, discoveryConfigurationCheckWakeLock);
  }

  SecureSessionApi selectService(dagger.Lazy<SecureSessionService> defaultService,
      dagger.Lazy<SimulatedSessionService> simulationService) {
    if (useSimulation) {
      return simulationService.get();
    }
    return defaultService.get();
  }

  GdprFacade selectRepository(dagger.Lazy<GdprManager> defaultRepository,
      dagger.Lazy<SimulatedGdprManager> simulationRepository) {
    if (useSimulation) {
      return simulationRepository.get();
    }
    return defaultRepository.get();
  }

  /**
   * An identity binding that does not read the simulation flag.
   */
  SakeKeysConfigurator asServiceBinder(SakeKeysRetrievalConfigurator service) {
    return service;
  }

  UserConsentManager selectNetworkConfig(dagger.Lazy<DefaultUserConsentManager> defaultConfig,
      dagger.Lazy<SimulatedUserConsentManager> simulationConfig) {
    if (useSimulation) {
      return simulationConfig.get();
    }
    return defaultConfig.get();
  }
}
