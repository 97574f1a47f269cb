package com.pririrex.minimed.bl.backend;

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

import app.analytics3.AppAnalyticsData;

import diagnostics.DiagnosticLogData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.io.InputStream;
import java.util.List;

/**
 * Backend operations used by the app. In BackendApiImpl, sendBlePeriodic, sendBleSnapshot, both
 * secure repository token calls, postDiagnosticCode, sendAnalyticsData and sendDiagnosticLogs
 * first pass the consent check and may fail with IncompleteUserConsentValidationException. All of
 * these except postDiagnosticCode also run the profile check. The remaining calls go straight to
 * BackendApi. The Single requests among them get a timeout and retry policy, while logout,
 * checkAuthenticated and observeAuthenticated get neither.
 */
public interface BackendApi2 {

    /**
     * @return {@link BackendApi.SyncSettingsEditor} used for editing the synchronization settings.
     */
    BackendApi.SyncSettingsEditor getCredentials();

    /**
     * In BackendApiImpl this resets the delegate's sync settings, with no consent check and no
     * retry.
     */
    Completable logout();

    /**
     * Fetches the {@link MobileApprovedConfigurations} from the server.
     *
     * @param countryDialCode country ID
     * @param language language ID
     * @return single emitting {@link MobileApprovedConfigurations} object
     */
    Single<MobileApprovedConfigurations> getMobileApprovedConfigurations(String countryDialCode, String language);

    /**
     * Uploads a periodic BLE event.
     *
     * @param ngpPeriodic {@link BleNgpPeriodic} model of the periodic event
     * @return completable indicating upload success/failure
     */
    Completable sendBlePeriodic(BleNgpPeriodic ngpPeriodic);

    /**
     * @return {@link Single} emitting {@link ApiDiscovery} fetched from server.
     */
    Single<ApiDiscovery> discover();

    /**
     * @return {@link Single} emitting Boolean value denoting sync state.
     */
    Single<Boolean> checkAuthenticated();

    /**
     * @return {@link Single} emitting {@link UserCurrentConsentResultsResponse} fetched from server.
     */
    Single<UserCurrentConsentResultsResponse> getUserCurrentConsentResults();

    /**
     * Uploads a snapshot.
     *
     * @param transferId transfer identifier
     * @param snapshot {@link BleNgpSnapshot} model to upload
     * @return completable indicating upload success/failure
     */
    Completable sendBleSnapshot(final String transferId, final BleNgpSnapshot snapshot);

    /**
     * @return {@link Single} emitting {@link CountriesLanguagesResponse} fetched from server.
     */
    Single<CountriesLanguagesResponse> getAvailableCountriesLanguages();

    /**
     * @return {@link Single} emitting {@link InputStream} of the EULA document.
     */
    Single<InputStream> getEula();

    /**
     * @return {@link Single} emitting {@link LanguagesInstructionsResponse} fetched from server.
     */
    Single<LanguagesInstructionsResponse> getLanguagesInstructions();

    /**
     * @return {@link Single} emitting {@link OneTimeCodeResponse} fetched from server.
     */
    Single<OneTimeCodeResponse> getOneTimeCode();

    /**
     * Fetches the endpoint configuration for single sign on.
     *
     * @param webEndpoint {@link String} webEndpoint link
     * @return {@link Single} emitting the configuration as {@link String}
     */
    Single<String> getSsoEndpointConfiguration(String webEndpoint);

    /**
     * Fetches the list of {@link UserConsentConfiguration} for the given language.
     *
     * @param language language ID
     * @return {@link Single} emitting {@link List} of {@link UserConsentConfiguration} fetched from server
     */
    Single<List<UserConsentConfiguration>> getUserConsentConfiguration(String language);

    /**
     * @return {@link Single} emitting {@link UserConsentStatus} fetched from server.
     */
    Single<UserConsentStatus> getUserConsentStatus();

    /**
     * Fetches user instructions for given language.
     *
     * @param language language ID
     * @return {@link Single} emitting the instructions as {@link InputStream}
     */
    Single<InputStream> getUserInstruction(final String language);

    /**
     * @param transferId transfer identifier
     * @param currentTimestampIso current timestamp
     * @return {@link Single} emitting the list of {@link SecureRepositoryToken}
     */
    Single<List<SecureRepositoryToken>> getSecureRepositoryTokens(final String transferId,
            final String currentTimestampIso);

    /**
     * @return stream of Boolean values denoting sync state.
     */
    Flowable<Boolean> observeAuthenticated();

    /**
     * @param transferId transfer identifier
     * @param ngpSnapshot {@link BleNgpSnapshot} model
     * @return {@link Single} emitting the list of {@link SecureRepositoryToken}
     */
    Single<List<SecureRepositoryToken>> getSecureRepositoryTokensForSnapshot(final String transferId,
            final String timestamp,
            final BleNgpSnapshot ngpSnapshot);

    /**
     * Posts a diagnostic code.
     *
     * @param id {@link String} representing transfer id
     * @param exceptionCode {@link Integer} representing exception code
     * @return {@link Completable} representing API call result
     */
    Completable postDiagnosticCode(final String id, final Integer exceptionCode);

    /**
     * Sends analytics data.
     *
     * @param opId            {@link String} representing operation id
     * @param transferId      {@link String} representing transfer id
     * @param analyticsData   analytics data to send
     * @return {@link Completable} representing API call result
     */
    Completable sendAnalyticsData(final String opId,
            final String transferId,
            final AppAnalyticsData analyticsData);

    /**
     * Sends diagnostic logs to backend.
     *
     * @param eventId event ID
     * @param opId operation id
     * @param data diagnostic logs aggregated data model
     * @return status of network operation
     */
    Completable sendDiagnosticLogs(final String eventId, final String opId, final DiagnosticLogData data);


    /**
     * Reads whether synchronization with the backend is enabled.
     *
     * @return {@link Single} emitting the current setting
     */
    Single<Boolean> isSyncEnabled();

    /**
     * Observes whether synchronization with the backend is enabled.
     *
     * @return a stream that emits the current setting and each change
     */
    Flowable<Boolean> observeSyncEnabled();

    /**
     * Forgets what is kept for the signed-in user: the sync setting goes back to its default.
     *
     * @return {@link Completable} representing the reset
     */
    Completable clearCache();
}
