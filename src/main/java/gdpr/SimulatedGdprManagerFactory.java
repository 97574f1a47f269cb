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
 * Builds a new SimulatedGdprManager on every get(). It holds the same fifteen providers as
 * GdprManagerFactory.
 */
public final class SimulatedGdprManagerFactory implements Factory<SimulatedGdprManager> {
  private final Provider<KeyedRepository> repository;

  private final Provider<EulaManager> sessionRepository;

  private final Provider<GdprUrlBuilder> urlBuilder;

  /**
   * This TypedRepository serves both as the parent's settings repository and as the source of the
   * simulated backend configuration.
   */
  private final Provider<TypedRepository> settingsRepository;

  private final Provider<UserConsentManager> syvadorClient;

  private final Provider<BackendApi2> backend;

  private final Provider<MasInitializer> masInitializer;

  private final Provider<SecureSessionBridarexClientConfigurator> sakeKeys;

  private final Provider<SakeKeysConfigurator> featureFlags;

  private final Provider<EnvironmentInfoProvider> bridarexClient;

  private final Provider<TlsCertificateStore> analytics;

  private final Provider<AppLoggerConfigurator> consentStore;

  private final Provider<AnalyticsConfigurator> accountProvider;

  private final Provider<ConfigureFirmwareUpdateBridarexApiUseCase> schedulers;

  private final Provider<AppAnalyticsTracker> dispatcherProvider;

  /**
   * The order here follows SimulatedGdprManager's constructor: EulaManager second and
   * TypedRepository fourth, unlike GdprManagerFactory. Because those types differ, a swapped
   * argument fails to compile rather than wiring in the wrong object.
   */
  public SimulatedGdprManagerFactory(Provider<KeyedRepository> repository,
      Provider<EulaManager> sessionRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<TypedRepository> settingsRepository, Provider<UserConsentManager> syvadorClient,
      Provider<BackendApi2> backend, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> sakeKeys,
      Provider<SakeKeysConfigurator> featureFlags, Provider<EnvironmentInfoProvider> bridarexClient,
      Provider<TlsCertificateStore> analytics, Provider<AppLoggerConfigurator> consentStore,
      Provider<AnalyticsConfigurator> accountProvider,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> schedulers,
      Provider<AppAnalyticsTracker> dispatcherProvider) {
    this.repository = repository;
    this.sessionRepository = sessionRepository;
    this.urlBuilder = urlBuilder;
    this.settingsRepository = settingsRepository;
    this.syvadorClient = syvadorClient;
    this.backend = backend;
    this.masInitializer = masInitializer;
    this.sakeKeys = sakeKeys;
    this.featureFlags = featureFlags;
    this.bridarexClient = bridarexClient;
    this.analytics = analytics;
    this.consentStore = consentStore;
    this.accountProvider = accountProvider;
    this.schedulers = schedulers;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SimulatedGdprManagerFactory create(Provider<KeyedRepository> repository,
      Provider<EulaManager> sessionRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<TypedRepository> settingsRepository, Provider<UserConsentManager> syvadorClient,
      Provider<BackendApi2> backend, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> sakeKeys,
      Provider<SakeKeysConfigurator> featureFlags, Provider<EnvironmentInfoProvider> bridarexClient,
      Provider<TlsCertificateStore> analytics, Provider<AppLoggerConfigurator> consentStore,
      Provider<AnalyticsConfigurator> accountProvider,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> schedulers,
      Provider<AppAnalyticsTracker> dispatcherProvider) {
    return new SimulatedGdprManagerFactory(repository, sessionRepository, urlBuilder, settingsRepository, syvadorClient, backend, masInitializer, sakeKeys, featureFlags, bridarexClient, analytics, consentStore, accountProvider, schedulers, dispatcherProvider);
  }

  /**
   * Takes resolved dependencies directly. The tracker must already be wrapped in a Lazy.
   */
  public static SimulatedGdprManager newInstance(KeyedRepository repository,
      EulaManager sessionRepository, GdprUrlBuilder urlBuilder,
      TypedRepository settingsRepository, UserConsentManager syvadorClient, BackendApi2 backend,
      MasInitializer masInitializer, SecureSessionBridarexClientConfigurator sakeKeys,
      SakeKeysConfigurator featureFlags, EnvironmentInfoProvider bridarexClient,
      TlsCertificateStore analytics, AppLoggerConfigurator consentStore,
      AnalyticsConfigurator accountProvider,
      ConfigureFirmwareUpdateBridarexApiUseCase schedulers,
      Lazy<AppAnalyticsTracker> dispatcherProvider) {
    return new SimulatedGdprManager(repository, sessionRepository, urlBuilder, settingsRepository, syvadorClient, backend, masInitializer, sakeKeys, featureFlags, bridarexClient, analytics, consentStore, accountProvider, schedulers, dispatcherProvider);
  }

  @Override
  public SimulatedGdprManager get() {
    // Every provider except the tracker is resolved on each get(). DoubleCheck.lazy defers the
    // tracker until first use and then returns the same object for that manager.
    return newInstance(repository.get(), sessionRepository.get(), urlBuilder.get(), settingsRepository.get(), syvadorClient.get(), backend.get(), masInitializer.get(), sakeKeys.get(), featureFlags.get(), bridarexClient.get(), analytics.get(), consentStore.get(), accountProvider.get(), schedulers.get(), DoubleCheck.lazy(dispatcherProvider));
  }
}
