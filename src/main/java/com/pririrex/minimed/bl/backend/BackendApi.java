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
 * BackendApi provide a set of simple operations that can be executed on SyvaDor backend.
 */
public interface BackendApi {

    /**
     * Special purpose editor to update backend settings.
     */
    interface SyncSettingsEditor {
        /**
         * Enable or disable synchronization with the backend.
         */
        void setSyncEnabled(boolean enabled);

        /**
         * Saves updated configuration.
         */
        Completable save();
    }

    /**
     * Creates a new instance of sync settings editor. Sync settings editor allows to modify backend
     * settings.
     */
    SyncSettingsEditor createSettingsEditor();

    /**
     * Resets back end configuration to default values.
     */
    Completable resetSyncSettings();

    /**
     * Gets the list of approved configuration for the specified platform and application.
     *
     * @param platformId       a platform id.
     * @param appVersionNumber an application version number.
     * @return approved configurations
     */
    Single<MobileApprovedConfigurations> getApprovedConfigurations(
            String platformId, String appVersionNumber);

    /**
     * Posts a periodic message to the SyvaDor.
     *
     * @param periodic a periodic message.
     * @return an operation to await.
     */
    Completable postPeriodic(BleNgpPeriodic periodic);

    /**
     * Discover SyvaDor API.
     *
     * @return API discovery result.
     */
    Single<ApiDiscovery> discover();

    /**
     * Checks if synchronization with the backend is enabled.
     *
     * @return <tt>true</tt> if enabled, otherwise <tt>false</tt>
     */
    Single<Boolean> isSyncEnabled();

    /**
     * Gets the results of the user's current consent.
     *
     * @return the results of the user's current consent.
     */
    Single<UserCurrentConsentResultsResponse> getCurrentConsentResults();

    /**
     * Sends a secure snapshot to the SyvaDor.
     *
     * @param repositoryUrl a repository URL.
     * @param snapshot      a snapshot.
     * @return an operation to await.
     */
    Completable postSecureSnapshot(String repositoryUrl, BleNgpSnapshot snapshot);

    /**
     * Gets available countries and languages
     *
     * @return CountriesLanguagesResponse
     */
    Single<CountriesLanguagesResponse> getAvailableCountriesLanguages();

    /**
     * Gets EULA
     *
     * @return InputStream
     */
    Single<InputStream> getEula();

    /**
     * Gets languages instructions
     *
     * @return LanguagesInstructionsResponse
     */
    Single<LanguagesInstructionsResponse> getLanguagesInstructions();

    /**
     * Gets one time code
     *
     * @return OneTimeCodeResponse
     */
    Single<OneTimeCodeResponse> getOneTimeCode();

    /**
     * Gets the SSO endpoint configuration.
     *
     * @param configLocatorId Config locator id
     * @return SSO endpoint configuration as string
     */
    Single<String> getSsoEndpointConfiguration(String configLocatorId);

    /**
     * Gets user consent configurations for consent type
     *
     * @return UserConsent List<UserConsentConfiguration>
     */
    Single<List<UserConsentConfiguration>> getUserConsentConfiguration(String consentType);

    /**
     * Gets user consent status
     *
     * @return UserConsentStatus
     */
    Single<UserConsentStatus> getUserConsentStatus();

    /**
     * Gets user instruction
     *
     * @return InputStream
     */
    Single<InputStream> getUserInstruction(String userInstructionId);

    /**
     * Gets a list of tokens for uploading repositories for a secure metadata snapshot.
     *
     * @return list of repositories
     */
    Single<List<SecureRepositoryToken>> getSecureSnapshotMetadataRepositories(String token, String snapshotId);

    /**
     * Observes sync enabled status.
     *
     * @return a stream that will notify whenever sync status changed
     */
    Flowable<Boolean> observeSyncEnabled();

    /**
     * Gets a list of tokens for uploading repositories for a secure snapshot.
     *
     * @return list of repositories
     */
    Single<List<SecureRepositoryToken>> getSecureSnapshotRepositories(String token, BleNgpSnapshot snapshot);

    /**
     * Posts a diagnostic code to backend.
     *
     * @param diagnosticUrl URL
     * @param diagnosticCode code to post
     * @return completable
     */
    Completable postDiagnosticCode(String diagnosticUrl, Integer diagnosticCode);

    /**
     * Posts an analytics data event to backend.
     *
     * @param dataUrl  URL
     * @param token authorization token
     * @param analyticsData App Analytics data
     * @return completable
     */
    Completable sendAnalyticsData(String dataUrl, String token, AppAnalyticsData analyticsData);

    /**
     * Posts a diagnostic log event to backend.
     *
     * @param dataUrl  URL
     * @param token authorization token
     * @param diagnosticLogData diagnostic log data
     * @return completable
     */
    Completable sendDiagnosticLogs(String dataUrl, String token, DiagnosticLogData diagnosticLogData);
}
