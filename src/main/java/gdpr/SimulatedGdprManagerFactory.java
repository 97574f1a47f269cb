/*
 * Dagger factory that builds a SimulatedGdprManager from fifteen providers, one for each
 * constructor argument. The constructor and create store the providers, and get resolves them on
 * each call and passes the values to newInstance. newInstance calls the SimulatedGdprManager
 * constructor, so every get returns a new manager. Apart from the manager type and the parameter
 * order, it follows the same steps as GdprManagerFactory.
 */
package gdpr;

import app.securesession.config.SecureSessionBridarexClientConfigurator;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.logging.AppLoggerConfigurator;
import app.syvador.analytics.AnalyticsConfigurator;
import app.platform.EnvironmentInfoProvider;
import app.testing.TlsCertificateStore;
import analytics2.AppAnalyticsTracker;
import consent.UserConsentManager;
import drarotro.SakeKeysConfigurator;
import eula.EulaManager;

import javax.inject.Provider;

/**
 * Declares Factory of SimulatedGdprManager, so get returns the subclass type rather than
 * GdprManager.
 */
public final class SimulatedGdprManagerFactory implements Factory<SimulatedGdprManager> {
  /**
   * Providers are kept instead of values, so each get call receives whatever the binding returns
   * at that time, whether shared or new.
   */
  private final Provider<KeyedRepository> repository;

  private final Provider<EulaManager> eulaManager;

  private final Provider<GdprUrlBuilder> urlBuilder;

  /**
   * Supplies the one TypedRepository that the manager both forwards to GdprManager and reads the
   * simulated backend configuration from.
   */
  private final Provider<TypedRepository> configRepository;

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
   * The only provider that get does not resolve right away; it is wrapped with DoubleCheck.lazy
   * instead.
   */
  private final Provider<AppAnalyticsTracker> crashReporter;

  /**
   * The order here follows SimulatedGdprManager's constructor: EulaManager second and
   * TypedRepository fourth, unlike GdprManagerFactory. Because those types differ, a swapped
   * argument fails to compile rather than wiring in the wrong object.
   */
  public SimulatedGdprManagerFactory(Provider<KeyedRepository> repository,
      Provider<EulaManager> eulaManager, Provider<GdprUrlBuilder> urlBuilder,
      Provider<TypedRepository> configRepository, Provider<UserConsentManager> consentManager,
      Provider<BackendApi2> backendApi, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> secureSession,
      Provider<SakeKeysConfigurator> sakeKeys, Provider<EnvironmentInfoProvider> appVersionProvider,
      Provider<TlsCertificateStore> certificateStore, Provider<AppLoggerConfigurator> appLoggerConfigurator,
      Provider<AnalyticsConfigurator> analyticsConfigurator,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCase,
      Provider<AppAnalyticsTracker> crashReporter) {
    // Stores references only; no provider is called until get.
    this.repository = repository;
    this.eulaManager = eulaManager;
    this.urlBuilder = urlBuilder;
    this.configRepository = configRepository;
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
   * Static helper that forwards its fifteen providers, unchanged and in the same order, to the
   * constructor.
   */
  public static SimulatedGdprManagerFactory create(Provider<KeyedRepository> repository,
      Provider<EulaManager> eulaManager, Provider<GdprUrlBuilder> urlBuilder,
      Provider<TypedRepository> configRepository, Provider<UserConsentManager> consentManager,
      Provider<BackendApi2> backendApi, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> secureSession,
      Provider<SakeKeysConfigurator> sakeKeys, Provider<EnvironmentInfoProvider> appVersionProvider,
      Provider<TlsCertificateStore> certificateStore, Provider<AppLoggerConfigurator> appLoggerConfigurator,
      Provider<AnalyticsConfigurator> analyticsConfigurator,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> configureFirmwareUpdateBridarexApiUseCase,
      Provider<AppAnalyticsTracker> crashReporter) {
    return new SimulatedGdprManagerFactory(repository, eulaManager, urlBuilder, configRepository, consentManager, backendApi, masInitializer, secureSession, sakeKeys, appVersionProvider, certificateStore, appLoggerConfigurator, analyticsConfigurator, configureFirmwareUpdateBridarexApiUseCase, crashReporter);
  }

  /**
   * Takes resolved objects and skips the providers, returning a fresh SimulatedGdprManager on each
   * call; only crashReporter stays deferred.
   */
  public static SimulatedGdprManager newInstance(KeyedRepository repository,
      EulaManager eulaManager, GdprUrlBuilder urlBuilder,
      TypedRepository configRepository, UserConsentManager consentManager, BackendApi2 backendApi,
      MasInitializer masInitializer, SecureSessionBridarexClientConfigurator secureSession,
      SakeKeysConfigurator sakeKeys, EnvironmentInfoProvider appVersionProvider,
      TlsCertificateStore certificateStore, AppLoggerConfigurator appLoggerConfigurator,
      AnalyticsConfigurator analyticsConfigurator,
      ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase,
      Lazy<AppAnalyticsTracker> crashReporter) {
    // configRepository enters the subclass constructor, which passes it to GdprManager as the
    // second argument and also keeps it for reading the simulated configuration.
    return new SimulatedGdprManager(repository, eulaManager, urlBuilder, configRepository, consentManager, backendApi, masInitializer, secureSession, sakeKeys, appVersionProvider, certificateStore, appLoggerConfigurator, analyticsConfigurator, configureFirmwareUpdateBridarexApiUseCase, crashReporter);
  }

  @Override
  public SimulatedGdprManager get() {
    // Every call pulls a value from all fourteen eager providers before the constructor runs, so
    // an exception from any of them stops construction here. The Lazy made by DoubleCheck.lazy
    // asks the crash reporter provider only on its first get and then returns the cached object.
    // It synchronises, so concurrent first calls still build just one tracker.
    return newInstance(repository.get(), eulaManager.get(), urlBuilder.get(), configRepository.get(), consentManager.get(), backendApi.get(), masInitializer.get(), secureSession.get(), sakeKeys.get(), appVersionProvider.get(), certificateStore.get(), appLoggerConfigurator.get(), analyticsConfigurator.get(), configureFirmwareUpdateBridarexApiUseCase.get(), DoubleCheck.lazy(crashReporter));
  }
}
