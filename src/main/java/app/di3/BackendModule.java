/*
 * Declares backend bindings of two kinds. Instance methods pick a real or a simulated
 * implementation from the simulated flag fixed at construction. Static methods expose a concrete
 * class under an interface or build small helpers. Each chooser takes Lazy handles, so get() is
 * called only on the selected branch and the other implementation is never instantiated.
 * BackendSwitchFactory and SimulationSwitchFactory call the choosers, and BackendAdapterFactory
 * calls asBackendApi.
 */
package app.di3;

import app.syvador.factory.FakeAuthenticator;
import app.syvador.factory.FakeBackendApi;
import app.syvador.periodic.BleNgpSnapshotBuilder;
import app.syvador.periodic.InternetConnectionChecker;
import app.syvador.periodic.InternetConnectionCheckerImpl;
import app.syvador.periodic.PeriodicMessageBuilder;
import app.syvador.periodic.PeriodicMessageSource;
import app.syvador.periodic.SnapshotSource;
import app.instruction2.DefaultUserInstructionManager;
import app.instruction2.SimulatedUserInstructionManager;
import app.instruction2.UserInstructionManager;
import app.packager.AnnunciationHistoryPackager;
import app.packager.HistoryEventsPackager;
import app.packager.Packager;
import app.packager.PhoneStatePackager;
import app.packager.PumpInfoPackager;
import app.packager.PumpStatePackager;
import app.packager.SystemStatePackager;
import app.packager.TimeInRangePackager;
import app.request.RetryProcedures;
import app.simulation.SimulationSettings;
import app.simulation.SimulationSettingsStore;
import auth.AuthService;
import auth.DefaultAuthService;
import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.bl.backend.BackendApiImpl;
import com.pririrex.minimed.bl.backend.BackendImpl;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.backend.BackendSyncEngineImpl;
import com.pririrex.minimed.bl.backend.simulation.SimulatedAuthenticator;
import com.pririrex.minimed.bl.backend.simulation.SimulatedBackend;
import com.pririrex.minimed.bl.backend.simulation.SimulatedConnectivityStatus;
import com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueImpl;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;
import dagger.Lazy;
import upload.SnapshotUploader;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class BackendModule {
  /**
   * Set once in the constructor and read by every chooser, so a module instance cannot switch
   * between simulated and real mode after it is created.
   */
  private final boolean simulated;

  public BackendModule(boolean simulated) {
    this.simulated = simulated;
  }

  static BackendApi2 asBackendApi(BackendApiImpl impl) {
    return impl;
  }

  /**
   * Returns the simulated authenticator when simulated is true and the default auth service
   * otherwise; only the chosen Lazy has get() called on it.
   */
  AuthService chooseSessionSource(Lazy<DefaultAuthService> prodProvider, Lazy<SimulatedAuthenticator> simulatedProvider, Lazy<FakeAuthenticator> fakeProvider) {
    return this.simulated
        ? simulatedProvider.get()
        : prodProvider.get();
  }

  BackendApi chooseBackend(Lazy<BackendImpl> backendImplProvider, Lazy<SimulatedBackend> simulatedProvider, Lazy<FakeBackendApi> fakeProvider) {
    return this.simulated
        ? simulatedProvider.get()
        : backendImplProvider.get();
  }

  /**
   * Same switch for connectivity: a simulated run gets SimulatedConnectivityStatus, otherwise the
   * real InternetConnectionCheckerImpl.
   */
  InternetConnectionChecker chooseSimulation(Lazy<InternetConnectionCheckerImpl> realProvider, Lazy<SimulatedConnectivityStatus> simulatedProvider) {
    return this.simulated
        ? simulatedProvider.get()
        : realProvider.get();
  }

  UserInstructionManager chooseProfileSource(Lazy<DefaultUserInstructionManager> prodProvider, Lazy<SimulatedUserInstructionManager> simulatedProvider) {
    return this.simulated
        ? simulatedProvider.get()
        : prodProvider.get();
  }

  static BackendLifecycle asBackendService(BackendSyncEngineImpl engine) {
    return engine;
  }

  /**
   * Base64.getEncoder uses the standard alphabet, with padding and without line breaks or URL-safe
   * substitution.
   */
  static Base64.Encoder createBase64Encoder() {
    return Base64.getEncoder();
  }

  static PeriodicMessageSource asHelper(PeriodicMessageBuilder messageBuilder) {
    return messageBuilder;
  }

  /**
   * Packagers are added in a fixed order: pump info, pump state, history events, system state,
   * phone state, annunciation history, time in range. Anything that iterates the list sees that
   * sequence.
   */
  static List<Packager<BleNgpPeriodic>> createPeriodicList(PumpInfoPackager pumpInfo, PumpStatePackager pumpState, HistoryEventsPackager historyEvents, SystemStatePackager systemState, PhoneStatePackager phoneState, AnnunciationHistoryPackager annunciationHistory, TimeInRangePackager timeInRange) {
    List<Packager<BleNgpPeriodic>> packagers = new ArrayList<>();
    packagers.add(pumpInfo);
    packagers.add(pumpState);
    packagers.add(historyEvents);
    packagers.add(systemState);
    packagers.add(phoneState);
    packagers.add(annunciationHistory);
    packagers.add(timeInRange);
    // Wrapped as unmodifiable so consumers cannot add, remove or reorder packagers; calling add on
    // the result throws UnsupportedOperationException.
    return Collections.unmodifiableList(packagers);
  }

  static RetryProcedures createDiscoveryHandler(OutdatedDiscoveryConfigurationHandler rediscoveryConfigurationHandler) {
    // Builds a fresh RetryProcedures on every call, wrapping the given rediscovery configuration
    // handler.
    return new RetryProcedures(rediscoveryConfigurationHandler);
  }

  static SimulationSettings asDiscoveryConfig(SimulationSettingsStore simulationSettingsStore) {
    return simulationSettingsStore;
  }

  static SnapshotSource asTimerSource(BleNgpSnapshotBuilder snapshotBuilder) {
    return snapshotBuilder;
  }

  static SnapshotUploader asSnapshotQueue(SnapshotQueueImpl snapshotQueue) {
    return snapshotQueue;
  }
}
