/*
 * Collects optional overrides for the simulated backend configuration and writes them back as one
 * new configuration. Each setter only records a value in a nullable field, where null means keep
 * the stored value, and nothing touches the repository until the Completable returned by save
 * runs. That Completable reads the stored configuration, or DEFAULT if none is stored, copies
 * every set override onto it, and adds the result to the repository.
 */
package com.pririrex.minimed.bl.backend.simulation;

import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import io.reactivex.CompletableSource;

/**
 * Can be used to change the simulated backend configuration.
 */
public class SimulatedBackendConfigurationEditor implements BackendApi.SyncSettingsEditor {

  private final TypedRepository repository;

  /**
   * null marks a field with no override; boxed types let an unset field be told apart from false
   * or 0.
   */
  private Boolean syncEnabled;
  private Boolean authorizationError;
  private Boolean internetConnectionAvailable;
  private Boolean remoteServerIsReachable;
  private Boolean disableAuthorization;
  private Boolean serverError;
  private Long requestDelay;
  private String eulaCountryCode;
  private Boolean disableEula;
  private String userInstructionCountryCode;
  private Boolean disableUserInstructions;

  public SimulatedBackendConfigurationEditor(TypedRepository repository) {
    this.repository = repository;
  }

  @Override
  public void setSyncEnabled(boolean syncEnabled) {
    this.syncEnabled = syncEnabled;
  }

  public void setAuthorizationError(boolean authorizationError) {
    this.authorizationError = authorizationError;
  }

  public void setInternetConnectionAvailable(boolean internetConnectionAvailable) {
    this.internetConnectionAvailable = internetConnectionAvailable;
  }

  public void setRemoteServerIsReachable(boolean remoteServerIsReachable) {
    this.remoteServerIsReachable = remoteServerIsReachable;
  }

  public void setDisableAuthorization(boolean disableAuthorization) {
    this.disableAuthorization = disableAuthorization;
  }

  public void setServerError(boolean serverError) {
    this.serverError = serverError;
  }

  public void setRequestDelay(long requestDelay) {
    this.requestDelay = requestDelay;
  }

  /**
   * A null here means keep the stored code, so a null country code cannot be written through this
   * editor.
   */
  public void setEulaCountryCode(String eulaCountryCode) {
    this.eulaCountryCode = eulaCountryCode;
  }

  /**
   * Takes a boxed value, so passing null removes an earlier override and keeps the stored flag on
   * the next save.
   */
  public void setDisableEula(Boolean disableEula) {
    this.disableEula = disableEula;
  }

  public void setUserInstructionCountryCode(String userInstructionCountryCode) {
    this.userInstructionCountryCode = userInstructionCountryCode;
  }

  /**
   * Likewise, null clears the override.
   */
  public void setDisableUserInstructions(Boolean disableUserInstructions) {
    this.disableUserInstructions = disableUserInstructions;
  }

  @Override
  public io.reactivex.Completable save() {
    // Overrides stay in the fields after saving, so running this again reapplies them on top of
    // whatever is stored at that time. Example: nothing stored, setRequestDelay(2000), then save
    // adds a configuration equal to DEFAULT except for requestDelay 2000.
    return repository.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .flatMapCompletable(this::saveConfiguration);
  }

  private CompletableSource saveConfiguration(SimulatedBackendConfiguration configuration) throws Exception {
    SimulatedBackendConfiguration updatedConfiguration = mergeWithOverrides(configuration);
    // Only completion or failure of the add is reported; whatever add emits is discarded.
    return repository.add(updatedConfiguration).ignoreElement();
  }

  /**
   * Each field takes its override when one is set, otherwise the value from configuration;
   * overrides are unboxed only when non-null.
   */
  private SimulatedBackendConfiguration mergeWithOverrides(SimulatedBackendConfiguration configuration) {
    return new SimulatedBackendConfiguration(
        syncEnabled != null ? syncEnabled : configuration.syncEnabled,
        authorizationError != null ? authorizationError : configuration.authorizationError,
        internetConnectionAvailable != null ? internetConnectionAvailable : configuration.internetConnectionAvailable,
        remoteServerIsReachable != null ? remoteServerIsReachable : configuration.remoteServerIsReachable,
        disableAuthorization != null ? disableAuthorization : configuration.disableAuthorization,
        serverError != null ? serverError : configuration.serverError,
        requestDelay != null ? requestDelay : configuration.requestDelay,
        eulaCountryCode != null ? eulaCountryCode : configuration.eulaCountryCode,
        disableEula != null ? disableEula : configuration.disableEula,
        userInstructionCountryCode != null ? userInstructionCountryCode : configuration.userInstructionCountryCode,
        disableUserInstructions != null ? disableUserInstructions : configuration.disableUserInstructions
    );
  }
}
