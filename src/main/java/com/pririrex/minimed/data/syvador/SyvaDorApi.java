package com.pririrex.minimed.data.syvador;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSecureSnapshotControlResponse;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;

import io.reactivex.Single;
import io.reactivex.Completable;

import app.analytics3.AppAnalyticsData;

import diagnostics.DiagnosticLogData;

/**
 * It encapsulates the communication with the SyvaDor back-end.
 */
public interface SyvaDorApi {

    /**
     * The implementation always passes this read window to the repositories request builder.
     * Interface fields are implicitly public static final.
     */
    String SECURE_SNAPSHOT_CONTROL_REPOS_READ_WINDOW = "all";


    /**
     * Get the Secure Snapshot control metadata from the SyvaDor backend.
     *
     * @param path               root path of the metadata request
     * @param manufacturingState manufacturing state of the pump
     * @return the Secure Snapshot control metadata
     */
    Single<BleNgpSecureSnapshotControlResponse> getSecureSnapshotControlMetadata(String path, String manufacturingState);


    /**
     * Get the Secure Snapshot control repositories from the SyvaDor backend.
     *
     * @param path root path of the repositories request
     * @param body {@link BleNgpSnapshot}
     * @return the Secure Snapshot control repositories
     */
    Single<BleNgpSecureSnapshotControlResponse> getSecureSnapshotControlRepos(String path, BleNgpSnapshot body);

    /**
     * Get information about a user's consents.
     */
    Single<UserConsentStatus> getUserConsentStatus();

    /**
     * Fetch the consent results for the current user from the SyvaDor backend.
     */
    Single<UserCurrentConsentResultsResponse> getUserCurrentConsentResult();

    /**
     * Fetch One Time Code from SyvaDor back-end.
     */
    Single<OneTimeCodeResponse> getOneTimeCode();

    /**
     * Upload application analytics data to the given url, using the given protocol.
     */
    Completable sendAnalyticsData(String protocol, String url, AppAnalyticsData analyticsData);

    /**
     * Post the Secure Snapshot to the SyvaDor backend.
     */
    Completable postSecureSnapshot(String path, BleNgpSnapshot secureSnapshot);

    /**
     * Deregister application instance from push notifications.
     */
    Single<String> deregisterForPushNotifications(String protocol, String url);

    /**
     * Register application instance to push notifications.
     */
    Single<String> registerForPushNotifications(String protocol, String registerUrl, String pushExtendedIdentifier);

    /**
     * Send collected logs for diagnostic purposes.
     */
    Completable sendDiagnosticLogs(String protocol, String logUrl, DiagnosticLogData logData);

    /**
     * Post the periodic message to SyvaDor.
     *
     * @param periodic {@link BleNgpPeriodic}
     */
    Completable postPeriodicMessage(BleNgpPeriodic periodic);

    /**
     * Post the diagnostic code to SyvaDor.
     *
     * @param protocol       protocol of the request
     * @param diagnosticCode the diagnostic code
     */
    Completable postDiagnosticCode(String protocol, Integer diagnosticCode);
}
