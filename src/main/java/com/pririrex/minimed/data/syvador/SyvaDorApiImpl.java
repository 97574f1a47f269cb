/*
 * Implements each backend call as a lazy RxJava pipeline. The builder supplies a
 * Single<MASRequest>, executor.execute sends it, stringTransformer turns the response into a
 * String, and Gson parses it into the model type where one is returned. Nothing is built or sent
 * until a caller subscribes. Every stage logs start, success and error through one shared logger.
 * The Completable methods drop the response with ignoreElement. The snapshot upload logs a copy of
 * its body with the encrypted data swapped for a placeholder.
 */
package com.pririrex.minimed.data.syvador;

import com.ca.mas.foundation.MASRequest;
import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.converters.ResponseCodeToUserConsentsTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSecureSnapshotControlResponse;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.OneTimeCodeResponse;
import com.pririrex.minimed.data.syvador.model.SnapshotPayload;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.syvador.model.UserCurrentConsentResultsResponse;

import io.reactivex.Single;
import io.reactivex.Completable;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics3.AppAnalyticsData;

import diagnostics.DiagnosticLogData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 *  Implementation of the {@link SyvaDorApi}
 */
public class SyvaDorApiImpl implements SyvaDorApi {

    /**
     * The logger is named by a plain string rather than by the class, so all entries appear under
     * "SyvaDorApi".
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("SyvaDorApi");
    /**
     * This text replaces the snapshot payload's data field in the logged copy of an upload.
     */
    private static final String ENCRYPTED_SNAPSHOT_DATA_PLACEHOLDER_VALUE_FOR_LOGGING = "encrypted_data";

    /**
     * The same Gson instance parses every response body and also serializes the snapshot copy used
     * for logging.
     */
    private final Gson gson;
    private final MasRequestBuilder builder;
    private final MasRequestExecutor executor;
    /**
     * This function is applied with map to turn an executed MAS response into its body String
     * before parsing.
     */
    private final MasResponseToStringTransformer stringTransformer;

    /**
     * The constructor is package-private, so only code in this package can build an instance with
     * its collaborators.
     */
    SyvaDorApiImpl(Gson gson, MasRequestBuilder builder, MasRequestExecutor executor, MasResponseToStringTransformer stringTransformer) {
        this.gson = gson;
        this.builder = builder;
        this.executor = executor;
        this.stringTransformer = stringTransformer;
    }

    /**
     * Builds a loggable JSON form of a snapshot: a new payload keeps the client metrics and pump
     * info but carries the placeholder in place of the data. The original snapshot is not changed.
     * The JSON is returned as a string, or null if Gson's output cannot be parsed as a JSONObject.
     */
    private String substituteEncryptedSnapshotDataWithPlaceholderForLogging(BleNgpSnapshot snapshot) {
        SnapshotPayload snapshotPayload = snapshot.getPayload();
        SnapshotPayload snapSnapshotPayload = new SnapshotPayload()
                .data(ENCRYPTED_SNAPSHOT_DATA_PLACEHOLDER_VALUE_FOR_LOGGING)
                .clientSnapshotMetrics(snapshotPayload.getClientSnapshotMetrics())
                .pumpInfo(snapshotPayload.getPumpInfo());

        // The header is reused as it is, so everything except the payload data appears in the log.
        BleNgpSnapshot secureSnapshot = new BleNgpSnapshot()
                .header(snapshot.getHeader())
                .payload(snapSnapshotPayload);

        JSONObject jsonBody = null;
        try {
            // The Gson string is parsed back through org.json only to get a string from
            // JSONObject.toString(). A parse failure is swallowed and yields null.
            jsonBody = new JSONObject(gson.toJson(secureSnapshot));
        } catch (JSONException e) {
            return null;
        }
        return jsonBody.toString();
    }

    @Override
    public Single<String> deregisterForPushNotifications(String protocol, String url) {
        final Single<MASRequest> masRequest = builder.buildPushNotificationsDeregistrationRequest(protocol, url);

        // Deregistration emits the body string itself. The error log concatenates the throwable,
        // so its toString is logged without a stack trace.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started push notification deregistration"))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(resultString -> LOGGER.debug("PDE deregistration success: " + resultString))
                .doOnError(throwable -> LOGGER.error("PDE deregistration failed: " + throwable));
    }

    @Override
    public Single<OneTimeCodeResponse> getOneTimeCode() {
        final Single<MASRequest> requestObservable = builder.buildOneTimeCodeRequest();
        // doOnError comes before the Gson map, so a malformed body that fails to parse reaches the
        // subscriber without this error log entry. The same order is used in the other parsing
        // methods.
        return requestObservable
                .doOnSubscribe(subscription -> LOGGER.debug("Started loading the One Time Code."))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("Received the One Time Code."))
                .doOnError(throwable -> LOGGER.error("Failed to process the One Time Code: ", throwable))
                .map(response -> gson.fromJson(response, OneTimeCodeResponse.class));
    }


    @Override
    public Single<BleNgpSecureSnapshotControlResponse> getSecureSnapshotControlMetadata(String baseStorageUrl, String manufacturingState) {
        final Single<MASRequest> requestObservable = builder.buildSecureSnapshotControlMetadataRequest(baseStorageUrl, manufacturingState);
        // The request body is logged as JSON before execution. Calling getBody() here assumes the
        // built metadata request has a body.
        return requestObservable
                .doOnSubscribe(subscription -> LOGGER.debug("Started loading Secure Snapshot Control Metadata."))
                .doOnSuccess(masRequest -> LOGGER.debug("Secure Snapshot Control Metadata request body: {}", masRequest.getBody().getContentAsJsonValue()))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("Received Secure Snapshot Control Metadata. Response: {}", response))
                .doOnError(throwable -> LOGGER.error("Failed to process secure snapshot control metadata.", throwable))
                .map(response -> gson.fromJson(response, BleNgpSecureSnapshotControlResponse.class));
    }

    @Override
    public Single<BleNgpSecureSnapshotControlResponse> getSecureSnapshotControlRepos(String path, BleNgpSnapshot secureSnapshot) {
        // The read window is the interface constant "all", so callers cannot choose another
        // window.
        final Single<MASRequest> requestObservable =
            builder.buildSecureSnapshotControlReposRequest(path, secureSnapshot, SECURE_SNAPSHOT_CONTROL_REPOS_READ_WINDOW);

        return requestObservable
            .doOnSubscribe(subscription -> LOGGER.debug("Started loading Secure Snapshot Control Repositories."))
            .doOnSuccess(masRequest -> LOGGER.debug("Secure Snapshot Control Repositories request body:{}", masRequest.getBody().getContentAsJsonValue()))
            .flatMap(executor::execute)
            .map(stringTransformer)
            .doOnSuccess(response -> LOGGER.debug("Received Secure Snapshot Control Repositories. Response: {}", response))
            .doOnError(throwable -> LOGGER.error("Failed to process Secure Snapshot Control Repositories: ", throwable))
            .map(response -> gson.fromJson(response, BleNgpSecureSnapshotControlResponse.class));
    }

    @Override
    public Single<UserConsentStatus> getUserConsentStatus() {
        final Single<MASRequest> requestObservable = builder.buildUserConsentsStatusRequest();
        // Any successful response maps to ACCEPTED regardless of its content. Errors are handed to
        // ResponseCodeToUserConsentsTransformer, and because the logging steps come after it, the
        // success log shows whatever status it resumes with. The error log shows only errors it
        // passes on.
        return requestObservable
                .doOnSubscribe(subscription -> LOGGER.debug("Started loading user consent status."))
                .flatMap(executor::execute)
                .map(masResponse -> UserConsentStatus.ACCEPTED)
                .onErrorResumeNext(new ResponseCodeToUserConsentsTransformer())
                .doOnSuccess(userConsentStatus -> LOGGER.debug("Received user consents status. Response: {}", userConsentStatus))
                .doOnError(throwable -> LOGGER.error("Failed to process user consents status: ", throwable));
    }

    @Override
    public Single<UserCurrentConsentResultsResponse> getUserCurrentConsentResult() {
        final Single<MASRequest> requestObservable = builder.buildUserCurrentConsentResultsRequest();
        return requestObservable
            .doOnSubscribe(subscription -> LOGGER.debug("Started loading of user current consent results."))
            .flatMap(executor::execute)
            .map(stringTransformer)
            .doOnSuccess(response -> LOGGER.debug("Received user current consent results. Response: {}", response))
            .doOnError(throwable -> LOGGER.error("Failed to process user current consent results: ", throwable))
            .map(response -> gson.fromJson(response, UserCurrentConsentResultsResponse.class));
    }

    @Override
    public Completable postDiagnosticCode(String protocol, Integer diagnosticCode) {
            final Single<MASRequest> masRequest = builder.buildPostDiagnosticCodeRequest(protocol, diagnosticCode);
            // The raw MAS response is logged without stringTransformer, then dropped by
            // ignoreElement, so callers see only completion or error.
            return masRequest
                    .doOnSubscribe(s -> LOGGER.debug("Started uploading diagnostic code."))
                    .flatMap(executor::execute)
                    .doOnSuccess(masResponse -> LOGGER.debug("Diagnostic code uploaded. Response: {}", masResponse))
                    .doOnError(throwable -> LOGGER.error("Failed to process diagnostic code: ", throwable))
                    .ignoreElement();
    }

    @Override
    public Completable sendAnalyticsData(String protocol, String url, AppAnalyticsData analyticsData) {
        final Single<MASRequest> masRequest = builder.buildApplicationAnalyticsRequest(protocol, url, analyticsData);

        // The analytics body is logged before the request is sent. The response is converted to a
        // string only for the success log and then discarded.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started analytics data uploading."))
                .doOnSuccess(r -> LOGGER.debug("Analytics request body: {}", r.getBody().getContentAsJsonValue()))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("Analytics data uploaded. Response: {}", response))
                .doOnError(throwable -> LOGGER.error("Failed to upload analytics data: ", throwable))
                .ignoreElement();
    }

    @Override
    public Completable postSecureSnapshot(String path, BleNgpSnapshot secureSnapshot) {

        final Single<MASRequest> masRequest = builder.buildPostSecureSnapshotRequest(path, secureSnapshot);

        // The placeholder copy is built inside doOnSuccess as a direct argument, so it is computed
        // on each emission whatever the log level is. The logged text may be "null" if the JSON
        // round-trip fails.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started uploading the Secure Snapshot."))
                .doOnSuccess(r -> LOGGER.debug("Secure Snapshot request body: {}", substituteEncryptedSnapshotDataWithPlaceholderForLogging(secureSnapshot)))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("The Secure Snapshot uploaded successfully. Response: {}", response))
                .doOnError(throwable -> LOGGER.error("Failed to process the Secure Snapshot: ", throwable))
                .ignoreElement();
    }

    @Override
    public Single<String> registerForPushNotifications(String protocol, String url, String pushNotificationsExtendedIdentifier) {
        final Single<MASRequest> masRequest = builder.buildPushNotificationsRegistrationRequest(protocol, url, pushNotificationsExtendedIdentifier);

        // Registration emits the response body string to the caller, with errors logged through
        // concatenation as in deregistration.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started push notification registration"))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(resultString -> LOGGER.debug("PDE registration success: " + resultString))
                .doOnError(throwable -> LOGGER.error("PDE registration failed: " + throwable));
    }

    @Override
    public Completable sendDiagnosticLogs(String protocol, String url, DiagnosticLogData diagnosticLogData) {
        final Single<MASRequest> masRequest = builder.buildDiagnosticLogsRequest(protocol, url, diagnosticLogData);

        // The diagnostic log upload completes once the body string is read, and the body is used
        // only for the success log.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started diagnostic logs uploading."))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("Diagnostic logs uploaded. Response: {}", response))
                .doOnError(throwable -> LOGGER.error("Failed to upload diagnostic logs: ", throwable))
                .ignoreElement();
    }

    @Override
    public Completable postPeriodicMessage(BleNgpPeriodic periodic) {

        final Single<MASRequest> masRequest = builder.buildPostPeriodicRequest(periodic);

        // Two separate doOnSuccess steps log the request headers and then the body, both before
        // execution, so both appear even if sending later fails.
        return masRequest
                .doOnSubscribe(s -> LOGGER.debug("Started uploading periodic message."))
                .doOnSuccess(r -> LOGGER.debug("Periodic message request header: {}", r.getHeaders()))
                .doOnSuccess(r -> LOGGER.debug("Periodic message request body: {}", r.getBody().getContentAsJsonValue()))
                .flatMap(executor::execute)
                .map(stringTransformer)
                .doOnSuccess(response -> LOGGER.debug("Periodic message uploaded. Response: {}", response))
                .doOnError(throwable -> LOGGER.error("Failed to process periodic message: ", throwable))
                .ignoreElement();
    }


}
