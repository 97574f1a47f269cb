/*
 * URIs for the public API calls. Each is returned as a Single, which lets an implementation
 * resolve a stored base URL before building the Uri.
 */
package com.pririrex.minimed.data.syvador.api;

import android.net.Uri;

import io.reactivex.Single;

/**
 * Helper class that provides the PublicApi endpoints.
 */
public interface PublicApiEndpointBuilder {

  Single<Uri> getLanguagesMappingEndpoint();

  Single<Uri> getCountriesMappingEndpoint();

  Single<Uri> getEulaEndpoint();

  Single<Uri> getUserInstructionEndpoint(String presentationId);

  Single<Uri> getUserConsentConfigurationEndpoint(String countryCode);

  Single<Uri> getDiscoveryEndpoint();

  /**
   * The implementation places these after the base in this order: category first, then variant.
   */
  Single<Uri> getDeviceConfigurationEndpoint(String deviceCategory, String deviceVariant);

  Single<Uri> getSsoConfigurationEndpoint(String baseUrl);
}
