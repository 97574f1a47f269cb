/*
 * Declares the request builders for SyvaDor calls, each returning a Single that emits one
 * MASRequest. Some take no arguments and some take language or region codes. The post builders
 * take the same payload types that MasRequestBodyBuilderImpl serializes.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MASRequest;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import app.analytics3.AppAnalyticsData;
import diagnostics.DiagnosticLogData;

import io.reactivex.Single;

/**
 * Builds the MAS requests sent to SyvaDor. The post methods take payloads like the ones
 * MasRequestBodyBuilderImpl turns into JSON bodies.
 */
public interface MasRequestBuilder {

    Single<MASRequest> buildEulaRequest();

    Single<MASRequest> buildUserInstructionsRequest(String language);

    Single<MASRequest> buildUserConsentsStatusRequest();

    Single<MASRequest> buildCountriesMappingRequest();

    Single<MASRequest> buildLanguagesMappingRequest();

    Single<MASRequest> buildUserConsentConfigurationRequest(String region);

    Single<MASRequest> buildUserCurrentConsentResultsRequest();

    Single<MASRequest> buildSsoConfigurationRequest(String region);

    Single<MASRequest> buildDiscoveryRequest();

    Single<MASRequest> buildDeviceConfigurationRequest(String languageCode, String region);

    Single<MASRequest> buildOneTimeCodeRequest();

    /**
     * Takes the same language, region and diagnostic data that buildPostDiagnosticLogsBody passes
     * to its transformer.
     */
    Single<MASRequest> buildDiagnosticLogsRequest(String language, String region, DiagnosticLogData diagnosticLogData);

    Single<MASRequest> buildPostDiagnosticCodeRequest(String diagnosticCode, int timezoneOffsetInMin);

    Single<MASRequest> buildPushNotificationsRegistrationRequest(String appId, String diagnosticId, String userId);

    Single<MASRequest> buildPushNotificationsDeregistrationRequest(String diagnosticId, String userId);

    Single<MASRequest> buildPostPeriodicRequest(BleNgpPeriodic periodic);

    /**
     * Takes a fileId as well as the hash, whereas buildPostSecureSnapshotControlMetadataBody puts
     * only the hash in its body.
     */
    Single<MASRequest> buildSecureSnapshotControlMetadataRequest(String fileId, String fileHash);

    /**
     * Takes the snapshot and its hash together; the matching body method serializes only the
     * snapshot, with the user id set.
     */
    Single<MASRequest> buildSecureSnapshotControlReposRequest(String fileId, BleNgpSnapshot bleNgpSnapshot, String fileHash);

    Single<MASRequest> buildPostSecureSnapshotRequest(String fileId, BleNgpSnapshot bleNgpSnapshot);

    /**
     * Parameters mirror buildPostAnalyticsDataBody.
     */
    Single<MASRequest> buildApplicationAnalyticsRequest(String language,
                                                     String region,
                                                     AppAnalyticsData analyticsData);
}
