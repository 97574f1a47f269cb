/*
 * Replaces the network side of BackendImpl with simulated behaviour driven by a
 * SimulatedBackendConfiguration stored in the repository. Periodic and secure snapshot uploads log
 * the payload, then succeed or fail according to that configuration's flags after its
 * requestDelay, while diagnostic codes are only logged. Sync state is read from, and written
 * through, the same stored configuration via SimulatedBackendConfigurationEditor. Approved
 * configurations are built locally from the running device's model, OS release and app version.
 * When no configuration is stored, SimulatedBackendConfiguration.DEFAULT is used.
 */
package com.pririrex.minimed.bl.backend.simulation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.platform.PackageInfoUtils;

import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.BackendImpl;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.exception.SyvaDorAuthenticationException;
import com.pririrex.minimed.data.syvador.exception.SyvaDorInternalServerError;
import com.pririrex.minimed.data.syvador.exception.SyvaDorUnknownHostException;
import com.pririrex.minimed.data.syvador.model.AllowedConfigList;
import com.pririrex.minimed.data.syvador.model.AppVersionConfigurations;
import com.pririrex.minimed.data.syvador.model.ApprovedConfigList;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import com.pririrex.minimed.data.syvador.model.BleNgpSnapshot;
import com.pririrex.minimed.data.syvador.model.DisapprovedConfigList;
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations;
import com.pririrex.minimed.data.syvador.model.SecureRepositoryToken;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.NotImplementedException;

import analytics2.AppAnalyticsTracker;

import auth.AuthService;

import periodic.SimulatedWhitelistReader;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

public class SimulatedBackend extends BackendImpl {

  private static final Logger logger = org.slf4j.LoggerFactory.getLogger("SimulatedBackend");

  private final Context context;
  /**
   * The same repository passed to the superclass, kept here to read, watch and edit the simulated
   * configuration.
   */
  private final TypedRepository repository2;

  SimulatedBackend(
      Context context,
      TypedRepository repository,
      PublicApi publicApi,
      SyvaDorApi syvaDorApi,
      ParametersForTesting parametersForTesting,
      dagger.Lazy<AppAnalyticsTracker> loggerProvider,
      SimulatedWhitelistReader whitelistReader,
      AuthService authService) {
    super(syvaDorApi, publicApi, repository, parametersForTesting, loggerProvider, whitelistReader, authService);
    this.context = context;
    this.repository2 = repository;
  }

  /**
   * Returns the app's version name, or null when the lookup throws a RuntimeException; that null
   * then becomes the single entry of the version list in getApprovedConfigurations.
   */
  private static String getAppVersion(Context context) {
    try {
      return PackageInfoUtils.getVersionName(context);
    } catch (RuntimeException e) {
      logger.info("Couldn't find the package with such name.", e);
    }
    return null;
  }

  @Override
  public io.reactivex.Completable postPeriodic(BleNgpPeriodic periodic) {
    // Logging runs at subscription, before the configuration is read, so the payload is logged
    // even when the simulated connection then fails.
    return io.reactivex.Completable.fromAction(() -> logPeriodicUpload(periodic))
        .andThen(currentConfiguration()
            .flatMapCompletable(SimulatedBackend::simulateConnection));
  }

  @Override
  public io.reactivex.Completable postDiagnosticCode(String sessionId, Integer diagnosticCode) {
    // Only logs: no configuration is read and no delay or simulated error applies, so this
    // completes as soon as it is subscribed.
    return io.reactivex.Completable.fromAction(() -> logDiagnosticCode(diagnosticCode));
  }

  @Override
  public io.reactivex.Completable postSecureSnapshot(String sessionId, BleNgpSnapshot snapshot) {
    return io.reactivex.Completable.fromAction(() -> logSnapshotUpload(sessionId, snapshot))
        .andThen(currentConfiguration()
            .flatMapCompletable(SimulatedBackend::simulateConnection));
  }

  @Override
  @SuppressLint("UnknownNullness")
  public Single<List<SecureRepositoryToken>> getSecureSnapshotRepositories(String sessionId, BleNgpSnapshot snapshot) {
    // Throws when called, before any Single is returned, so callers get the exception at the call
    // site rather than through onError.
    throw new NotImplementedException("Must be implemented as part of history and trace transfer.");
  }

  @Override
  @SuppressLint("UnknownNullness")
  public Single<List<SecureRepositoryToken>> getSecureSnapshotMetadataRepositories(String sessionId, String snapshotId) {
    // Also throws at call time rather than through the returned Single.
    throw new NotImplementedException("Must be implemented as part of history and trace transfer.");
  }

  @Override
  public Single<Boolean> isSyncEnabled() {
    // Emits the stored syncEnabled flag, or true from DEFAULT when nothing is stored.
    return currentConfiguration()
        .map(SimulatedBackend::readSyncEnabled);
  }

  @Override
  public Flowable<Boolean> observeSyncEnabled() {
    // Emits the current flag first, then the flag of each later stored configuration; deletion
    // events are dropped rather than mapped, so removing the configuration emits nothing instead
    // of falling back to DEFAULT.
    return isSyncEnabled().toFlowable().concatWith(
        repository2.listen(SimulatedBackendConfiguration.class)
            .filter(SimulatedBackend::isNotDeleted)
            .map(SimulatedBackend::readSyncEnabledEvent));
  }

  @Override
  public BackendApi.SyncSettingsEditor createSettingsEditor() {
    // Returns a new editor on each call; its changes reach isSyncEnabled and observeSyncEnabled
    // only once its save Completable runs and writes to this same repository.
    return new SimulatedBackendConfigurationEditor(repository2);
  }

  @Override
  public Single<MobileApprovedConfigurations> getApprovedConfigurations(String appName, String modelPattern) {
    // appName and modelPattern are not used: the result always approves exactly the running
    // device, mapping Build.MODEL to a one-element list holding Build.VERSION.RELEASE, so a model
    // "X1" on release "13" gives {"X1": ["13"]}.
    Map<String, List<String>> approvedModelConfiguration = new HashMap<>();
    approvedModelConfiguration.put(Build.MODEL, Collections.singletonList(Build.VERSION.RELEASE));

    ApprovedConfigList approvedConfigList = new ApprovedConfigList(approvedModelConfiguration);
    // Disapproved and allowed maps are left empty.
    DisapprovedConfigList disapprovedConfigList = new DisapprovedConfigList(new HashMap<>());
    AllowedConfigList allowedConfigList = new AllowedConfigList(new HashMap<>());

    AppVersionConfigurations appVersionConfigurations = new AppVersionConfigurations(
            Collections.singletonList(getAppVersion(context)),
            approvedConfigList,
            disapprovedConfigList,
            allowedConfigList
    );

    // Stamped with the current time on each call.
    MobileApprovedConfigurations result = new MobileApprovedConfigurations(
            Collections.singletonList(appVersionConfigurations),
            new Date()
    );

    return Single.just(result);
  }

  /**
   * DEFAULT is used when the repository yields nothing, so the Single always emits.
   */
  private Single<SimulatedBackendConfiguration> currentConfiguration() {
    return repository2.get(SimulatedBackendConfiguration.class)
        .defaultIfEmpty(SimulatedBackendConfiguration.DEFAULT)
        .toSingle();
  }

  /**
   * Flags are checked in a fixed order and the first match wins: authorizationError, then a
   * missing internet connection, then serverError. For example, authorizationError true with
   * internetConnectionAvailable false yields SyvaDorAuthenticationException.
   * remoteServerIsReachable and disableAuthorization are not consulted.
   */
  private static io.reactivex.Completable simulateConnection(SimulatedBackendConfiguration configuration) {
    io.reactivex.Completable result;
    if (configuration.authorizationError) {
      result = io.reactivex.Completable.error(new SyvaDorAuthenticationException());
    } else if (!configuration.internetConnectionAvailable) {
      result = io.reactivex.Completable.error(new SyvaDorUnknownHostException());
    } else if (configuration.serverError) {
      result = io.reactivex.Completable.error(new SyvaDorInternalServerError());
    } else {
      result = io.reactivex.Completable.complete();
    }
    // Delays completion by requestDelay milliseconds on the computation scheduler; with
    // Completable.delay's default of not delaying errors, an error from the branches above is
    // forwarded without waiting the full delay.
    return result.delay(configuration.requestDelay, TimeUnit.MILLISECONDS);
  }

  private static void logDiagnosticCode(Integer diagnosticCode) throws Exception {
    logInfo("Post diagnostic code: {}", diagnosticCode);
  }

  private static void logPeriodicUpload(BleNgpPeriodic periodic) throws Exception {
    logInfo("Uploading periodic message: {}", periodic);
  }

  private static void logSnapshotUpload(String sessionId, BleNgpSnapshot snapshot) throws Exception {
    logInfo("Uploading pump secure(session Id {}) snapshot: {}.", sessionId, snapshot);
  }

  /**
   * Skips the logger call when info logging is off.
   */
  private static void logInfo(String message, Object... args) {
    if (logger.isInfoEnabled()) {
      logger.info(message, args);
    }
  }

  private static Boolean readSyncEnabled(SimulatedBackendConfiguration configuration) throws Exception {
    return configuration.syncEnabled;
  }

  private static boolean isNotDeleted(RepositoryEvent event) throws Exception {
    return event.eventType != RepositoryEvent.EventType.DELETED;
  }

  /**
   * Casts the event value; events come from listen(SimulatedBackendConfiguration.class) and
   * deletions are filtered out before this runs.
   */
  private static Boolean readSyncEnabledEvent(RepositoryEvent event) throws Exception {
    return ((SimulatedBackendConfiguration) event.value).syncEnabled;
  }
}
