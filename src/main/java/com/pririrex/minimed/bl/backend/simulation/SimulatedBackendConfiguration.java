/*
 * Immutable value holding the switches of the simulated backend: sync state, which failure to
 * simulate, the request delay, and country codes and disable flags for the EULA and user
 * instructions. Instances are stored in and read from a TypedRepository; DEFAULT is used whenever
 * none is stored, and SimulatedBackendConfigurationEditor derives each new instance from the
 * stored one.
 */
package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Contains all settings of simulated backend
 *
 */
@Identity(uuid = "f3aaafa2-5056-42a6-87c9-6ca74554b1a6")
public class SimulatedBackendConfiguration {

  /**
   * The unlabelled arguments are, in order: a 500 ms request delay, EULA country code "US", EULA
   * disabled, user instruction country code "US", and user instructions not disabled. Arguments
   * are positional, so reordering constructor parameters silently changes what each value means.
   */
  public static final SimulatedBackendConfiguration DEFAULT = new SimulatedBackendConfiguration(
      true, // sync enabled by default
      false, // do not simulate authentication errors
      true, // simulate working internet connection
      true, // simulate working backend
      true, // authorization disabled by default
      false, // server has no internal errors by default
      500,
      "US",
      true,
      "US",
      false
  );

  public final boolean syncEnabled;
  public final boolean authorizationError;
  public final boolean internetConnectionAvailable;
  public final boolean remoteServerIsReachable;
  public final boolean disableAuthorization;
  public final boolean serverError;
  /**
   * Milliseconds, passed to Completable.delay by the simulated backend and authenticator.
   */
  public final long requestDelay;
  public final String eulaCountryCode;
  public final boolean disableEula;
  public final String userInstructionCountryCode;
  public final boolean disableUserInstructions;

  /**
   * Package-private, so code outside this package cannot construct instances directly. No argument
   * is checked; both country codes must be non-null for equals to work.
   */
  SimulatedBackendConfiguration(boolean syncEnabled, boolean authorizationError,
                                boolean internetConnectionAvailable, boolean remoteServerIsReachable,
                                boolean disableAuthorization, boolean serverError,
                                long requestDelay, String eulaCountryCode,
                                boolean disableEula, String userInstructionCountryCode,
                                boolean disableUserInstructions) {
    this.syncEnabled = syncEnabled;
    this.authorizationError = authorizationError;
    this.internetConnectionAvailable = internetConnectionAvailable;
    this.remoteServerIsReachable = remoteServerIsReachable;
    this.serverError = serverError;
    this.requestDelay = requestDelay;
    this.disableAuthorization = disableAuthorization;
    this.eulaCountryCode = eulaCountryCode;
    this.disableEula = disableEula;
    this.userInstructionCountryCode = userInstructionCountryCode;
    this.disableUserInstructions = disableUserInstructions;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SimulatedBackendConfiguration that = (SimulatedBackendConfiguration) o;
    // Compares all eleven fields; the two String fields are compared with equals called on this
    // instance's values, so a null country code here throws NullPointerException.
    return syncEnabled == that.syncEnabled &&
        authorizationError == that.authorizationError &&
        internetConnectionAvailable == that.internetConnectionAvailable &&
        remoteServerIsReachable == that.remoteServerIsReachable &&
        serverError == that.serverError &&
        requestDelay == that.requestDelay &&
        disableAuthorization == that.disableAuthorization &&
        eulaCountryCode.equals(that.eulaCountryCode) &&
        disableEula == that.disableEula &&
        userInstructionCountryCode.equals(that.userInstructionCountryCode) &&
        disableUserInstructions == that.disableUserInstructions;
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields as equals, so equal configurations share a hash code;
    // Objects.hash accepts null entries.
    return Objects.hash(syncEnabled, authorizationError, internetConnectionAvailable,
        remoteServerIsReachable, serverError, requestDelay, disableAuthorization, eulaCountryCode,
        disableEula, userInstructionCountryCode, disableUserInstructions);
  }
}
