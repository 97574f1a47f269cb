/*
 * Builds the public API URIs from three sources. The discovery and device-configuration endpoints
 * use a base string fixed at construction. The EULA, instruction and mapping files use the stored
 * public base. The consent configuration uses the stored SyvaDor API base. The SSO endpoint just
 * parses the URL it is given.
 */
package com.pririrex.minimed.data.syvador.api;

import android.net.Uri;

import com.pririrex.minimed.data.repository.KeyedRepository;

import io.reactivex.Single;

import java.util.Locale;

/**
 * Endpoint builder for the PublicApi.
 */
public class PublicApiEndpointBuilderImpl implements PublicApiEndpointBuilder {

  private static final String EULA_FILE_ENDPOINT = "%s/eula/EULA.zip";

  private static final String USER_INSTRUCTION_FILE_ENDPOINT = "%s/ifu_v3/%s.zip";

  private static final String USER_CONSENT_CONFIGURATION_ENDPOINT =
      "%s/consents?role=patient&audiences=bleapp&country=%s";
  private static final String LANGUAGES_MAPPING_ENDPOINT = "%s/ifu_v3/languages_mapping.json";
  private static final String COUNTRIES_MAPPING_ENDPOINT = "%s/ifu_v3/countries_mapping.json";
  private static final String CONFIGURATION_ENDPOINT =
      "%s/connect/v2/client/config/blengp/%s/%s";
  private static final String DISCOVERY_ENDPOINT = "%s/connect/v3/discover";

  /**
   * Read directly through Single.just, with no repository lookup. The discovery and
   * device-configuration endpoints therefore keep working whatever the stored base URLs hold.
   */
  private final String syvaDorBaseEntryPoint;

  private final KeyedRepository keyValueRepository;

  public PublicApiEndpointBuilderImpl(String syvaDorBaseEntryPoint,
      KeyedRepository keyValueRepository) {
    this.syvaDorBaseEntryPoint = syvaDorBaseEntryPoint;
    this.keyValueRepository = keyValueRepository;
  }

  @Override
  public Single<Uri> getCountriesMappingEndpoint() {
    return getMinimedBaseEntryPointUrl().map(
        url -> Uri.parse(String.format(Locale.ENGLISH, COUNTRIES_MAPPING_ENDPOINT, url)));
  }

  @Override
  public Single<Uri> getDeviceConfigurationEndpoint(String deviceCategory, String deviceVariant) {
    return Single.just(syvaDorBaseEntryPoint)
        .map(url -> Uri.parse(String.format(Locale.ENGLISH, CONFIGURATION_ENDPOINT, url, deviceCategory,
            deviceVariant)));
  }

  @Override
  public Single<Uri> getDiscoveryEndpoint() {
    return Single.just(syvaDorBaseEntryPoint)
        .map(url -> Uri.parse(String.format(Locale.ENGLISH, DISCOVERY_ENDPOINT, url)));
  }

  @Override
  public Single<Uri> getEulaEndpoint() {
    return getMinimedBaseEntryPointUrl().map(
        url -> Uri.parse(String.format(Locale.ENGLISH, EULA_FILE_ENDPOINT, url)));
  }

  @Override
  public Single<Uri> getLanguagesMappingEndpoint() {
    return getMinimedBaseEntryPointUrl().map(
        url -> Uri.parse(String.format(Locale.ENGLISH, LANGUAGES_MAPPING_ENDPOINT, url)));
  }

  @Override
  public Single<Uri> getSsoConfigurationEndpoint(String baseUrl) {
    // Ignores every stored and constructor base. The caller's full URL is returned as the endpoint
    // unchanged.
    return Single.just(Uri.parse(baseUrl));
  }

  @Override
  public Single<Uri> getUserConsentConfigurationEndpoint(String languageCode) {
    return getSyvaDorApiUrl().map(url -> Uri.parse(
        String.format(Locale.ENGLISH, USER_CONSENT_CONFIGURATION_ENDPOINT, url, languageCode)));
  }

  @Override
  public Single<Uri> getUserInstructionEndpoint(String presentationId) {
    return getMinimedBaseEntryPointUrl().map(
        url -> Uri.parse(String.format(Locale.ENGLISH, USER_INSTRUCTION_FILE_ENDPOINT, url, presentationId)));
  }

  /**
   * The same key the SyvaDor endpoint builder reads for its API base, so both builders follow one
   * stored value.
   */
  private Single<String> getSyvaDorApiUrl() {
    return keyValueRepository.get("KEY_BASE_SYVADOR_API_URL", String.class)
        .toSingle();
  }

  /**
   * Base for the EULA, instruction and mapping files, stored under its own key, separate from the
   * SyvaDor API URL.
   */
  private Single<String> getMinimedBaseEntryPointUrl() {
    return keyValueRepository.get("KEY_BASE_MINIMED_PUBLIC_URL", String.class)
        .toSingle();
  }
}
