/*
 * Assembles a PairingViewModel from fifteen dependencies: a pairing dialog controller, pump
 * association use cases, device id lookup, permissions, Wi-Fi and Bluetooth state monitoring,
 * network settings storage and lookup, full and quick pairing instructions, diagnostic logs and a
 * PumpListener. The constructor and create only keep Provider handles, so nothing is resolved
 * until get(). get() calls every provider and forwards the results to provide, which passes them
 * on to the PairingViewModel constructor, so each get() produces a new view model. The static
 * provide lets callers build the view model from objects they have already resolved, as long as
 * they keep the same argument order.
 */
package app.pairing2;

import app.bluetooth2.MonitorBluetoothStateUseCase;
import app.di.factory2.MonitorWiFiConnectivityStateUseCase;
import app.firmwareupdate.DiagnosticLogsController;
import app.injection.factories.CancelPumpAssociationUseCase;
import app.injection.factories.ContinuePumpAssociationWithPasskeyUseCase;
import app.injection.factories.GetDeviceIdUseCase;
import app.injection.factories.MonitorPumpAssociationUseCase;
import app.pump.callback.PumpListener;
import app.solvavo.GetSelectedSolvaVoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import network.GetNetworkSettingsUseCase;
import network.StoreNetworkSettingsUseCase;

import permissions.PermissionProvider;

public final class PairingPresenterFactory implements Factory<PairingViewModel> {
  /**
   * Fields are paired with their dependencies by type rather than by name: moduleProvider yields
   * the PairingDialogController, statusProvider the GetSelectedSolvaVoUseCase, pairingProvider the
   * GetDeviceIdUseCase, and so on down to loggerProvider, which yields the PumpListener. When
   * editing, match each field by its type parameter, not by its name.
   */
  private final Provider<PairingDialogController> moduleProvider;

  private final Provider<GetSelectedSolvaVoUseCase> statusProvider;

  private final Provider<GetDeviceIdUseCase> pairingProvider;

  private final Provider<MonitorPumpAssociationUseCase> timerProvider;

  private final Provider<CancelPumpAssociationUseCase> bluetoothProvider;

  private final Provider<PermissionProvider> deviceProvider;

  private final Provider<MonitorWiFiConnectivityStateUseCase> eventBusProvider;

  private final Provider<MonitorBluetoothStateUseCase> analyticsProvider;

  private final Provider<PumpPairingFullInstructions> settingsProvider;

  private final Provider<PumpPairingQuickInstructions> converterProvider;

  private final Provider<StoreNetworkSettingsUseCase> sessionProvider;

  private final Provider<GetNetworkSettingsUseCase> stateProvider;

  private final Provider<ContinuePumpAssociationWithPasskeyUseCase> configProvider;

  private final Provider<DiagnosticLogsController> resourceProvider;

  private final Provider<PumpListener> loggerProvider;

  public PairingPresenterFactory(
      Provider<PairingDialogController> moduleProvider,
      Provider<GetSelectedSolvaVoUseCase> statusProvider,
      Provider<GetDeviceIdUseCase> pairingProvider,
      Provider<MonitorPumpAssociationUseCase> timerProvider,
      Provider<CancelPumpAssociationUseCase> bluetoothProvider,
      Provider<PermissionProvider> deviceProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> eventBusProvider,
      Provider<MonitorBluetoothStateUseCase> analyticsProvider,
      Provider<PumpPairingFullInstructions> settingsProvider,
      Provider<PumpPairingQuickInstructions> converterProvider,
      Provider<StoreNetworkSettingsUseCase> sessionProvider,
      Provider<GetNetworkSettingsUseCase> stateProvider,
      Provider<ContinuePumpAssociationWithPasskeyUseCase> configProvider,
      Provider<DiagnosticLogsController> resourceProvider,
      Provider<PumpListener> loggerProvider) {
    // Only stores the providers and calls none of them, so constructing the factory never creates
    // a dependency; creation is deferred until get().
    this.moduleProvider = moduleProvider;
    this.statusProvider = statusProvider;
    this.pairingProvider = pairingProvider;
    this.timerProvider = timerProvider;
    this.bluetoothProvider = bluetoothProvider;
    this.deviceProvider = deviceProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.converterProvider = converterProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.resourceProvider = resourceProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same fifteen providers; the arguments must keep
   * the constructor's order.
   */
  public static PairingPresenterFactory create(
      Provider<PairingDialogController> moduleProvider,
      Provider<GetSelectedSolvaVoUseCase> statusProvider,
      Provider<GetDeviceIdUseCase> pairingProvider,
      Provider<MonitorPumpAssociationUseCase> timerProvider,
      Provider<CancelPumpAssociationUseCase> bluetoothProvider,
      Provider<PermissionProvider> deviceProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> eventBusProvider,
      Provider<MonitorBluetoothStateUseCase> analyticsProvider,
      Provider<PumpPairingFullInstructions> settingsProvider,
      Provider<PumpPairingQuickInstructions> converterProvider,
      Provider<StoreNetworkSettingsUseCase> sessionProvider,
      Provider<GetNetworkSettingsUseCase> stateProvider,
      Provider<ContinuePumpAssociationWithPasskeyUseCase> configProvider,
      Provider<DiagnosticLogsController> resourceProvider,
      Provider<PumpListener> loggerProvider) {
    return new PairingPresenterFactory(
        moduleProvider,
        statusProvider,
        pairingProvider,
        timerProvider,
        bluetoothProvider,
        deviceProvider,
        eventBusProvider,
        analyticsProvider,
        settingsProvider,
        converterProvider,
        sessionProvider,
        stateProvider,
        configProvider,
        resourceProvider,
        loggerProvider);
  }

  /**
   * Arguments here are already resolved objects even though several parameter names end in
   * Provider; they are passed to the PairingViewModel constructor by position, so this order must
   * match that constructor's parameter list.
   */
  public static PairingViewModel provide(
      PairingDialogController module,
      GetSelectedSolvaVoUseCase statusProvider,
      GetDeviceIdUseCase pairingProvider,
      MonitorPumpAssociationUseCase timerProvider,
      CancelPumpAssociationUseCase bluetoothProvider,
      PermissionProvider deviceProvider,
      MonitorWiFiConnectivityStateUseCase eventBusProvider,
      MonitorBluetoothStateUseCase analyticsProvider,
      PumpPairingFullInstructions settingsProvider,
      PumpPairingQuickInstructions converterProvider,
      StoreNetworkSettingsUseCase sessionProvider,
      GetNetworkSettingsUseCase stateProvider,
      ContinuePumpAssociationWithPasskeyUseCase configProvider,
      DiagnosticLogsController resourceProvider,
      PumpListener loggerProvider) {
    return new PairingViewModel(
        module,
        statusProvider,
        pairingProvider,
        timerProvider,
        bluetoothProvider,
        deviceProvider,
        eventBusProvider,
        analyticsProvider,
        settingsProvider,
        converterProvider,
        sessionProvider,
        stateProvider,
        configProvider,
        resourceProvider,
        loggerProvider);
  }

  @Override
  public PairingViewModel get() {
    // Java evaluates these arguments left to right, so each provider is called once per get() in
    // declaration order, and a provider that throws stops creation before provide or the view
    // model constructor runs; an unscoped provider gives this view model its own new instance.
    return provide(
        moduleProvider.get(),
        statusProvider.get(),
        pairingProvider.get(),
        timerProvider.get(),
        bluetoothProvider.get(),
        deviceProvider.get(),
        eventBusProvider.get(),
        analyticsProvider.get(),
        settingsProvider.get(),
        converterProvider.get(),
        sessionProvider.get(),
        stateProvider.get(),
        configProvider.get(),
        resourceProvider.get(),
        loggerProvider.get());
  }
}
