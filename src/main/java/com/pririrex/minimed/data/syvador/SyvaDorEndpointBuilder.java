package com.pririrex.minimed.data.syvador;

import android.net.Uri;

import io.reactivex.Single;

/**
 * Helper class that provides the SyvaDor endpoints for the network operations.
 */
public interface SyvaDorEndpointBuilder {

  /**
   * Returns the one time code endpoint.
   */
  Single<Uri> getOneTimeCodeEndpoint();

  /**
   * Returns the user consents endpoint.
   */
  Single<Uri> getUserConsentsEndpoint();

  /**
   * Returns the user current consent results endpoint.
   */
  Single<Uri> getUserCurrentConsentResultsEndpoint();

  /**
   * Returns the post periodic endpoint.
   */
  Single<Uri> getPostPeriodicEndpoint();

  /**
   * Returns the application analytics endpoint.
   */
  Single<Uri> getApplicationAnalyticsEndpoint();

  /**
   * Returns the diagnostic logs endpoint.
   */
  Single<Uri> getDiagnosticLogsEndpoint();

  /**
   * Returns the post diagnostic endpoint.
   */
  Single<Uri> getPostDiagnosticEndpoint(String sessionId, int diagnosticId);

  /**
   * Returns the PDE registration endpoint.
   */
  Single<Uri> getPdeRegistrationEndpoint();

  /**
   * Returns the PDE deregistration endpoint.
   */
  Single<Uri> getPdeDeregistrationEndpoint();

    /**
     * Returns the Secure Snapshot Control metadata endpoint.
     */
    Single<Uri> getSecureSnapshotControlMetadataEndpoint(String secureSnapshotId);

    /**
     * Returns the Secure Snapshot Control repos request endpoint.
     */
    Single<Uri> getSecureSnapshotControlReposRequestEndpoint(String secureSnapshotId, String reposRequestId);

    /**
     * Returns the Post SecuredSnapshot endpoint.
     */
    Single<Uri> getPostSecuredSnapshotEndpoint(String secureSnapshotId);
}
