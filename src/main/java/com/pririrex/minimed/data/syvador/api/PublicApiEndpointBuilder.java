package com.pririrex.minimed.data.syvador.api;

import android.net.Uri;

import io.reactivex.c0_2;

/**
 * Helper class that provides the PublicApi endpoints.
 */
public interface PublicApiEndpointBuilder {

  c0_2<Uri> getLanguagesMappingEndpoint();

  c0_2<Uri> getCountriesMappingEndpoint();

  c0_2<Uri> getEulaEndpoint();

  /**
   * The presentation id becomes the zip file name in the implementation, for example "x" gives
   * ".../ifu_v3/x.zip".
   */
  c0_2<Uri> getUserInstructionEndpoint(String presentationId);

  c0_2<Uri> getUserConsentConfigurationEndpoint(String countryCode);

  c0_2<Uri> getDiscoveryEndpoint();

  c0_2<Uri> getDeviceConfigurationEndpoint(String deviceCategory, String deviceVariant);

  c0_2<Uri> getSsoConfigurationEndpoint(String baseUrl);
}
