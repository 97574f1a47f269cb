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

/**
 * Builds a new GdprManager on every get(). Nothing is cached here, so any scoping comes from
 * whoever holds this factory.
 */
public final class GdprManagerFactory implements Factory<GdprManager> {
  private final Provider<KeyedRepository> repository;

  private final Provider<TypedRepository> settingsRepository;

  private final Provider<GdprUrlBuilder> urlBuilder;

  private final Provider<EulaManager> sessionRepository;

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

  /**
   * This is the only dependency handed over as a Lazy, so the AppAnalyticsTracker is not created
   * while the manager is being built.
   */
  private final Provider<AppAnalyticsTracker> dispatcherProvider;

  /**
   * Arguments keep GdprManager's constructor order: KeyedRepository, TypedRepository,
   * GdprUrlBuilder, then EulaManager. SimulatedGdprManagerFactory uses a different order, so
   * the two cannot be edited by copying one into the other.
   */
  public GdprManagerFactory(Provider<KeyedRepository> repository,
      Provider<TypedRepository> settingsRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<EulaManager> sessionRepository, Provider<UserConsentManager> syvadorClient,
      Provider<BackendApi2> backend, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> sakeKeys,
      Provider<SakeKeysConfigurator> featureFlags, Provider<EnvironmentInfoProvider> bridarexClient,
      Provider<TlsCertificateStore> analytics, Provider<AppLoggerConfigurator> consentStore,
      Provider<AnalyticsConfigurator> accountProvider,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> schedulers,
      Provider<AppAnalyticsTracker> dispatcherProvider) {
    this.repository = repository;
    this.settingsRepository = settingsRepository;
    this.urlBuilder = urlBuilder;
    this.sessionRepository = sessionRepository;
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

  public static GdprManagerFactory create(Provider<KeyedRepository> repository,
      Provider<TypedRepository> settingsRepository, Provider<GdprUrlBuilder> urlBuilder,
      Provider<EulaManager> sessionRepository, Provider<UserConsentManager> syvadorClient,
      Provider<BackendApi2> backend, Provider<MasInitializer> masInitializer,
      Provider<SecureSessionBridarexClientConfigurator> sakeKeys,
      Provider<SakeKeysConfigurator> featureFlags, Provider<EnvironmentInfoProvider> bridarexClient,
      Provider<TlsCertificateStore> analytics, Provider<AppLoggerConfigurator> consentStore,
      Provider<AnalyticsConfigurator> accountProvider,
      Provider<ConfigureFirmwareUpdateBridarexApiUseCase> schedulers,
      Provider<AppAnalyticsTracker> dispatcherProvider) {
    return new GdprManagerFactory(repository, settingsRepository, urlBuilder, sessionRepository, syvadorClient, backend, masInitializer, sakeKeys, featureFlags, bridarexClient, analytics, consentStore, accountProvider, schedulers, dispatcherProvider);
  }

  /**
   * Takes already-resolved dependencies for callers that bypass the providers. The last one must
   * still be a Lazy.
   */
  public static GdprManager newInstance(KeyedRepository repository,
      TypedRepository settingsRepository, GdprUrlBuilder urlBuilder,
      EulaManager sessionRepository, UserConsentManager syvadorClient, BackendApi2 backend,
      MasInitializer masInitializer, SecureSessionBridarexClientConfigurator sakeKeys,
      SakeKeysConfigurator featureFlags, EnvironmentInfoProvider bridarexClient,
      TlsCertificateStore analytics, AppLoggerConfigurator consentStore,
      AnalyticsConfigurator accountProvider,
      ConfigureFirmwareUpdateBridarexApiUseCase schedulers,
      Lazy<AppAnalyticsTracker> dispatcherProvider) {
    return new GdprManager(repository, settingsRepository, urlBuilder, sessionRepository, syvadorClient, backend, masInitializer, sakeKeys, featureFlags, bridarexClient, analytics, consentStore, accountProvider, schedulers, dispatcherProvider);
  }

  @Override
  public GdprManager get() {
    // Fourteen providers are resolved right here, each time get() runs. DoubleCheck.lazy wraps the
    // tracker provider so it is asked at most once per manager, on the first Lazy.get(), and that
    // result is reused afterwards.
    return newInstance(repository.get(), settingsRepository.get(), urlBuilder.get(), sessionRepository.get(), syvadorClient.get(), backend.get(), masInitializer.get(), sakeKeys.get(), featureFlags.get(), bridarexClient.get(), analytics.get(), consentStore.get(), accountProvider.get(), schedulers.get(), DoubleCheck.lazy(dispatcherProvider));
  }
}
