/*
 * Dagger factory that builds a GdprManager from fifteen providers, one for each constructor
 * argument. The constructor and create only store the providers, and nothing is resolved until get
 * runs. Each get call asks every provider for its value and passes the values, in constructor
 * order, to newInstance. newInstance calls the GdprManager constructor, so each call yields a new
 * manager. The crash reporter is the one dependency passed on as a Lazy rather than as a resolved
 * object.
 */
package gdpr;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.logging.AppLoggerConfigurator;
import app.syvador.analytics.AnalyticsConfigurator;
import app.platform.EnvironmentInfoProvider;
import app.securesession.config.SecureSessionBridarexClientConfigurator;
import app.testing.TlsCertificateStore;
import analytics2.AppAnalyticsTracker;
import consent.UserConsentManager;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import eula.EulaManager;

import drarotro.SakeKeysConfigurator;

public final class GdprManagerFactory implements Factory<GdprManager> {
  /**
   * Each field holds a Provider, not the dependency itself, so the object that arrives depends on
   * how that provider is bound: it may return a shared instance or a fresh one on each call.
   */
  private final Provider<KeyedRepository> repository;

  private final Provider<TypedRepository> dataRepository;

  private final Provider<GdprUrlBuilder> urlBuilder;

  private final Provider<EulaManager> eulaManager;

  private final Provider<UserConsentManager> consentManager;

  private final Provider<BackendApi2> backendApi;

  private final Provider<MasInitializer> masInitializer;

  private final Provider<SecureSessionBridarexClientConfigurator> secureSession;

  private final Provider<SakeKeysConfigurator> sakeKeys;

  private final Provider<EnvironmentInfoProvider> appVersionProvider;

  private final Provider<TlsCertificateStore> certificateStore;

  private final Provider<AppLoggerConfigurator> appLoggerConfigurator;

  private final Provider<AnalyticsConfigurator> analyticsConfigurator;

  private final Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCase;

  /**
   * Only this provider is wrapped with DoubleCheck.lazy in get. The tracker is therefore not built
   * along with the manager, but only when the manager first calls get on the Lazy.
   */
  private final Provider<AppAnalyticsTracker> crashReporter;

  /**
   * Arguments keep GdprManager's constructor order: KeyedRepository, TypedRepository,
   * GdprUrlBuilder, then EulaManager. SimulatedGdprManagerFactory uses a different order, so
   * the two cannot be edited by copying one into the other.
   */
  public GdprManagerFactory(Provider<KeyedRepository> repository,
      Provider<TypedRepository> dataRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<EulaManager> eulaManager, Provider<UserConsentManager> consentManager,
      Provider<BackendApi2> backendApi, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> secureSession,
      Provider<SakeKeysConfigurator> sakeKeys, Provider<EnvironmentInfoProvider> appVersionProvider,
      Provider<TlsCertificateStore> certificateStore, Provider<AppLoggerConfigurator> appLoggerConfigurator,
      Provider<AnalyticsConfigurator> analyticsConfigurator,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCase,
      Provider<AppAnalyticsTracker> crashReporter) {
    // Only stores the references; no provider is called here, so the dependencies are not built
    // until get.
    this.repository = repository;
    this.dataRepository = dataRepository;
    this.urlBuilder = urlBuilder;
    this.eulaManager = eulaManager;
    this.consentManager = consentManager;
    this.backendApi = backendApi;
    this.masInitializer = masInitializer;
    this.secureSession = secureSession;
    this.sakeKeys = sakeKeys;
    this.appVersionProvider = appVersionProvider;
    this.certificateStore = certificateStore;
    this.appLoggerConfigurator = appLoggerConfigurator;
    this.analyticsConfigurator = analyticsConfigurator;
    this.configureFirmwareUpdateBridarexApiUseCase = configureFirmwareUpdateBridarexApiUseCase;
    this.crashReporter = crashReporter;
  }

  /**
   * Static entry point used in place of the constructor; it takes the same providers in the same
   * order and just wraps them.
   */
  public static GdprManagerFactory create(Provider<KeyedRepository> repository,
      Provider<TypedRepository> dataRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<EulaManager> eulaManager, Provider<UserConsentManager> consentManager,
      Provider<BackendApi2> backendApi, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> secureSession,
      Provider<SakeKeysConfigurator> sakeKeys, Provider<EnvironmentInfoProvider> appVersionProvider,
      Provider<TlsCertificateStore> certificateStore, Provider<AppLoggerConfigurator> appLoggerConfigurator,
      Provider<AnalyticsConfigurator> analyticsConfigurator,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCase,
      Provider<AppAnalyticsTracker> crashReporter) {
    return new GdprManagerFactory(repository, dataRepository, urlBuilder, eulaManager, consentManager, backendApi, masInitializer, secureSession, sakeKeys, appVersionProvider, certificateStore, appLoggerConfigurator, analyticsConfigurator, configureFirmwareUpdateBridarexApiUseCase, crashReporter);
  }

  /**
   * Builds a manager from resolved objects rather than providers, with only crashReporter still
   * deferred as a Lazy. Each call returns a new GdprManager, and nothing here caches it.
   */
  public static GdprManager newInstance(KeyedRepository repository,
      TypedRepository dataRepository, GdprUrlBuilder urlBuilder,
      EulaManager eulaManager, UserConsentManager consentManager, BackendApi2 backendApi,
      MasInitializer masInitializer, SecureSessionBridarexClientConfigurator secureSession,
      SakeKeysConfigurator sakeKeys, EnvironmentInfoProvider appVersionProvider,
      TlsCertificateStore certificateStore, AppLoggerConfigurator appLoggerConfigurator,
      AnalyticsConfigurator analyticsConfigurator,
      ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase,
      Lazy<AppAnalyticsTracker> crashReporter) {
    return new GdprManager(repository, dataRepository, urlBuilder, eulaManager, consentManager, backendApi, masInitializer, secureSession, sakeKeys, appVersionProvider, certificateStore, appLoggerConfigurator, analyticsConfigurator, configureFirmwareUpdateBridarexApiUseCase, crashReporter);
  }

  @Override
  public GdprManager get() {
    // All fourteen eager providers are resolved at this point, so an exception from any of them
    // surfaces here, before GdprManager's constructor runs. DoubleCheck.lazy caches the first
    // object the crash reporter provider returns and hands back that same object on later calls,
    // building it at most once even across threads.
    return newInstance(repository.get(), dataRepository.get(), urlBuilder.get(), eulaManager.get(), consentManager.get(), backendApi.get(), masInitializer.get(), secureSession.get(), sakeKeys.get(), appVersionProvider.get(), certificateStore.get(), appLoggerConfigurator.get(), analyticsConfigurator.get(), configureFirmwareUpdateBridarexApiUseCase.get(), DoubleCheck.lazy(crashReporter));
  }
}
