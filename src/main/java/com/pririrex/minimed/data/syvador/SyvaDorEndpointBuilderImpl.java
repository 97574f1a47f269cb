/*
 * Builds the SyvaDor network endpoint URIs from base URLs kept in a KeyedRepository. Each public
 * method picks one of four base-URL lookups (SyvaDor API, Cumulus, Cumulus snapshot or PDE),
 * converts the lookup to a Single and maps the base string into a Uri. Most endpoints do this by
 * filling a format template. The PDE endpoints append a path segment instead.
 */
package com.pririrex.minimed.data.syvador;

import android.net.Uri;

import com.pririrex.minimed.data.repository.KeyedRepository;

import io.reactivex.Single;

import java.util.Locale;

/**
 * Helper class that provides SyvaDor endpoints for the network operations.
 */
public final class SyvaDorEndpointBuilderImpl implements SyvaDorEndpointBuilder {

  /**
   * Each template has the base URL as its first %s. Later placeholders take the call's arguments
   * in order. The arguments are inserted as given, with no URL encoding.
   */
  private static final String DIAGNOSTIC_LOG_ENDPOINT = "%s/blengp/remote/diagnostic/log";
  private static final String APPLICATION_ANALYTICS_ENDPOINT = DIAGNOSTIC_LOG_ENDPOINT;
  private static final String POST_PERIODIC_ENDPOINT = "%s/blengp/periodic";
  private static final String POST_DIAGNOSTIC_ENDPOINT = "%s/blengp/snapshot/secure/%s/diagnostic/%d";
  /**
   * This template already ends in a query string, so the base URL must not carry its own query.
   */
  private static final String USER_CONSENTS_ENDPOINT = "%s/users/me/consents?audiences=bleapp";
  private static final String CURRENT_CONSENT_RESULTS_ENDPOINT = "%s/users/me/consents/answers";
  private static final String POST_SECURED_SNAPSHOT = "%s/blengp/snapshot/secure/%s";
  private static final String GET_SSC_METADATA = "%s/blengp/snapshot/secure/%s/control/metadata";
  private static final String GET_SSC_KEY_REPOS = "%s/blengp/snapshot/secure/%s/control/repos/%s";
  private static final String OTC_INVOKE_ENDPOINT = "%s/otc/invoke";

  /**
   * Every endpoint reads its base URL from this repository. No base URL is cached here, so each
   * call performs a new lookup.
   */
  private final KeyedRepository keyValueRepository;

  /**
   * Package-private. Code outside this package gets an instance through the generated factory's
   * newInstance.
   */
  SyvaDorEndpointBuilderImpl(KeyedRepository keyValueRepository) {
    this.keyValueRepository = keyValueRepository;
  }

  @Override
  public Single<Uri> getOneTimeCodeEndpoint() {
    // The one-time-code and both consent endpoints build on the SyvaDor API base. The periodic,
    // diagnostic and secure-snapshot-control endpoints build on the Cumulus base.
    return getSyvaDorApiUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, OTC_INVOKE_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getUserConsentsEndpoint() {
    return getSyvaDorApiUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, USER_CONSENTS_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getUserCurrentConsentResultsEndpoint() {
    return getSyvaDorApiUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, CURRENT_CONSENT_RESULTS_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getPostPeriodicEndpoint() {
    return getCumulusBaseUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, POST_PERIODIC_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getApplicationAnalyticsEndpoint() {
    return getCumulusBaseUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, APPLICATION_ANALYTICS_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getDiagnosticLogsEndpoint() {
    return getCumulusBaseUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, DIAGNOSTIC_LOG_ENDPOINT, baseSyvaDorUrl)));
  }

  @Override
  public Single<Uri> getPostDiagnosticEndpoint(String sessionId, int diagnosticId) {
    return getCumulusBaseUrl()
            .map(baseSyvaDorUrl -> Uri.parse(
                    String.format(Locale.ENGLISH, POST_DIAGNOSTIC_ENDPOINT, baseSyvaDorUrl, sessionId, diagnosticId)));
  }

  @Override
  public Single<Uri> getPdeRegistrationEndpoint() {
    return getPdeBaseUrl()
            .map(baseUrl -> Uri.parse(baseUrl).buildUpon()
                    .appendPath("registerAppPush")
                    .build());
  }

  @Override
  public Single<Uri> getPdeDeregistrationEndpoint() {
    return getPdeBaseUrl()
            .map(baseUrl -> Uri.parse(baseUrl).buildUpon()
                    .appendPath("deregisterAppPush")
                    .build());
  }

  @Override
  public Single<Uri> getSecureSnapshotControlMetadataEndpoint(String secureSnapshotId) {
    // Formats with the default locale. Only %s placeholders filled with strings are used, so the
    // locale does not change the result.
    return getCumulusBaseUrl()
            .map(baseUrl -> Uri.parse(String.format(GET_SSC_METADATA, baseUrl, secureSnapshotId)));
  }

  @Override
  public Single<Uri> getSecureSnapshotControlReposRequestEndpoint(String secureSnapshotId, String reposRequestId) {
    return getCumulusBaseUrl()
            .map(baseUrl -> Uri.parse(String.format(GET_SSC_KEY_REPOS, baseUrl, secureSnapshotId, reposRequestId)));
  }

  @Override
  public Single<Uri> getPostSecuredSnapshotEndpoint(String sessionId) {
    // Uses its own snapshot base key rather than the Cumulus base shared by the other snapshot
    // endpoints. The id fills the single %s after the base.
    return getCumulusSnapshotBaseUrl()
            .map(baseSyvaDorUrl -> Uri.parse(String.format(Locale.ENGLISH, POST_SECURED_SNAPSHOT, baseSyvaDorUrl, sessionId)));
  }

  /**
   * The key strings in these four helpers choose which stored base URL each endpoint family uses.
   * Renaming a key here without changing where it is stored breaks every endpoint built on it.
   */
  private Single<String> getSyvaDorApiUrl() {
    return keyValueRepository.get("KEY_BASE_SYVADOR_API_URL", String.class).toSingle();
  }

  private Single<String> getPdeBaseUrl() {
    return keyValueRepository.get("KEY_BASE_MINIMED_PDE_URL", String.class).toSingle();
  }

  private Single<String> getCumulusBaseUrl() {
    return keyValueRepository.get("KEY_BASE_CUMULUS_URL", String.class).toSingle();
  }

  private Single<String> getCumulusSnapshotBaseUrl() {
    return keyValueRepository.get("KEY_BASE_CUMULUS_SNAPSHOT_URL", String.class).toSingle();
  }
}
