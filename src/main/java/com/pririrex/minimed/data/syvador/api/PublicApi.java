package com.pririrex.minimed.data.syvador.api;

import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;

import io.reactivex.Single;

import java.io.InputStream;
import java.util.List;

/**
 * A public SyvaDor API.
 */
public interface PublicApi {

  /**
   * Get API Discovery endpoints.
   */
  Single<ApiDiscovery> discover();

  /**
   * Get available languages configuration.
   *
   * @return languages configuration
   */
  Single<LanguagesInstructionsResponse> getLanguagesInstructions();

  /**
   * Get available countries and languages configuration.
   *
   * @return countries configuration
   */
  Single<CountriesLanguagesResponse> getAvailableCountriesLanguages();

  /**
   * Fetches EULA (EULA.zip) file
   *
   * @return EULA input stream
   */
  Single<InputStream> getEula();

  /**
   * Fetches a user presentation (x.zip) file
   *
   * @param presentationId user presentation id
   * @return user presentation input stream
   */
  Single<InputStream> getUserInstruction(String presentationId);

  /**
   * Fetches user consent configuration
   *
   * @return user consent configuration
   */
  Single<List<UserConsentConfiguration>> getUserConsentConfiguration(String countryCode);

  /**
   * Returns device configuration.
   *
   * @return device configuration
   */
  Single<String> getDeviceConfiguration(String deviceDetails, String clientType);

  /**
   * Returns SSO specific endpoint configuration.
   */
  Single<String> getSsoEndpointConfiguration(String baseUrl);
}
