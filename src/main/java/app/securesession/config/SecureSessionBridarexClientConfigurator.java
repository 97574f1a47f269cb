/*
 * Builds one Completable that applies three BridarexClientConfiguration objects to the
 * SecureSessionManager: the first through configure, then the HATS and FOTA session types through
 * configureSession. The steps are joined with andThen, so each subscribes only after the previous
 * one completes, and an error in any step stops the steps after it. fetchConfig is the shared path
 * from a URL and API key to a configuration, and ParametersForTesting decides whether it looks up
 * a certificate.
 */
package app.securesession.config;

import app.network.retry.BridarexClientConfiguration;
import app.testing.TlsCertificateStore;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.converters.UrlToHostTransformer;
import com.pririrex.minimed.data.syvador.model.TlsCertificate;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionManager;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionType;

import crypto2.CertificateParser;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.security.cert.X509Certificate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.disposables.Disposable;

/**
 * Configures the secure session manager in a fixed order: certificate management first, then the
 * HATS session, then the FOTA session. Each step reads a URL from the repository and builds a
 * BridarexClientConfiguration from it. When pinning is enabled, that configuration also carries the
 * certificate stored for the URL's host.
 */
public class SecureSessionBridarexClientConfigurator {

    private static final Logger LOG = LoggerFactory.getLogger("SecureSessionBridarexClientConfigurator");

    private final KeyedRepository configRepository;
    private final SecureSessionManager secureSessionApi;
    private final TlsCertificateStore certificateStore;
    private final ParametersForTesting parametersForTesting;
    private final UrlToHostTransformer urlToHostTransformer;
    private final CertificateParser certificateConverter;

    /**
     * Package-private. Instances come from SecureSessionBridarexClientConfiguratorFactory.
     */
    SecureSessionBridarexClientConfigurator(KeyedRepository configRepository, SecureSessionManager secureSessionApi,
                                         TlsCertificateStore certificateStore, ParametersForTesting parametersForTesting,
                                         UrlToHostTransformer urlToHostTransformer, CertificateParser certificateConverter) {
        this.configRepository = configRepository;
        this.secureSessionApi = secureSessionApi;
        this.certificateStore = certificateStore;
        this.parametersForTesting = parametersForTesting;
        this.urlToHostTransformer = urlToHostTransformer;
        this.certificateConverter = certificateConverter;
    }

    /**
     * The signature matches the consumer that doOnSubscribe expects; the Disposable is not used.
     */
    private static void logConfigurationStarted(Disposable disposable) throws Exception {
        LOG.debug("Secure session Bridarex client configuration started.");
    }

    /**
     * Used with doOnComplete in configure, so it logs after both the certificate management and
     * HATS steps complete.
     */
    private static void logHatsConfigured() throws Exception {
        LOG.debug("Secure session Bridarex API for HATS configured.");
    }

    /**
     * Logs only after all three steps complete.
     */
    private static void logFotaConfigured() throws Exception {
        LOG.debug("Secure session Bridarex API for FOTA configured.");
    }

    private static void logFotaConfiguring(String config) throws Exception {
        LOG.debug("Configuring Secure Session Bridarex API (FOTA), configuration: {}", config);
    }

    /**
     * Builds the FOTA step's configuration with the FOTA API key constant.
     */
    private SingleSource<BridarexClientConfiguration> createFotaConfigSingle(String fotaUrl) throws Exception {
        return fetchConfig("FOTA_API_KEY_PLACEHOLDER", fotaUrl);
    }

    private void applyFotaConfig(BridarexClientConfiguration fotaConfig) throws Exception {
        secureSessionApi.configureSession(SecureSessionType.FOTA, fotaConfig);
    }

    /**
     * fromAction defers configureSession until the Completable is subscribed, and a thrown
     * exception becomes an error of the chain.
     */
    private CompletableSource applyFotaConfigCompletable(BridarexClientConfiguration fotaConfig) throws Exception {
        return Completable.fromAction(() -> applyFotaConfig(fotaConfig));
    }

    private CompletableSource applySnapshotConfigCompletable(BridarexClientConfiguration hatsConfig) throws Exception {
        return Completable.fromAction(() -> applyHatsConfig(hatsConfig));
    }

    private static void logSnapshotConfiguring(String hatsUrl) throws Exception {
        LOG.debug("Configuring Secure Session Bridarex API (Snapshot), configuration: {}", hatsUrl);
    }

    private SingleSource<BridarexClientConfiguration> createSnapshotConfigSingle(String hatsUrl) throws Exception {
        return fetchConfig("SNAPSHOT_API_KEY_PLACEHOLDER", hatsUrl);
    }

    private void applyHatsConfig(BridarexClientConfiguration hatsConfig) throws Exception {
        secureSessionApi.configureSession(SecureSessionType.HATS, hatsConfig);
    }

    /**
     * The certificate may be null, in which case the configuration carries no certificate.
     */
    private BridarexClientConfiguration buildConfig(String url, String apiKey, TlsCertificate cert) throws Exception {
        return new BridarexClientConfiguration(url, toX509Certificate(cert), apiKey);
    }

    private X509Certificate toX509Certificate(TlsCertificate cert) {
        return cert == null ? null : certificateConverter.parseCertificate(cert.getCert());
    }

    /**
     * Without pinning, the configuration is built at once with a null certificate and the store is
     * not consulted; for example, URL u and key k give (u, null, k). With pinning, the URL is
     * reduced to a host and the certificate stored for it is parsed. toSingle turns an empty
     * lookup into an error instead of a configuration without a certificate.
     */
    private Single<BridarexClientConfiguration> fetchConfig(String apiKey, String url) {
        if (!parametersForTesting.isPerformCertificatePinning()) {
            return Single.just(new BridarexClientConfiguration(url, null, apiKey));
        }
        return certificateStore.getByHost(urlToHostTransformer.apply(url))
                .map(cert -> buildConfig(url, apiKey, cert)).toSingle();
    }

    /**
     * Uses the same API key constant as the HATS step.
     */
    private SingleSource<BridarexClientConfiguration> createCertificateManagementSingle(String url) throws Exception {
        return fetchConfig("SNAPSHOT_API_KEY_PLACEHOLDER", url);
    }

    private static void logCertificateManagementConfiguring(BridarexClientConfiguration config) throws Exception {
        LOG.debug("Configuring Certificate Management Bridarex API, configuration: {}", config);
    }

    /**
     * Calls configure, not configureSession, and names no session type.
     */
    private void applyCertificateManagementConfig(BridarexClientConfiguration config) throws Exception {
        secureSessionApi.configure(config);
    }

    private CompletableSource applyCertificateManagementCompletable(BridarexClientConfiguration config) throws Exception {
        return Completable.fromAction(() -> applyCertificateManagementConfig(config));
    }

    /**
     * Takes the certificates URL, or the FOTA URL when the repository has no certificates URL,
     * then builds and applies the configuration. The log line shows the built configuration, not
     * the URL.
     */
    Completable certificateManagementSteps() {
        return configRepository.get("KEY_BASE_BRIDAREX_CERTS_URL", String.class)
                .switchIfEmpty(configRepository.get("KEY_BASE_BRIDAREX_FOTA_URL", String.class))
                .flatMapSingle(this::createCertificateManagementSingle)
                .doOnSuccess(SecureSessionBridarexClientConfigurator::logCertificateManagementConfiguring)
                .flatMapCompletable(this::applyCertificateManagementCompletable);
    }

    /**
     * doOnSubscribe logs when subscription starts. No configuration is applied until the returned
     * Completable is subscribed.
     */
    public Completable configure() {
        return certificateManagementSteps()
                .doOnSubscribe(SecureSessionBridarexClientConfigurator::logConfigurationStarted)
                .andThen(snapshotSteps())
                .doOnComplete(SecureSessionBridarexClientConfigurator::logHatsConfigured)
                .andThen(fotaSteps())
                .doOnComplete(SecureSessionBridarexClientConfigurator::logFotaConfigured);
    }

    /**
     * Reads the FOTA URL and applies its configuration as the FOTA session type.
     */
    Completable fotaSteps() {
        return configRepository.get("KEY_BASE_BRIDAREX_FOTA_URL", String.class)
                .doOnSuccess(SecureSessionBridarexClientConfigurator::logFotaConfiguring)
                .flatMapSingle(this::createFotaConfigSingle)
                .flatMapCompletable(this::applyFotaConfigCompletable);
    }

    /**
     * Reads the same KEY_BASE_BRIDAREX_FOTA_URL entry as fotaSteps and applies the resulting
     * configuration as the HATS session type.
     */
    Completable snapshotSteps() {
        return configRepository.get("KEY_BASE_BRIDAREX_FOTA_URL", String.class)
                .doOnSuccess(SecureSessionBridarexClientConfigurator::logSnapshotConfiguring)
                .flatMapSingle(this::createSnapshotConfigSingle)
                .flatMapCompletable(this::applySnapshotConfigCompletable);
    }
}
