package com.pririrex.minimed.bl.backend;

import com.ca.mas.foundation.MAS;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.converters.StringToMobileApprovedConfigurations;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSecureSnapshotControlResponse;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations;
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse;
import com.pririrex.minimed.data.syvador.model.SecureRepositoryToken;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;

import analytics2.AppAnalyticsTracker;

import app.analytics3.AppAnalyticsData;

import auth.AuthService;

import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.Lazy;

import diagnostics.DiagnosticLogData;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.List;

import io.reactivex.disposables.Disposable;

import periodic.SimulatedWhitelistReader;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

/**
 * Forwards most calls to SyvaDorApi or PublicApi unchanged. SyvaDor posts and repository lookups
 * are given AuthErrorHandler methods; the PublicApi calls are not.
 */
public class BackendImpl implements BackendApi {
    private static final Logger log = LoggerFactory.getLogger("BackendImpl");
    /**
     * Read once at class load from DEFAULT, so it is true. isSyncEnabled, observeSyncEnabled and
     * resetSyncSettings all depend on it.
     */
    private static final boolean syncEnabledDefault = BackendConfiguration.DEFAULT.syncEnabled;

    private final SyvaDorApi syvaDorApi;
    private final PublicApi publicApi;
    private final TypedRepository repository;
    private final StringToMobileApprovedConfigurations approvedConfigurationsConverter;
    private final ParametersForTesting parametersForTesting;
    /**
     * Resolved only inside invalidateSession, so the tracker is not obtained unless a
     * SyvaDorAuthenticationException arrives.
     */
    private final Lazy<AppAnalyticsTracker> sessionProvider;
    private final AuthErrorHandler errorHandler;
    private final SimulatedWhitelistReader simulatedConfigurations;
    private final AuthService authRepository;

    protected BackendImpl(SyvaDorApi syvaDorApi,
                          PublicApi publicApi,
                          TypedRepository repository,
                          ParametersForTesting parametersForTesting,
                          Lazy<AppAnalyticsTracker> sessionProvider,
                          SimulatedWhitelistReader simulatedConfigurations,
                          AuthService authRepository) {

        this.syvaDorApi = syvaDorApi;
        this.publicApi = publicApi;
        this.repository = repository;
        // The converter and the AuthErrorHandler are created here rather than injected, so
        // BackendImplFactory cannot substitute either of them.
        this.approvedConfigurationsConverter = new StringToMobileApprovedConfigurations();
        this.parametersForTesting = parametersForTesting;
        this.sessionProvider = sessionProvider;
        this.errorHandler = new AuthErrorHandler();
        this.simulatedConfigurations = simulatedConfigurations;
        this.authRepository = authRepository;
    }

    /**
     * Creates a new instance of backend settings editor. Backend settings editor allows to modify
     * backend settings.
     *
     * @return backend settings editor.
     */
    @Override
    public SyncSettingsEditor createSettingsEditor() {
        return new SyncSettingsEditorImpl();
    }

    @Override
    public Completable resetSyncSettings() {
        // Goes through the editor so a reset is stored the same way as a user edit. The flag is
        // set explicitly, so the stored value is ignored: a stored false becomes true.
        SyncSettingsEditor editor = createSettingsEditor();
        boolean syncEnabledDefault = BackendImpl.syncEnabledDefault;
        editor.setSyncEnabled(syncEnabledDefault);
        log.debug("Reset sync settings to default: {}", syncEnabledDefault);
        return editor.save();
    }

    @Override
    public Single<MobileApprovedConfigurations> getApprovedConfigurations(
            final String platformId, final String appVersionNumber) {
        // The branch is chosen, and readWhitelist runs, when this method is called, not when the
        // Single is subscribed. Both sources pass through the same converter.
        return (parametersForTesting.getUseSimulatedApprovedConfigurations()
                ? Single.just(simulatedConfigurations.readWhitelist())
                : publicApi.getDeviceConfiguration(platformId, appVersionNumber)).map(
                approvedConfigurationsConverter);
    }

    @Override
    public Completable postPeriodic(final BleNgpPeriodic periodic) {
        // Like postSecureSnapshot, postDiagnosticCode, sendAnalyticsData and sendDiagnosticLogs,
        // this hands errorHandler::handleError to the call. See AuthErrorHandler for the
        // SyvaDorAuthenticationException case.
        return syvaDorApi.postPeriodicMessage(periodic).onErrorResumeNext(errorHandler::handleError);
    }

    @Override
    public Single<ApiDiscovery> discover() {
        return publicApi.discover();
    }

    @Override
    public Single<Boolean> isSyncEnabled() {
        // Uses the same syncEnabledDefault as resetSyncSettings, so a read and a reset agree
        // unless BackendConfiguration.DEFAULT changes.
        return repository.get(BackendConfiguration.class)
                .map(config -> config.syncEnabled)
                .defaultIfEmpty(syncEnabledDefault)
                .toSingle();
    }

    @Override
    public Single<UserCurrentConsentResultsResponse> getCurrentConsentResults() {
        return syvaDorApi.getUserCurrentConsentResult();
    }

    @Override
    public Completable postSecureSnapshot(String repositoryUrl, BleNgpSnapshot snapshot) {
        return syvaDorApi.postSecureSnapshot(repositoryUrl, snapshot).onErrorResumeNext(errorHandler::handleError);
    }

    /**
     * Gets available countries and languages
     *
     * @return CountriesLanguagesResponse
     */
    @Override
    public Single<CountriesLanguagesResponse> getAvailableCountriesLanguages() {
        return publicApi.getAvailableCountriesLanguages();
    }

    /**
     * Gets EULA
     *
     * @return InputStream
     */
    @Override
    public Single<InputStream> getEula() {
        return publicApi.getEula();
    }

    /**
     * Gets languages instructions
     *
     * @return LanguagesInstructionsResponse
     */
    @Override
    public Single<LanguagesInstructionsResponse> getLanguagesInstructions() {
        return publicApi.getLanguagesInstructions();
    }

    /**
     * Gets one time code
     *
     * @return OneTimeCodeResponse
     */
    @Override
    public Single<OneTimeCodeResponse> getOneTimeCode() {
        return syvaDorApi.getOneTimeCode();
    }

    /**
     * Gets the SSO endpoint configuration
     *
     * @return SSO endpoint configuration as string
     */
    @Override
    public Single<String> getSsoEndpointConfiguration(String configLocatorId) {
        return publicApi.getSsoEndpointConfiguration(configLocatorId);
    }

    /**
     * Gets user consent configurations for consent type
     *
     * @return UserConsent List<UserConsentConfiguration>
     */
    @Override
    public Single<List<UserConsentConfiguration>> getUserConsentConfiguration(String consentType) {
        return publicApi.getUserConsentConfiguration(consentType);
    }

    /**
     * Gets user consent status
     *
     * @return UserConsentStatus
     */
    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        return syvaDorApi.getUserConsentStatus();
    }

    /**
     * Gets user instruction
     *
     * @return InputStream
     */
    @Override
    public Single<InputStream> getUserInstruction(String userInstructionId) {
        return publicApi.getUserInstruction(userInstructionId);
    }

    @Override
    public Single<List<SecureRepositoryToken>> getSecureSnapshotMetadataRepositories(String token, String snapshotId) {
        // handleAuthenticationError is generic, so the Single keeps its List type. Errors of any
        // other kind come back as Single.error of the same throwable.
        return syvaDorApi.getSecureSnapshotControlMetadata(token, snapshotId)
                .map(BleNgpSecureSnapshotControlResponse::getRepositories)
                .onErrorResumeNext(errorHandler::handleAuthenticationError);
    }

    @Override
    public Flowable<Boolean> observeSyncEnabled() {
        // The value from isSyncEnabled comes first, and concatWith takes repository events only
        // after it. Observers therefore see the current state before any change.
        return isSyncEnabled().toFlowable()
                .concatWith(
                        repository.listen(BackendConfiguration.class)
                                .filter(this::isNotDeleted)
                                .map(this::extractSyncEnabled));
    }

    /**
     * DELETED events are dropped, so removing the stored configuration emits nothing. Observers
     * keep the last value instead of going back to the default.
     */
    private boolean isNotDeleted(RepositoryEvent<BackendConfiguration> configurationEvent) throws Exception {
        return configurationEvent.eventType != RepositoryEvent.EventType.DELETED;
    }

    /**
     * Reached only through isNotDeleted, so DELETED events never get to this dereference of value.
     */
    private Boolean extractSyncEnabled(RepositoryEvent<BackendConfiguration> configurationEvent) throws Exception {
        return configurationEvent.value.syncEnabled;
    }

    @Override
    public Single<List<SecureRepositoryToken>> getSecureSnapshotRepositories(String token, BleNgpSnapshot snapshot) {
        // Same extraction and auth handling as getSecureSnapshotMetadataRepositories.
        return syvaDorApi.getSecureSnapshotControlRepos(token, snapshot)
                .map(BleNgpSecureSnapshotControlResponse::getRepositories)
                .onErrorResumeNext(errorHandler::handleAuthenticationError);
    }

    @Override
    public Completable postDiagnosticCode(String diagnosticURL, Integer diagnosticCode) {
        // syvaDorApi.postDiagnosticCode is called while the chain is built. The debug line runs
        // inside fromAction, so it is written only on subscription.
        return Completable.fromAction(() -> log.debug("Post diagnostic code: {}.", diagnosticCode))
                .andThen(syvaDorApi.postDiagnosticCode(diagnosticURL, diagnosticCode))
                .onErrorResumeNext(errorHandler::handleError);
    }

    @Override
    public Completable sendAnalyticsData(String dataUrl, String token, AppAnalyticsData analyticsData) {
        return syvaDorApi.sendAnalyticsData(dataUrl, token, analyticsData).onErrorResumeNext(errorHandler::handleError);
    }

    @Override
    public Completable sendDiagnosticLogs(String dataUrl, String token, DiagnosticLogData diagnosticLogData) {
        return syvaDorApi.sendDiagnosticLogs(dataUrl, token, diagnosticLogData).onErrorResumeNext(errorHandler::handleError);
    }

    /**
     * Editor that merges changed sync settings into the stored backend configuration.
     */
    class SyncSettingsEditorImpl implements SyncSettingsEditor {

        /**
         * Null until setSyncEnabled is called; null means keep whatever value is stored.
         */
        private Boolean syncEnabled;

        @Override
        public void setSyncEnabled(boolean enabled) {
            this.syncEnabled = enabled;
        }

        @Override
        public Completable save() {
            // Reads the stored configuration on every save, so one editor can be saved more than
            // once, each time against the current stored value.
            return repository.get(BackendConfiguration.class)
                    .defaultIfEmpty(BackendConfiguration.DEFAULT)
                    .flatMapCompletable(this::addConfiguration);
        }

        private CompletableSource addConfiguration(BackendConfiguration config) throws Exception {
            return repository.add(mergeConfiguration(config)).ignoreElement();
        }

        private BackendConfiguration mergeConfiguration(BackendConfiguration config) {
            // Example: if the flag was never set and the stored value is false, false is saved. If
            // true was set over a stored false, true is saved.
            boolean enabled = syncEnabled != null ? syncEnabled : config.syncEnabled;
            return new BackendConfiguration(enabled);
        }
    }

    /**
     * On an authentication error, invalidates the session, cancels pending MAS requests and
     * signs the user out before passing the error on.
     */
    private final class AuthErrorHandler {
        public Completable handleError(Throwable throwable) {
            // Delegates to the Single path so Completable and Single callers get the same teardown
            // and the same original error.
            return handleAuthenticationError(throwable).ignoreElement();
        }

        public <T> Single<T> handleAuthenticationError(Throwable throwable) {
            // Only this exception type triggers the teardown. The steps are written in this order:
            // invalidate the session, cancel MAS requests, sign out, then pass on the original
            // throwable.
            if (throwable instanceof SyvaDorAuthenticationException) {
                return Completable
                        .fromAction(this::invalidateSession)
                        .onErrorComplete()
                        .andThen(Completable
                                .fromAction(MAS::cancelAllRequests)
                                .doOnSubscribe(AuthErrorHandler::logCancellingRequests)
                                .doOnComplete(AuthErrorHandler::logRequestsCancelled)
                                .doOnError(AuthErrorHandler::logCancelFailure)
                                .onErrorComplete()
                        )
                        .andThen(authRepository.signOut()
                                .doOnSubscribe(AuthErrorHandler::logLogoutStarted)
                                .doOnError(AuthErrorHandler::logLogoutFailure)
                                .doOnComplete(AuthErrorHandler::logLoggedOut)
                                .onErrorComplete()
                        )
                        .andThen(Single.<T>error(throwable));
            } else {
                // Any other error is passed on unchanged, with no side effects.
                return Single.error(throwable);
            }
        }

        private void invalidateSession() throws Exception {
            // The only place in this class where the Lazy tracker is resolved.
            sessionProvider.get().onUnexpectedLogout();
        }

        private static void logLogoutStarted(Disposable subscription) throws Exception {
            log.debug("Logging out user because of 401 response");
        }

        private static void logLogoutFailure(Throwable error) throws Exception {
            log.error("Failed to log out user:", error);
        }

        private static void logLoggedOut() throws Exception {
            log.debug("User logged out because of server responded with error code 401");
        }

        private static void logCancellingRequests(Disposable subscription) throws Exception {
            log.debug("Cancelling all MAS requests because server responded with error code 401");
        }

        private static void logRequestsCancelled() throws Exception {
            log.debug("All MAS requests cancelled");
        }

        private static void logCancelFailure(Throwable error) throws Exception {
            log.error("Failed to cancel MAS requests: ", error);
        }
    }
}
