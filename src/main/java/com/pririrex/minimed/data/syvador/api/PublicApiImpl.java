/*
 * Fetches public server resources as RxJava Singles by chaining a request from MasRequestBuilder
 * through MasRequestExecutor and then a response transformer. Every method has the same shape:
 * build the request Single, flatMap it through the executor, log on subscribe, success and error,
 * then turn the response into a String or an InputStream. For JSON endpoints the text is then
 * parsed with Gson into a model. Only discovery first passes the raw response through the
 * signature validation transformer. The collaborators are injected once and shared by all calls,
 * and no per-request state is kept here.
 */
package com.pririrex.minimed.data.syvador.api;

import com.google.gson.Gson;
import com.pririrex.minimed.data.syvador.converters.DiscoverySignatureValidationTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStreamTransformer;
import com.pririrex.minimed.data.syvador.converters.MasResponseToStringTransformer;
import com.pririrex.minimed.data.syvador.mas.MasRequestBuilder;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublicApiImpl implements PublicApi {
    private static final Logger LOGGER = LoggerFactory.getLogger("PublicApi");

    private final Gson gson;
    private final MasRequestBuilder builder;
    private final MasRequestExecutor executor;
    private final MasResponseToStringTransformer stringTransformer;
    private final MasResponseToStreamTransformer streamTransformer;
    /**
     * Used only by discover(), where it is applied to the executor's raw response before
     * stringTransformer sees it.
     */
    private final DiscoverySignatureValidationTransformer discoverySignatureValidationTransformer;

    public PublicApiImpl(Gson gson,
                         MasRequestBuilder builder,
                         MasRequestExecutor executor,
                         MasResponseToStringTransformer stringTransformer,
                         MasResponseToStreamTransformer streamTransformer,
                         DiscoverySignatureValidationTransformer discoverySignatureValidationTransformer
    ) {
        this.gson = gson;
        this.builder = builder;
        this.executor = executor;
        this.stringTransformer = stringTransformer;
        this.streamTransformer = streamTransformer;
        this.discoverySignatureValidationTransformer = discoverySignatureValidationTransformer;
    }

    @Override
    public Single<ApiDiscovery> discover() {
        // Validation runs before stringTransformer, so the check sees the unconverted executor
        // response. An exception thrown in either map step fails the Single and is logged by
        // doOnError. The Gson parse sits after doOnError, so a JSON parse failure fails the Single
        // without that log line. The success log prints the raw text before it is parsed.
        return builder.buildDiscoveryRequest()
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading discovery data."))
                .map(discoverySignatureValidationTransformer::apply)
                .map(stringTransformer)
                .doOnSuccess(url -> LOGGER.debug("Received discovery data. Response: {}", url))
                .doOnError(exception -> LOGGER.error("Failed to process a discovery data: ", exception))
                .map(response -> gson.fromJson(response, ApiDiscovery.class));
    }

    @Override
    public Single<CountriesLanguagesResponse> getAvailableCountriesLanguages() {
        // No signature check is applied here; the text goes straight to Gson. If Gson returns
        // null, for example for an empty body, RxJava's map rejects the null value and the Single
        // fails with a NullPointerException.
        return builder.buildCountriesMappingRequest()
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading list of user instructions."))
                .map(stringTransformer)
                .doOnSuccess(url -> LOGGER.debug("List of countries languages downloaded. Response {}", url))
                .doOnError(exception -> LOGGER.error("Failed to process a list of countries languages: ", exception))
                .map(response -> gson.fromJson(response, CountriesLanguagesResponse.class));
    }

    @Override
    public Single<String> getDeviceConfiguration(String countryCode, String deviceGroup) {
        // Returns the configuration as raw text with no parsing, leaving interpretation to the
        // caller. countryCode and deviceGroup are handed unchanged to the builder.
        return builder.buildDeviceConfigurationRequest(countryCode, deviceGroup)
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading device configuration."))
                .map(stringTransformer)
                .doOnSuccess(url -> LOGGER.debug("Received device configuration. Response: {}", url))
                .doOnError(exception -> LOGGER.error("Failed to process device configuration: ", exception));
    }

    @Override
    public Single<InputStream> getEula() {
        // Emits the InputStream produced by streamTransformer. Nothing in this chain reads or
        // closes it, so the subscriber owns it. The success log omits the body, unlike the text
        // endpoints.
        return builder.buildEulaRequest()
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading EULA file."))
                .map(streamTransformer)
                .doOnSuccess(url -> LOGGER.debug("EULA file received."))
                .doOnError(exception -> LOGGER.error("Failed to process EULA file: ", exception));
    }

    @Override
    public Single<LanguagesInstructionsResponse> getLanguagesInstructions() {
        // Same text-then-Gson path as getAvailableCountriesLanguages, parsed into
        // LanguagesInstructionsResponse, with no signature check.
        return builder.buildLanguagesMappingRequest()
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading list of languages instructions."))
                .map(stringTransformer)
                .doOnSuccess(url -> LOGGER.debug("List of languages instructions downloaded. Response {}", url))
                .doOnError(exception -> LOGGER.error("Failed to process a list of languages instructions: ", exception))
                .map(response -> gson.fromJson(response, LanguagesInstructionsResponse.class));
    }

    @Override
    public Single<String> getSsoEndpointConfiguration(String countryCode) {
        // Same raw-text path as getDeviceConfiguration, but the request is keyed only by
        // countryCode.
        return builder.buildSsoConfigurationRequest(countryCode)
                .flatMap(executor::execute)
                .doOnSubscribe(url -> LOGGER.debug("Started loading SSO configuration."))
                .map(stringTransformer)
                .doOnSuccess(url -> LOGGER.debug("Received SSO configuration. Response: {}", url))
                .doOnError(exception -> LOGGER.error("Failed to process SSO configuration: ", exception));
    }

    @Override
    public Single<List<UserConsentConfiguration>> getUserConsentConfiguration(String instructionsId) {
        // The body is parsed into an array and wrapped with Arrays.asList, giving a fixed-size
        // list backed by that array. Adding or removing elements throws
        // UnsupportedOperationException. If the JSON body is null, Gson returns null and
        // Arrays.asList throws. That fails the Single after the doOnError step, so the failure is
        // not logged there.
        return builder.buildUserConsentConfigurationRequest(instructionsId)
                .flatMap(executor::execute)
                .doOnSubscribe(s -> LOGGER.debug("Starting loading user consents configuration."))
                .map(stringTransformer)
                .doOnSuccess(s -> LOGGER.debug("User consent configuration received. Response: {}", s))
                .doOnError(throwable -> LOGGER.error("Failed to process user consent configuration: ", throwable))
                .map(response -> Arrays.asList(gson.fromJson(response, UserConsentConfiguration[].class)));
    }

    @Override
    public Single<InputStream> getUserInstruction(String instructionId) {
        // Stream path like getEula, but the request is keyed by instructionId; the subscriber
        // receives the unread stream and is responsible for closing it.
        return builder.buildUserInstructionsRequest(instructionId)
                .flatMap(executor::execute)
                .doOnSubscribe(s -> LOGGER.debug("Starting loading user instruction file."))
                .map(streamTransformer)
                .doOnSuccess(s -> LOGGER.debug("User instruction file received."))
                .doOnError(throwable -> LOGGER.error("Failed to process user instruction file: ", throwable));
    }
}
