package com.pririrex.minimed.data.syvador;

import android.net.Uri;

import io.reactivex.c0_2;

/**
 * Helper class that provides the SyvaDor endpoints for the network operations.
 */
public interface SyvaDorEndpointBuilder {

  /**
   * Returns the one time code endpoint.
   */
  c0_2<Uri> getOneTimeCodeEndpoint();

  /**
   * Returns the user consents endpoint.
   */
  c0_2<Uri> getUserConsentsEndpoint();

  /**
   * Returns the user current consent results endpoint.
   */
  c0_2<Uri> getUserCurrentConsentResultsEndpoint();

  /**
   * Returns the post periodic endpoint.
   */
  c0_2<Uri> getPostPeriodicEndpoint();

  /**
   * Returns the application analytics endpoint.
   */
  c0_2<Uri> getApplicationAnalyticsEndpoint();

  /**
   * Returns the diagnostic logs endpoint.
   */
  c0_2<Uri> getDiagnosticLogsEndpoint();

  /**
   * Returns the post diagnostic endpoint.
   */
  c0_2<Uri> getPostDiagnosticEndpoint(String sessionId, int diagnosticId);

  /**
   * Returns the PDE registration endpoint.
   */
  c0_2<Uri> getPdeRegistrationEndpoint();

  /**
   * Returns the PDE deregistration endpoint.
   */
  c0_2<Uri> getPdeDeregistrationEndpoint();

    /**
     * Returns the Secure Snapshot Control metadata endpoint.
     */
    c0_2<Uri> getSecureSnapshotControlMetadataEndpoint(String secureSnapshotId);

    /**
     * Returns the Secure Snapshot Control repos request endpoint.
     */
    c0_2<Uri> getSecureSnapshotControlReposRequestEndpoint(String secureSnapshotId, String reposRequestId);

    /**
     * Returns the Post SecuredSnapshot endpoint.
     */
    c0_2<Uri> getPostSecuredSnapshotEndpoint(String secureSnapshotId);
}
