package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MASRequest;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;

import app.analytics3.AppAnalyticsData;
import logs.DiagnosticLogData;

import io.reactivex.c0_2;

/**
 * Builds the MAS requests sent to SyvaDor. The post methods take payloads like the ones
 * MasRequestBodyBuilderImpl turns into JSON bodies.
 */
public interface MasRequestBuilder {

    c0_2<MASRequest> buildEulaRequest();

    c0_2<MASRequest> buildUserInstructionsRequest(String language);

    c0_2<MASRequest> buildUserConsentsStatusRequest();

    c0_2<MASRequest> buildCountriesMappingRequest();

    c0_2<MASRequest> buildLanguagesMappingRequest();

    c0_2<MASRequest> buildUserConsentConfigurationRequest(String region);

    c0_2<MASRequest> buildUserCurrentConsentResultsRequest();

    c0_2<MASRequest> buildSsoConfigurationRequest(String region);

    c0_2<MASRequest> buildDiscoveryRequest();

    c0_2<MASRequest> buildDeviceConfigurationRequest(String languageCode, String region);

    c0_2<MASRequest> buildOneTimeCodeRequest();

    /**
     * Language and region are given on every call rather than held by the builder.
     */
    c0_2<MASRequest> buildDiagnosticLogsRequest(String language, String region, DiagnosticLogData diagnosticLogData);

    c0_2<MASRequest> buildPostDiagnosticCodeRequest(String diagnosticCode, int timezoneOffsetInMin);

    c0_2<MASRequest> buildPushNotificationsRegistrationRequest(String appId, String diagnosticId, String userId);

    c0_2<MASRequest> buildPushNotificationsDeregistrationRequest(String diagnosticId, String userId);

    c0_2<MASRequest> buildPostPeriodicRequest(BleNgpPeriodic periodic);

    /**
     * fileId and fileHash refer to the same snapshot file in this method and in the two that
     * follow.
     */
    c0_2<MASRequest> buildSecureSnapshotControlMetadataRequest(String fileId, String fileHash);

    c0_2<MASRequest> buildSecureSnapshotControlReposRequest(String fileId, BleNgpSnapshot bleNgpSnapshot, String fileHash);

    c0_2<MASRequest> buildPostSecureSnapshotRequest(String fileId, BleNgpSnapshot bleNgpSnapshot);

    c0_2<MASRequest> buildApplicationAnalyticsRequest(String language,
                                                     String region,
                                                     AppAnalyticsData analyticsData);
}
