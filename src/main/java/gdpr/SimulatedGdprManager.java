/*
 * Subclass of GdprManager whose three setup Completables finish at once, each after a debug log
 * line. Its consent check comes from a stored SimulatedBackendConfiguration. The same
 * TypedRepository object is handed to the superclass and also kept here for loadConfiguration.
 */
package gdpr;

import app.securesession.config.SecureSessionBridarexClientConfigurator;

import com.pririrex.minimed.bl.backend.simulation.SimulatedBackendConfiguration;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;
import app.logging.AppLoggerConfigurator;
import app.syvador.analytics.AnalyticsConfigurator;
import app.platform.EnvironmentInfoProvider;
import app.testing.TlsCertificateStore;
import analytics2.AppAnalyticsTracker;
import consent.UserConsentManager;
import drarotro.SakeKeysConfigurator;
import eula.EulaManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.Single;

import dagger.Lazy;

/**
 * Replaces the SAKE key, Bridarex client and MAS setup steps with debug log lines only. It reads the
 * GDPR switch from the stored simulated backend configuration.
 */
public final class SimulatedGdprManager extends GdprManager {
  private static final Logger LOG = LoggerFactory.getLogger("SimulatedGdprManager");
  private final TypedRepository configRepository;

  SimulatedGdprManager(KeyedRepository repository, EulaManager eulaManager, GdprUrlBuilder urlBuilder, TypedRepository configRepository, UserConsentManager consentManager,
      BackendApi2 backendApi, MasInitializer masInitializer, SecureSessionBridarexClientConfigurator secureSession,
      SakeKeysConfigurator sakeKeys, EnvironmentInfoProvider appVersionProvider, TlsCertificateStore certificateStore, AppLoggerConfigurator appLoggerConfigurator, AnalyticsConfigurator analyticsConfigurator, ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase, Lazy<AppAnalyticsTracker> crashReporter) {
    // The parameter order differs from GdprManager's. configRepository goes to the superclass as
    // its second argument and eulaManager as its fourth, which matches the order
    // GdprManagerFactory passes them.
    super(repository, configRepository, urlBuilder, eulaManager, consentManager, backendApi, masInitializer,
            secureSession, sakeKeys, appVersionProvider, certificateStore, appLoggerConfigurator, analyticsConfigurator, configureFirmwareUpdateBridarexApiUseCase,
            crashReporter);
    this.configRepository = configRepository;
    LOG.debug("Simulated GdprManager injected.");
  }

  /**
   * An empty repository result falls back to SimulatedBackendConfiguration.DEFAULT, so the Single
   * emits a value unless the read itself fails.
   */
  private Single<SimulatedBackendConfiguration> loadConfiguration() {
    return configRepository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toSingle();
  }

  private static void logSakeKeysConfigured() throws Exception {
    LOG.debug("SAKE Keys Retrieval configured.");
  }

  @Override
  protected io.reactivex.Completable configureSakeKeys() {
    // fromAction runs the log on each subscription and then completes; if the action threw,
    // subscribers would receive that as an error.
    return io.reactivex.Completable.fromAction(() -> logSakeKeysConfigured());
  }

  private static void logBridarexClientConfigured() throws Exception {
    LOG.debug("Bridarex Client configured.");
  }

  @Override
  protected io.reactivex.Completable configureBridarexClient() {
    // complete() signals at once, and doOnComplete logs as that signal passes on each
    // subscription, so the effect matches configureSakeKeys.
    return io.reactivex.Completable.complete()
        .doOnComplete(() -> logBridarexClientConfigured());
  }

  private static void logSyvaDorApiInitialized() throws Exception {
    LOG.debug("SyvaDor Api initialized.");
  }

  @Override
  protected io.reactivex.Completable initializeMas() {
    // Completes without calling masInitializer; only the debug line runs.
    return io.reactivex.Completable.complete()
        .doOnComplete(() -> logSyvaDorApiInitialized());
  }

  private static Boolean getDisableAuthorization(SimulatedBackendConfiguration configuration)
      throws Exception {
    return configuration.disableAuthorization;
  }

  @Override
  public Single<Boolean> isConsentRequired() {
    // Emits the configuration's disableAuthorization flag unchanged as the answer. When nothing is
    // stored, the flag comes from the DEFAULT configuration.
    return loadConfiguration().map(
        configuration -> getDisableAuthorization(configuration)
    );
  }
}
