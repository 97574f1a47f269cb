/*
 * Builds the JSON bodies for outgoing posts, each as a Single that emits one MASRequestBody.
 * Diagnostic and analytics data first pass through their transformers. Periodic and snapshot
 * payloads wait for a User from the identity repository and get its id set in their header. Every
 * path ends in toJson, which serializes with the shared Gson, so a JSON conversion failure reaches
 * the caller as an error of the returned Single.
 */
package com.pririrex.minimed.data.syvador.mas;

import com.ca.mas.foundation.MASRequestBody;
import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.converters.BleNgpDiagnosticRemoteLogTransformer;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.SnapshotControlMetadataBody;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.analytics3.AppAnalyticsData;
import diagnostics.DiagnosticLogData;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Turns SyvaDor payloads into MAS JSON request bodies. Every body goes through toJson, so each
 * payload must serialize to a JSON object.
 */
public class MasRequestBodyBuilderImpl implements MasRequestBodyBuilder {

    /**
     * Used only to look up the User whose id goes into periodic and snapshot headers.
     */
    private final TypedRepository identityRepository;

    private final BleNgpDiagnosticRemoteLogTransformer diagnosticRemoteLogTransformer;

    private final AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer analyticsDataRemoteLogTransformer;

    private final Gson gson;

    MasRequestBodyBuilderImpl(TypedRepository identityRepository,
                              BleNgpDiagnosticRemoteLogTransformer diagnosticRemoteLogTransformer,
                              AppAnalyticsDataToBleNgpDiagnosticRemoteLogTransformer analyticsDataRemoteLogTransformer,
                              Gson gson) {
        this.identityRepository = identityRepository;
        this.diagnosticRemoteLogTransformer = diagnosticRemoteLogTransformer;
        this.analyticsDataRemoteLogTransformer = analyticsDataRemoteLogTransformer;
        this.gson = gson;
    }

    @Override
    public Single<MASRequestBody> buildPostAnalyticsDataBody(String language,
                                                          String region,
                                                          AppAnalyticsData analyticsData) {
        // Single.just evaluates its argument at once, so the transformer runs when this method is
        // called, and an exception from it is thrown here rather than reaching the Single's error
        // path.
        return Single.just(analyticsDataRemoteLogTransformer.apply(language, region, analyticsData))
                     .flatMap(this::toJson);
    }

    @Override
    public Single<MASRequestBody> buildPostDiagnosticLogsBody(String language,
                                                           String region,
                                                           DiagnosticLogData diagnosticLogData) {
        return Single.just(diagnosticRemoteLogTransformer.apply(language, region, diagnosticLogData))
                     .flatMap(this::toJson);
    }

    @Override
    public Single<MASRequestBody> buildPostPeriodicBody(BleNgpPeriodic periodic) {
        // Nothing is serialized until the repository yields a User; its id is set on the periodic
        // header, and that same periodic object then goes to toJson.
        return identityRepository.get(User.class)
                .toSingle()
                .map(user -> {
                    // attach user id
                    periodic.getHeader().setUserId(user.getId());
                    return periodic;
                })
                .flatMap(this::toJson);
    }

    @Override
    public Single<MASRequestBody> buildPostSecureSnapshotControlMetadataBody(String fileHash) {
        // No user lookup here: only the hash goes into the body.
        SnapshotControlMetadataBody body = new SnapshotControlMetadataBody(fileHash);
        return toJson(body);
    }

    @Override
    public Single<MASRequestBody> buildPostSecureSnapshotControlReposBody(BleNgpSnapshot bleNgpSnapshot) {
        return identityRepository.get(User.class)
                .toSingle()
                .map(user -> {
                    // attach user id
                    bleNgpSnapshot.getHeader().setUserId(user.getId());
                    return bleNgpSnapshot;
                })
                .flatMap(this::toJson);
    }

    @Override
    public Single<MASRequestBody> buildPostSecuredSnapshotBody(BleNgpSnapshot bleNgpSnapshot) {
        // Same steps as buildPostSecureSnapshotControlReposBody above.
        return identityRepository.get(User.class)
                .toSingle()
                .map(user -> {
                    // attach user id
                    bleNgpSnapshot.getHeader().setUserId(user.getId());
                    return bleNgpSnapshot;
                })
                .flatMap(this::toJson);
    }

    @Override
    public Single<MASRequestBody> buildPostUserUpdateConfirmationBody(Object body) {
        // Any object is accepted, but toJson needs it to serialize to a JSON object, not to an
        // array or a primitive.
        return toJson(body);
    }

    private Single<MASRequestBody> toJson(Object value) {
        // fromCallable defers serialization to subscription and turns a thrown JSONException into
        // an error; a null value, for example, becomes the text null from Gson, which JSONObject
        // rejects.
        return Single.fromCallable(() -> new JSONObject(gson.toJson(value)))
                .map(MASRequestBody::jsonBody);
    }

}
