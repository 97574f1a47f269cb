/*
 * Implements the consent, EULA and region-setup operations of GdprFacade. It forwards consent
 * calls to UserConsentManager, forwards EULA calls to EulaManager and builds web URLs through
 * GdprUrlBuilder. The core work is region setup: a discovery response from the backend is stored
 * whole in the typed repository. Later steps look up the entry matching the Android platform, the
 * app version and a region, then copy that entry's URLs into the keyed repository.
 * applyCountrySelection needs a stored discovery response, written by performDiscovery or
 * applyDiscoveryResponse, and fails without one.
 */
package gdpr;

import app.platform.EnvironmentInfoProvider;

import app.testing.TlsCertificateStore;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.gdpr.navigation.CountrySelectionAction;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.ApiDiscoveryData;
import com.pririrex.minimed.data.syvador.model.AppConfigPerCountry;
import com.pririrex.minimed.data.syvador.model.Discovery;
import com.pririrex.minimed.data.syvador.model.DiscoverySupportedCountries;
import com.pririrex.minimed.data.syvador.model.LoggedInUserRegion;
import com.pririrex.minimed.data.syvador.model.OS;
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;

import consent.UserConsentManager;
import consent.ValidationPhase;

import eula.EulaManager;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.connectivity.ConfigureFirmwareUpdateBridarexApiUseCase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import dagger.Lazy;

import app.syvador.analytics.AnalyticsConfigurator;

import app.logging.AppLoggerConfigurator;

import analytics2.AppAnalyticsTracker;

import drarotro.SakeKeysConfigurator;

import app.securesession.config.SecureSessionBridarexClientConfigurator;

import app.text.TextUtils2;

/**
 * Has no mutable state of its own; everything that persists lives in the two repositories, the
 * certificate store and the configurators it calls.
 */
public class GdprManager implements GdprFacade {
    /**
     * Tagged with the simple class name rather than the fully qualified one.
     */
    private static final Logger logger = LoggerFactory.getLogger(GdprManager.class.getSimpleName());

    /**
     * Holds single values under string keys such as "KEY_BASE_SYVADOR_URL". These are the
     * per-region URLs and endpoints written below.
     */
    private final KeyedRepository repository;
    /**
     * Holds whole objects looked up by their class, such as ApiDiscoveryData,
     * CountrySelectionAction and LoggedInUserRegion; get returns a Maybe that this class treats as
     * empty when nothing of that class is stored.
     */
    private final TypedRepository dataRepository;
    private final GdprUrlBuilder urlBuilder;
    private final EulaManager eulaManager;
    private final UserConsentManager consentManager;
    private final BackendApi2 backendApi;
    private final MasInitializer masInitializer;
    private final SecureSessionBridarexClientConfigurator secureSession;
    private final SakeKeysConfigurator sakeKeys;
    /**
     * Supplies the app version used to choose a discovery entry, as traced in
     * findRegionConfiguration.
     */
    private final EnvironmentInfoProvider appVersionProvider;
    /**
     * Emptied and refilled from the stored discovery response at the start of every
     * applyCountrySelection.
     */
    private final TlsCertificateStore certificateStore;
    private final AppLoggerConfigurator appLoggerConfigurator;
    private final AnalyticsConfigurator analyticsConfigurator;
    private final ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase;
    /**
     * A Dagger Lazy, so the tracker is created on the first get(), which happens only when a
     * discovery validation failure is reported.
     */
    private final Lazy<AppAnalyticsTracker> crashReporter;

    /**
     * Package-private, so only code in the gdpr package can construct it; it only keeps the
     * collaborators and does no work.
     */
    GdprManager(
            KeyedRepository repository,
            TypedRepository dataRepository,
            GdprUrlBuilder urlBuilder,
            EulaManager eulaManager,
            UserConsentManager consentManager,
            BackendApi2 backendApi,
            MasInitializer masInitializer,
            SecureSessionBridarexClientConfigurator secureSession, SakeKeysConfigurator sakeKeys,
            EnvironmentInfoProvider appVersionProvider,
            TlsCertificateStore certificateStore,
            AppLoggerConfigurator appLoggerConfigurator,
            AnalyticsConfigurator analyticsConfigurator,
            ConfigureFirmwareUpdateBridarexApiUseCase configureFirmwareUpdateBridarexApiUseCase,
            Lazy<AppAnalyticsTracker> crashReporter
    ) {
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
     * The consent methods below only forward to UserConsentManager, and the EULA methods to
     * EulaManager, adding no steps of their own.
     */
    @Override
    public Single<Boolean> isValidationPerformed() {
        return consentManager.isValidationPerformed();
    }

    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        return consentManager.getUserConsentStatus();
    }

    @Override
    public Single<Boolean> isAnalyticsAllowed() {
        return consentManager.isAnalyticsAllowed();
    }

    @Override
    public Completable updateUserConsents() {
        return consentManager.updateUserConsents();
    }

    @Override
    public Single<String> getEulaVersion() {
        return eulaManager.getEulaVersion();
    }

    @Override
    public Completable acceptEula() {
        return eulaManager.acceptEula();
    }

    @Override
    public Single<String> getEula() {
        return eulaManager.getEula();
    }

    @Override
    public Single<String> getAcknowledgements() {
        return eulaManager.getAcknowledgements();
    }

    @Override
    public Completable refresh() {
        return eulaManager.refresh();
    }

    /**
     * Same URL as the reconsent page, so each call requests a new one-time code through
     * getReconsentUrl.
     */
    @Override
    public Single<String> getEditUserConsentUrl() {
        return getReconsentUrl();
    }

    /**
     * Same URL as getDataSharingUrl, including a new one-time code per call.
     */
    @Override
    public Single<String> getCarePartnersUrl() {
        return getDataSharingUrl();
    }
    @Override
    public Completable onValidationPhase(ValidationPhase validationPhase) {
        return consentManager.onValidationPhase(validationPhase);
    }

    /**
     * Always answers false, without asking the consent manager or reading any stored state.
     */
    @Override
    public Single<Boolean> isConsentRequired() {
        return Single.just(false);
    }

    @Override
    public Single<String> getCountrySelectionUrl() {
        return urlBuilder.countrySelectionUrl();
    }

    /**
     * Wraps the response in ApiDiscoveryData, stores it and continues with the stored value's
     * ApiDiscovery. Two region lookups follow. The region of the stored CountrySelectionAction, or
     * "US", picks the entry whose SyvaDor base URL becomes the country-selection base URL. The
     * logged-in user's region, or "US", picks the entry whose configs are saved as supported
     * countries. If either region has no Android entry, the Completable fails with
     * IllegalArgumentException after the response has already been stored.
     */
    @Override
    public Completable applyDiscoveryResponse(ApiDiscovery response) {
        return Single.just(response)
                .doOnSubscribe(subscription -> logDiscoveryApplying(subscription))
                .map(ApiDiscoveryData::new)
                .flatMap(dataRepository::add)
                .map(ApiDiscoveryData::getApiDiscovery)
                .flatMapCompletable(this::applyCountrySelectionUrl)
                .andThen(saveSupportedCountriesForRegion(response))
                .doOnComplete(() -> logDiscoveryApplied());
    }

    /**
     * Fetches a new one-time code and hands it to the URL builder; a failed code request fails the
     * Single, and no URL is built.
     */
    @Override
    public Single<String> getAccountDeleteUrl() {
        return getOneTimeCodeFlow().flatMap(urlBuilder::accountDeleteUrl);
    }

    /**
     * Rebuilds the supported-countries record from the discovery response already stored, for the
     * logged-in region, without contacting the discovery endpoint; it fails when no response is
     * stored or the region has no entry.
     */
    @Override
    public Completable refreshSupportedCountries() {
        return getLoggedInRegion()
                .switchIfEmpty(Single.error(new IllegalArgumentException("Cannot load region")))
                .flatMap(this::loadRegionConfiguration)
                .flatMapCompletable(this::saveSupportedCountries);
    }

    @Override
    public Single<String> getDataSharingUrl() {
        return getOneTimeCodeFlow().flatMap(urlBuilder::dataSharingUrl);
    }

    /**
     * A failed backend request is logged and passed on as the error, and nothing is stored in that
     * case.
     */
    @Override
    public Completable performDiscovery() {
        return backendApi.discover()
                .doOnSuccess(discovery -> logDiscoveryReceived(discovery))
                .doOnError(error -> logDiscoveryFailure(error))
                .flatMapCompletable(this::applyDiscoveryResponse);
    }

    @Override
    public Single<String> getReconsentUrl() {
        return getOneTimeCodeFlow().flatMap(urlBuilder::reconsentUrl);
    }

    /**
     * Certificates are rebuilt from the stored discovery first, so this fails early with
     * IllegalArgumentException when no response is stored. Then the action, its region ("US" when
     * blank) and its country are saved. The region's entry is found, each of its URLs is written,
     * the region goes to the app logger and analytics configurators, and SSO setup runs. MAS
     * initialization, the secure session client, SAKE keys and firmware update configuration start
     * only after all of that succeeded; any failure skips the remaining steps.
     */
    @Override
    public Completable applyCountrySelection(CountrySelectionAction action) {
        // Each flatMap step emits the same Discovery it received, so every save reads the same
        // region entry. The "US" default applies only to the saved region value, while the lookup
        // below uses action.getRegion() unchanged.
        return clearDiscoveryCertificates()
                .andThen(saveCountrySelectionAction(action))
                .andThen(saveRegionFromCountrySelection(action))
                .andThen(saveCountrySelectionCountry(action))
                .andThen(loadRegionConfiguration(action.getRegion()))
                .flatMap(this::saveSyvaDorUrl)
                .flatMap(this::saveSyvaDorApiUrl)
                .flatMap(this::saveCumulusUrl)
                .flatMap(this::saveCumulusSnapshotUrl)
                .flatMap(this::saveBridarexCertsUrl)
                .flatMap(this::saveBridarexSnapshotUrl)
                .flatMap(this::saveBridarexFotaUrl)
                .flatMap(this::saveMinimedPublicUrl)
                .flatMap(this::saveMinimedPdeUrl)
                .flatMap(this::saveCumulusRegionDeferred)
                .flatMap(this::saveRegionDeferred)
                .flatMap(this::ensureMasConfiguration)
                .flatMapCompletable(this::addTrustedSsoHost)
                .andThen(initializeMas())
                .andThen(configureBridarexClient())
                .andThen(configureSakeKeys())
                .andThen(configureFirmwareUpdateBridarexApiUseCase.configure("tPBEW24RWQxNgL4WHhZRUTdf6tkH97vQXLZgFBSedAgH"));
    }

    /**
     * Stores the SyvaDor URL of the selected region as a side effect before the action URL is
     * returned. This fails when no discovery response is stored or the region has no
     * configuration.
     */
    @Override
    public Single<String> getCountrySelectionActionUrl(CountrySelectionAction countrySelectionAction) {
        // The returned URL comes from urlBuilder.registrationUrl(action); the looked-up region
        // entry only serves the save step.
        return loadRegionConfiguration(countrySelectionAction.getRegion())
                .flatMap(this::saveSyvaDorUrl)
                .flatMap(discovery -> applyCountrySelectionAction(countrySelectionAction, discovery));
    }

    /**
     * Calls the backend once per call of this method and unwraps the code string. Success is
     * logged without the code itself, while a failure is logged with its error and passed on.
     */
    private Single<String> getOneTimeCodeFlow() {
        return backendApi.getOneTimeCode()
                .map(OneTimeCodeResponse::getCode)
                .doOnSuccess(code -> logOneTimeCodeReceived(code))
                .doOnError(error -> logOneTimeCodeFailure(error));
    }

    /**
     * Uses the region of the stored CountrySelectionAction, "US" when none is stored, and saves
     * that region's SyvaDor base URL as the country-selection base URL.
     */
    private Completable applyCountrySelectionUrl(ApiDiscovery discovery) {
        return getCountrySelectionRegion()
                .flatMapCompletable(region -> saveCountrySelectionBaseUrl(discovery, region));
    }

    /**
     * Adapter for map in loadRegionConfiguration; a region with no entry throws
     * IllegalArgumentException, which becomes the Single's error.
     */
    private Discovery findRegionFromData(String region, ApiDiscoveryData discoveryData) throws Exception {
        return findRegionConfiguration(discoveryData.getApiDiscovery(), region);
    }

    /**
     * Protected, so a subclass can replace this closing step of applyCountrySelection, like
     * initializeMas and configureBridarexClient.
     */
    protected Completable configureSakeKeys() {
        return sakeKeys.retrieveConfiguration()
                .doOnComplete(() -> logSakeKeysConfigured());
    }

    /**
     * The app version must contain at least one dot, or substring throws
     * StringIndexOutOfBoundsException. Only entries listing "Android" as an OS count. Three passes
     * then return the first entry, in list order, whose region equals the argument ignoring case,
     * matching the exact version, then the version without its last component, then "default". For
     * version 3.2.1 and region "eu", an entry listing "3.2" beats one listing "default" but loses
     * to one listing "3.2.1".
     */
    private Discovery findRegionConfiguration(ApiDiscovery discovery, String region) {
        String appVersion = appVersionProvider.getAppVersion();
        // Cuts at the last dot: 3.2.1 becomes 3.2, and 3.2 becomes 3.
        String essentialVersion = appVersion.substring(0, appVersion.lastIndexOf('.'));

        List<Discovery> bleConfigs = filterByOs(discovery.getBLE(), "Android");
        // Without any Android entry no pass runs, and control falls through to the exception at
        // the end.
        if (!bleConfigs.isEmpty()) {
            logger.debug("Searching region configuration: app version = '{}', " +
                    "essential ver = '{}', region = '{}'", appVersion, essentialVersion, region);
            //first, query with the exact app version
            for (Discovery conf : filterByAppVersion(bleConfigs, appVersion)) {
                if (conf.getRegion().getValue().equalsIgnoreCase(region)) {
                    return conf;
                }
            }
            //second, query with the app version without its last component
            for (Discovery conf : filterByAppVersion(bleConfigs, essentialVersion)) {
                if (conf.getRegion().getValue().equalsIgnoreCase(region)) {
                    return conf;
                }
            }
            //third, query across the default app versions
            for (Discovery conf : filterByAppVersion(bleConfigs, "default")) {
                if (conf.getRegion().getValue().equalsIgnoreCase(region)) {
                    return conf;
                }
            }
        } else {
            logger.debug("Configuration with  with OS = '{}' not found", "Android");
        }
        // Every caller reaches this method inside an RxJava operator, so the exception ends up as
        // the stream's error signal.
        throw new IllegalArgumentException("Configuration for " + region + " region not found.");
    }

    /**
     * Throws like findRegionConfiguration when the region has no entry.
     */
    private String getCountrySelectionBaseUrl(ApiDiscovery discoveryData, String region) {
        return findRegionConfiguration(discoveryData, region).getBaseUrlSyvaDor();
    }

    /**
     * Stores the entry's SyvaDor base URL and then emits the Discovery rather than the stored
     * string, so the next save step can take it; each save below follows this pattern with its own
     * key.
     */
    private Single<Discovery> saveSyvaDorUrl(Discovery discovery) {
        return repository.add("KEY_BASE_SYVADOR_URL", discovery.getBaseUrlSyvaDor())
                .doOnSuccess(url -> logSyvaDorUrl(url))
                .map(url -> keepDiscoveryForSyvaDor(discovery, url));
    }

    private Single<Discovery> saveSyvaDorApiUrl(Discovery discovery) {
        return repository.add("KEY_BASE_SYVADOR_API_URL", discovery.getBaseUrlSyvaDorApi())
                .doOnSuccess(url -> logSyvaDorApiUrl(url))
                .map(url -> keepDiscoveryForSyvaDorApi(discovery, url));
    }

    private Single<Discovery> saveCumulusUrl(Discovery discovery) {
        return repository.add("KEY_BASE_CUMULUS_URL", discovery.getBaseUrlCumulus())
                .doOnSuccess(url -> logCumulusUrl(url))
                .map(url -> keepDiscoveryForCumulus(discovery, url));
    }

    private Single<Discovery> saveCumulusSnapshotUrl(Discovery discovery) {
        return repository.add("KEY_BASE_CUMULUS_SNAPSHOT_URL", discovery.getBaseUrlCumulusSnp())
                .doOnSuccess(url -> logCumulusSnapshotUrl(url))
                .map(url -> keepDiscoveryForCumulusSnapshot(discovery, url));
    }

    private Single<Discovery> saveMinimedPublicUrl(Discovery discovery) {
        // The value stored under the Minimed public key is the entry's instructions base URL.
        return repository.add("KEY_BASE_MINIMED_PUBLIC_URL", discovery.getBaseUrlInstructions())
                .doOnSuccess(url -> logMinimedPublicUrl(url))
                .map(url -> keepDiscoveryForMinimedPublic(discovery, url));
    }

    private Single<Discovery> saveBridarexFotaUrl(Discovery discovery) {
        return repository.add("KEY_BASE_BRIDAREX_FOTA_URL", discovery.getBaseUrlBridarexFota())
                .doOnSuccess(url -> logBridarexFirmwareUrl(url))
                .map(url -> keepDiscoveryForFirmware(discovery, url));
    }

    private Single<Discovery> saveBridarexSnapshotUrl(Discovery discovery) {
        return repository.add("KEY_BASE_BRIDAREX_SNAPSHOT_URL", discovery.getBaseUrlBridarexSnp())
                .doOnSuccess(url -> logBridarexSnapshotUrl(url))
                .map(url -> keepDiscoveryForSnapshot(discovery, url));
    }

    private Single<Discovery> saveMinimedPdeUrl(Discovery discovery) {
        // The PDE key receives the entry's getBaseUrlPde value, logged as the Push Delivery Engine
        // URL.
        return repository.add("KEY_BASE_MINIMED_PDE_URL", discovery.getBaseUrlPde())
                .doOnSuccess(url -> logPdeUrl(url))
                .map(url -> keepDiscoveryForPde(discovery, url));
    }

    /**
     * Unlike the other URL saves, a null certs URL deletes the key instead of writing one. A certs
     * URL stored by an earlier selection therefore does not remain. Either way the Discovery is
     * emitted for the next step.
     */
    private Single<Discovery> saveBridarexCertsUrl(Discovery discovery) {
        String value = discovery.getBaseUrlBridarexCerts();
        if (value != null) {
            return repository.add("KEY_BASE_BRIDAREX_CERTS_URL", value)
                    .doOnSuccess(url -> logStoredBridarexCertsUrl(url))
                    .map(url -> keepDiscoveryForBridarexCerts(discovery, url));
        }

        return repository.delete("KEY_BASE_BRIDAREX_CERTS_URL")
                .doOnComplete(() -> logResetBridarexCerts())
                .andThen(Single.just(discovery));
    }

    /**
     * Uses the logged-in user's region, or "US" when none is stored, and saves the supported
     * countries of that region's entry.
     */
    private Completable saveSupportedCountriesForRegion(ApiDiscovery discovery) {
        return getLoggedInRegion()
                .map(region -> findRegionConfigForCountry(discovery, region))
                .flatMapCompletable(this::saveSupportedCountries);
    }

    private Discovery findRegionConfigForCountry(ApiDiscovery discovery, String region) throws Exception {
        return findRegionConfiguration(discovery, region);
    }

    /**
     * Stores the entry's per-country and per-region app configuration together as one
     * DiscoverySupportedCountries record, then drops the stored value to complete.
     */
    private Completable saveSupportedCountries(Discovery discovery) {
        return dataRepository.add(new DiscoverySupportedCountries(discovery.getAppConfigPerCountry(), discovery.getAppConfigPerRegion()))
                .doOnSuccess(supportedCountries -> logStoredSupportedCountries(supportedCountries))
                .ignoreElement();
    }

    /**
     * fromCallable runs the analytics region update when subscribed and turns any thrown exception
     * into the Single's error.
     */
    private Single<Discovery> saveRegionDeferred(Discovery discovery) {
        return Single.fromCallable(() -> saveRegion(discovery));
    }

    private Single<Discovery> saveCumulusRegionDeferred(Discovery discovery) {
        return Single.fromCallable(() -> saveCumulusRegion(discovery));
    }

    /**
     * Only hands the entry's region to the analytics configurator and returns the entry unchanged;
     * nothing is written to a repository.
     */
    private Discovery saveRegion(Discovery discovery) throws Exception {
        analyticsConfigurator.applyRegion(discovery.getRegion());
        return discovery;
    }

    /**
     * Only hands the entry's region to the app logger configurator and returns the entry
     * unchanged.
     */
    private Discovery saveCumulusRegion(Discovery discovery) throws Exception {
        appLoggerConfigurator.setRegion(discovery.getRegion());
        return discovery;
    }

    /**
     * Fails with IllegalArgumentException both when no discovery response is stored and when the
     * region has no matching Android entry.
     */
    private Single<Discovery> loadRegionConfiguration(final String countryFromUserData) {
        return dataRepository.get(ApiDiscoveryData.class)
                .map(apiDiscovery -> findRegionFromData(countryFromUserData,apiDiscovery))
                .switchIfEmpty(Single.error(
                        new IllegalArgumentException(
                                "Cannot load region configuration for " + countryFromUserData
                        )
                ));
    }

    private Completable saveCountrySelectionAction(CountrySelectionAction action) {
        return dataRepository.add(action)
                .doOnSuccess(selectionAction -> logCountrySelectionAction(selectionAction))
                .ignoreElement();
    }

    /**
     * A null or empty region in the action is stored as "US", the same default that
     * getCountrySelectionRegion and getLoggedInRegion use.
     */
    private Completable saveRegionFromCountrySelection(CountrySelectionAction action) {
        return repository.add("KEY_REGION_FROM_COUNTRY_SELECTION_ACTION", TextUtils2.isNullOrEmpty(action.getRegion()) ? "US" : action.getRegion())
                .doOnSuccess(region -> logRegionFromCountrySelection(region))
                .ignoreElement();
    }

    /**
     * The country is stored as given, with no default.
     */
    private Completable saveCountrySelectionCountry(CountrySelectionAction action) {
        return repository.add("KEY_REGION_SELECTION_COUNTRY", action.getCountry())
                .doOnSuccess(country -> logRegionSelectionCountry(country))
                .ignoreElement();
    }

    /**
     * Validation here only reports. checkDiscoveryCompleteness yields the name of the first
     * missing field, which is logged and sent to the crash reporter. The same Discovery is emitted
     * either way, so setup continues even with a missing field.
     */
    private Single<Discovery> ensureMasConfiguration(Discovery discovery) {
        return Single.just(discovery)
                .flatMapMaybe(this::checkDiscoveryCompleteness)
                .flatMapCompletable(this::validateDiscoveryField)
                .toSingle(() -> returnDiscoveryValue(discovery));
    }

    /**
     * All certificates are removed before the stored response is read. With no stored response,
     * the Completable fails with IllegalArgumentException and leaves the store empty. Otherwise
     * each certificate of the response is added; the Completable completes once every add has
     * completed, or fails with the first failing add.
     */
    private Completable clearDiscoveryCertificates() {
        return certificateStore.removeAll()
                .doOnComplete(() -> logCertificatesRemoved())
                .andThen(dataRepository.get(ApiDiscoveryData.class)
                        .switchIfEmpty(Single.error(
                                new IllegalArgumentException("No Discovery response in the repository.")
                        ))
                        .map(ApiDiscoveryData::getApiDiscovery)
                        .flattenAsFlowable(ApiDiscovery::getCertificates)
                        .flatMapCompletable(certificateStore::add)
                );
    }

    /**
     * Protected, so a subclass can replace this step of applyCountrySelection, which runs after
     * MAS initialization.
     */
    protected Completable configureBridarexClient() {
        return secureSession.configure()
                .doOnComplete(() -> logBridarexClientConfigured());
    }

    /**
     * Protected, so a subclass can replace this step, which runs only after the SSO endpoint
     * configuration has been stored.
     */
    protected Completable initializeMas() {
        return masInitializer.initialize()
                .doOnComplete(() -> logMasInitialized());
    }

    /**
     * Checks in a fixed order and yields only the first problem: the per-region config, then the
     * per-country map, then the per-region EnableFOTA, then each country entry's key and
     * EnableFOTA. Empty when all checks pass, including when the per-country map is empty.
     */
    private Maybe<String> checkDiscoveryCompleteness(Discovery response) {
        if (response.getAppConfigPerRegion() == null) {
            return Maybe.just("AppConfigPerRegion");
        }
        if (response.getAppConfigPerCountry() == null) {
            return Maybe.just("AppConfigPerCountry");
        }
        if (response.getAppConfigPerRegion().isEnableFOTA() == null) {
            return Maybe.just("AppConfigPerRegion.EnableFOTA");
        }
        for (Map.Entry<String, AppConfigPerCountry> countryConfig: response.getAppConfigPerCountry().entrySet()) {
            if (countryConfig.getKey() == null) {
                return Maybe.just("AppConfigPerCountry.Key");
            }

            if (countryConfig.getValue().isEnableFOTA() == null ) {
                return Maybe.just("AppConfigPerCountry.EnableFOTA");
            }
        }
        return Maybe.empty();
    }

    /**
     * fromAction runs the report on subscription and completes normally, so a missing field never
     * becomes an error of the chain.
     */
    private CompletableSource validateDiscoveryField(String errorMessage) throws Exception {
        return Completable.fromAction(() -> reportDiscoveryValidationFailure(errorMessage));
    }

    /**
     * The region lookup runs when flatMapCompletable applies this method, so a missing region
     * entry becomes the Completable's error instead of escaping as an exception.
     */
    private CompletableSource saveCountrySelectionBaseUrl(ApiDiscovery discoveryData, String region) throws Exception {
        return repository.add("KEY_BASE_COUNTRY_SELECTION_URL", getCountrySelectionBaseUrl(discoveryData, region))
                .doOnSuccess(url -> logCountrySelectionBaseUrl(url))
                .ignoreElement();
    }

    /**
     * Falls back to "US" when no LoggedInUserRegion is stored.
     */
    private Maybe<String> getLoggedInRegion() {
        return dataRepository.get(LoggedInUserRegion.class)
                .map(LoggedInUserRegion::getRegion)
                .defaultIfEmpty("US");
    }

    /**
     * Falls back to "US" when no CountrySelectionAction is stored, for example before the first
     * country selection.
     */
    private Maybe<String> getCountrySelectionRegion() {
        return dataRepository.get(CountrySelectionAction.class)
                .map(CountrySelectionAction::getRegion)
                .defaultIfEmpty("US");
    }

    /**
     * Ignores the Discovery it is given; the registration URL depends only on the action.
     */
    private SingleSource<String> applyCountrySelectionAction(CountrySelectionAction countrySelectionAction,
                                             Discovery discovery) throws Exception {
        return urlBuilder.registrationUrl(countrySelectionAction);
    }

    /**
     * The entry's SSO configuration value is used twice. It is registered as a trusted host with
     * MAS, then passed to the backend to download the SSO endpoint configuration, which is stored
     * under KEY_SSO_ENDPOINT_CONFIGURATION. A failed download is logged and ends
     * applyCountrySelection before MAS initialization.
     */
    private Completable addTrustedSsoHost(Discovery discovery) {
        String ssoConfiguration = discovery.getSsOConfiguration();

        return masInitializer.addTrustedHost(ssoConfiguration)
                .doOnComplete(() -> logMasLoadingStarted())
                .andThen(backendApi.getSsoEndpointConfiguration(ssoConfiguration))
                .doOnSuccess(sso -> logMasDownloaded(sso))
                .doOnError(error -> logMasDownloadFailure(error))
                .flatMap(sso -> saveSsoEndpoint(sso))
                .doOnSuccess(sso -> logMasStored(sso))
                .ignoreElement();
    }

    private SingleSource<String> saveSsoEndpoint(String value) throws Exception {
        return repository.add("KEY_SSO_ENDPOINT_CONFIGURATION", value);
    }

    /**
     * The subscription argument is unused; it only matches the consumer type that doOnSubscribe
     * expects.
     */
    private static void logDiscoveryApplying(Disposable subscription) throws Exception {
        logger.debug("Applying discovery response");
    }

    private static void logDiscoveryApplied() throws Exception {
        logger.debug("Discovery response successfully applied");
    }

    private static void logDiscoveryReceived(ApiDiscovery discovery) throws Exception {
        logger.debug("Successfully received a discovery response: {}", discovery);
    }

    private static void logDiscoveryFailure(Throwable error) throws Exception {
        logger.error("Failed to receive a discovery response: ", error);
    }

    private static void logCertificatesRemoved() throws Exception {
        logger.debug("Removed all certificates obtained via discovery response.");
    }

    /**
     * Logs only that the configuration was stored, not its content, unlike logMasDownloaded.
     */
    private static void logMasStored(String sso) throws Exception {
        logger.debug("Stored MAS configuration to repository.");
    }

    private static void logMasDownloadFailure(Throwable error) throws Exception {
        logger.error("Cannot download MAS configuration: ", error);
    }

    private static void logMasDownloaded(String sso) throws Exception {
        logger.debug("Downloaded MAS configuration, response: {}", sso);
    }

    private static void logMasLoadingStarted() throws Exception {
        logger.debug("Started loading MAS configuration.");
    }

    /**
     * Keeps the Discovery flowing through the save chain and drops the stored URL; every
     * keepDiscoveryFor method does the same.
     */
    private static Discovery keepDiscoveryForSyvaDor(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logRegionSelectionCountry(String country) throws Exception {
        logger.debug("Stored region selection country code = '{}'", country);
    }

    private static void logSyvaDorUrl(String url) throws Exception {
        logger.debug("Stored SyvaDor URL = '{}'", url);
    }

    private static Discovery keepDiscoveryForSyvaDorApi(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logSyvaDorApiUrl(String url) throws Exception {
        logger.debug("Stored SyvaDor Api URL = '{}'", url);
    }

    private static Discovery keepDiscoveryForCumulus(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logCumulusUrl(String url) throws Exception {
        logger.debug("Stored Cumulus URL = '{}'", url);
    }

    private static Discovery keepDiscoveryForCumulusSnapshot(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logCumulusSnapshotUrl(String url) throws Exception {
        logger.debug("Stored Cumulus Snapshot URL = '{}'", url);
    }

    private static Discovery keepDiscoveryForMinimedPublic(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logMinimedPublicUrl(String url) throws Exception {
        logger.debug("Stored Minimed Public URL = '{}'", url);
    }

    private static Discovery keepDiscoveryForPde(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logPdeUrl(String url) throws Exception {
        logger.debug("Stored Push Delivery Engine Url = '{}'", url);
    }

    private static void logMasInitialized() throws Exception {
        logger.debug("MAS initialized.");
    }

    private static void logBridarexClientConfigured() throws Exception {
        logger.debug("Secure session bridarex Client configured.");
    }

    private static void logSakeKeysConfigured() throws Exception {
        logger.debug("SAKE Keys Retrieval configured.");
    }

    /**
     * Only the debug log names the field; the crash reporter receives a fixed message with null as
     * its second argument.
     */
    private void reportDiscoveryValidationFailure(String incompleteField) throws Exception {
        logger.debug("Discovery response validation failed. \"{}\" field is invalid", incompleteField);
        crashReporter.get().onErrorEvent("Discovery response validation failed", null);
    }

    private static void logCountrySelectionBaseUrl(String url) throws Exception {
        logger.debug("Stored country selection base URL: {}", url);
    }

    /**
     * Takes the code but keeps it out of the log message.
     */
    private static void logOneTimeCodeReceived(String code) throws Exception {
        logger.debug("One Time Code received.");
    }

    private static Discovery keepDiscoveryForBridarexCerts(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logStoredBridarexCertsUrl(String value) throws Exception {
        logger.debug("Stored Bridarex Certs URL {}.", value);
    }

    private static void logResetBridarexCerts() throws Exception {
        logger.debug("Reset Bridarex Certs URL.");
    }

    private static void logRegionFromCountrySelection(String region) throws Exception {
        logger.debug("Stored region from CountrySelectionAction: " + region);
    }

    private static void logOneTimeCodeFailure(Throwable error) throws Exception {
        logger.error("Can't load One Time Code: ", error);
    }

    private static Discovery keepDiscoveryForSnapshot(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    private static void logStoredSupportedCountries(DiscoverySupportedCountries supportedCountries) throws Exception {
        logger.debug("Stored supported countries: {}", supportedCountries);
    }

    private static void logCountrySelectionAction(CountrySelectionAction action) throws Exception {
        logger.debug("Stored countrySelectionAction = '{}'", action);
    }

    private static void logBridarexSnapshotUrl(String value) throws Exception {
        logger.debug("Stored Bridarex Snapshot URL = '{}'", value);
    }

    private static void logBridarexFirmwareUrl(String value) throws Exception {
        logger.debug("Stored Bridarex Firmware Update URL = '{}'", value);
    }

    private static Discovery keepDiscoveryForFirmware(Discovery discovery, String url) throws Exception {
        return discovery;
    }

    /**
     * Keeps the input order and adds each entry at most once, because of the break, even when it
     * lists the target OS several times; comparison ignores case.
     */
    private static List<Discovery> filterByOs(List<Discovery> discoveryConfigurations, String targetOS) {
        logger.debug("Searching for a configuration with OS = '{}'", targetOS);

        LinkedList<Discovery> matchingConfigurations = new LinkedList<>();
        for (Discovery discovery : discoveryConfigurations) {
            for (OS os : discovery.getOS()) {
                if (os.getValue().equalsIgnoreCase(targetOS)) {
                    logger.debug("Found compatible configuration: {}", discovery);
                    matchingConfigurations.add(discovery);
                    break;
                }
            }
        }
        return matchingConfigurations;
    }

    /**
     * Matches whole version strings ignoring case, so for "3.2" an entry listing only "3.2.1" is
     * not selected; each entry is added at most once, in input order.
     */
    private static List<Discovery> filterByAppVersion(List<Discovery> filteredConfigurations, String bleAppVersion) {
        logger.debug("Searching for a configuration with with appVersion = '{}'", bleAppVersion);

        LinkedList<Discovery> compatibleConfigurations = new LinkedList<>();
        for (Discovery discovery : filteredConfigurations) {
            for (String appVersion : discovery.getAppVersion()) {
                if (appVersion.equalsIgnoreCase(bleAppVersion)) {
                    logger.debug("Found compatible configuration: {}", discovery);
                    compatibleConfigurations.add(discovery);
                    break;
                }
            }
        }
        return compatibleConfigurations;
    }

    /**
     * Serves as the Callable for toSingle in ensureMasConfiguration, emitting the checked
     * Discovery after the report step completes.
     */
    private static Discovery returnDiscoveryValue(Discovery value) throws Exception {
        return value;
    }
}
