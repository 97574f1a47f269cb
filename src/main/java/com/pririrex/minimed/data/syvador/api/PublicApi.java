package com.pririrex.minimed.data.syvador.api;

import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.CountriesLanguagesResponse;
import com.pririrex.minimed.data.syvador.model.LanguagesInstructionsResponse;
import com.pririrex.minimed.data.syvador.model.UserConsentConfiguration;

import io.reactivex.c0_2;

import java.io.InputStream;
import java.util.List;

/**
 * A public SyvaDor API.
 */
public interface PublicApi {

  /**
   * Get API Discovery endpoints.
   */
  c0_2<ApiDiscovery> discover();

  /**
   * Get available languages configuration.
   *
   * @return languages configuration
   */
  c0_2<LanguagesInstructionsResponse> getLanguagesInstructions();

  /**
   * Get available countries and languages configuration.
   *
   * @return countries configuration
   */
  c0_2<CountriesLanguagesResponse> getAvailableCountriesLanguages();

  /**
   * Fetches EULA (EULA.zip) file
   *
   * @return EULA input stream
   */
  c0_2<InputStream> getEula();

  /**
   * Fetches a user presentation (x.zip) file
   *
   * @param presentationId user presentation id
   * @return user presentation input stream
   */
  c0_2<InputStream> getUserInstruction(String presentationId);

  /**
   * Fetches user consent configuration
   *
   * @return user consent configuration
   */
  c0_2<List<UserConsentConfiguration>> getUserConsentConfiguration(String countryCode);

  /**
   * Returns device configuration.
   *
   * @return device configuration
   */
  c0_2<String> getDeviceConfiguration(String deviceDetails, String clientType);

  /**
   * Returns SSO specific endpoint configuration.
   */
  c0_2<String> getSsoEndpointConfiguration(String baseUrl);
}
