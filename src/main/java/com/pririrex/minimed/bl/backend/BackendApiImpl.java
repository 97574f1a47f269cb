package com.pririrex.minimed.bl.backend;

import app.request.RequestRetryTransformers;
import app.request.RetryProcedures;

import app.analytics3.AppAnalyticsData;

import diagnostics.DiagnosticLogData;

import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations;
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse;
import com.pririrex.minimed.data.syvador.model.SecureRepositoryToken;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.List;

/**
 * This class implements syvador backend api functionality.
 */
public class BackendApiImpl implements BackendApi2 {

    private final BackendApi delegate;
    private final IncompleteUserConsentHandler consentHandler;
    private final AbsentProfileGuard profileGuard;
    private final RetryProcedures retryProcedures;

    BackendApiImpl(BackendApi delegate,
            IncompleteUserConsentHandler consentHandler,
            AbsentProfileGuard profileGuard,
            RetryProcedures retryProcedures) {

        this.delegate = delegate;
        this.consentHandler = consentHandler;
        this.profileGuard = profileGuard;
        this.retryProcedures = retryProcedures;
    }

    @Override
    public BackendApi.SyncSettingsEditor getCredentials() {
        return delegate.createSettingsEditor();
    }

    @Override
    public Completable logout() {
        // Not gated on consent and not wrapped in any retry.
        return delegate.resetSyncSettings();
    }

    @Override
    public Single<MobileApprovedConfigurations> getMobileApprovedConfigurations(final String countryDialCode, final String language) {
        // Singles in this class use timeoutAndRetryTransformer; Completable uploads use
        // retryTransformer, which adds no timeout.
        return delegate
                .getApprovedConfigurations(countryDialCode, language)
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.whitelistRetrieving().build()));
    }

    @Override
    public Completable sendBlePeriodic(final BleNgpPeriodic ngpPeriodic) {
        // Order matters: andThen subscribes each step only after the previous one completes, so a
        // failed consent or profile check stops the upload. The delegate call itself is made now,
        // while the chain is built; only its subscription waits for the checks.
        return consentHandler.validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.postPeriodic(ngpPeriodic))
                .compose(RequestRetryTransformers.retryTransformer(retryProcedures.periodicDataUpload().build()));
    }

    @Override
    public Single<ApiDiscovery> discover() {
        return delegate.discover()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.discovery().build()));
    }


    @Override
    public Single<Boolean> checkAuthenticated() {
        // Passed through as is, with no timeout or retry; observeAuthenticated is passed through
        // the same way.
        return delegate.isSyncEnabled();
    }

    @Override
    public Flowable<Boolean> observeAuthenticated() {
        return delegate.observeSyncEnabled();
    }

    @Override
    public Single<UserCurrentConsentResultsResponse> getUserCurrentConsentResults() {
        return delegate.getCurrentConsentResults()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.userCurrentConsentResults().build()));
    }

    /**
     * Same order as sendBlePeriodic. The retry transformer is composed last, so it wraps the
     * consent and profile checks as well as the post.
     */
    @Override
    public Completable sendBleSnapshot(final String transferId, final BleNgpSnapshot ngpSnapshot) {
        return consentHandler
                .validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.postSecureSnapshot(transferId, ngpSnapshot))
                .compose(RequestRetryTransformers.retryTransformer(retryProcedures.postingSnapshot().build()));
    }

    @Override
    public Single<CountriesLanguagesResponse> getAvailableCountriesLanguages() {
        return delegate.getAvailableCountriesLanguages()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.availableCountriesLanguages().build()));
    }

    @Override
    public Single<InputStream> getEula() {
        return delegate.getEula()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.eula().build()));
    }

    @Override
    public Single<LanguagesInstructionsResponse> getLanguagesInstructions() {
        return delegate.getLanguagesInstructions()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.languagesInstructions().build()));
    }

    @Override
    public Single<OneTimeCodeResponse> getOneTimeCode() {
        return delegate.getOneTimeCode()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.oneTimeCode().build()));
    }

    @Override
    public Single<String> getSsoEndpointConfiguration(final String endPoint) {
        return delegate.getSsoEndpointConfiguration(endPoint)
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.ssoConfiguration().build()));
    }

    @Override
    public Single<List<UserConsentConfiguration>> getUserConsentConfiguration(final String language) {
        return delegate.getUserConsentConfiguration(language)
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.userConsentsConfiguration().build()));
    }

    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        return delegate.getUserConsentStatus()
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.userConsentsStatus().build()));
    }

    @Override
    public Single<InputStream> getUserInstruction(final String language) {
        return delegate.getUserInstruction(language)
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.userInstruction().build()));
    }

    @Override
    public Single<List<SecureRepositoryToken>> getSecureRepositoryTokens(final String transferId,
            final String currentTimestampIso) {

        // Runs consent, then profile, then the token request; andThen turns the Completable checks
        // into a Single.
        return consentHandler.validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.getSecureSnapshotMetadataRepositories(transferId, currentTimestampIso))
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.metadataTokensDownload().build()));
    }

    @Override
    public Single<List<SecureRepositoryToken>> getSecureRepositoryTokensForSnapshot(
            final String transferId,
            final String timestamp,
            final BleNgpSnapshot ngpSnapshot) {

        return consentHandler.validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.getSecureSnapshotRepositories(transferId, ngpSnapshot))
                .compose(RequestRetryTransformers.timeoutAndRetryTransformer(retryProcedures.repositoryTokensDownload().build()));
    }

    @Override
    public Completable postDiagnosticCode(final String eventId, final Integer exceptionCode) {
        // Checked for consent only; unlike the other gated calls, this one skips
        // ensureProfileExists.
        return consentHandler.validateUserConsent()
                .andThen(delegate.postDiagnosticCode(eventId, exceptionCode))
                .compose(RequestRetryTransformers.retryTransformer(retryProcedures.postingDiagnosticCode().build()));
    }

    @Override
    public Completable sendAnalyticsData(final String transferId,
            final String opId,
            final AppAnalyticsData analyticsData) {

        // Shares the diagnosticReport retry policy with sendDiagnosticLogs.
        return consentHandler.validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.sendAnalyticsData(transferId, opId, analyticsData))
                .compose(RequestRetryTransformers.retryTransformer(retryProcedures.diagnosticReport().build()));
    }

    @Override
    public Completable sendDiagnosticLogs(final String eventId, final String opId, final DiagnosticLogData data) {
        return consentHandler.validateUserConsent()
                .andThen(profileGuard.ensureProfileExists())
                .andThen(delegate.sendDiagnosticLogs(eventId, opId, data))
                .compose(RequestRetryTransformers.retryTransformer(retryProcedures.diagnosticReport().build()));
    }

    @Override
    public Single<Boolean> isSyncEnabled() {
        return delegate.isSyncEnabled();
    }

    @Override
    public Flowable<Boolean> observeSyncEnabled() {
        return delegate.observeSyncEnabled();
    }

    @Override
    public Completable clearCache() {
        return delegate.resetSyncSettings();
    }
}
