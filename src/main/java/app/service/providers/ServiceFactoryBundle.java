/*
 * Assembles a FirmwareConfirmPresenter from sixteen injected dependencies. The constructor only
 * stores one provider per dependency, and nothing is fetched until get(). get() calls each
 * provider once, in parameter order, and hands the results by position to the static newInstance,
 * which calls the presenter constructor. Every get() therefore yields a new presenter, though
 * whether its dependencies are new or shared depends on the providers passed in. create() is a
 * plain alias for the constructor.
 */
package app.service.providers;

import app.injection.factories.IsPumpAssociatedUseCase;
import app.injection.factories.PumpConnectionStateUseCase;
import app.injection.factories.WaitForPumpConnectionUseCase;
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase;
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase;
import app.firmwareupdate2.StartConfirmUpdateUseCase;
import app.firmwareupdate2.HandleConfirmUpdateUseCase;
import app.firmware.clear.ClearFirmwareUpdateDataUseCase;
import permissions.PermissionProvider;
import app.di.factory2.MonitorWiFiConnectivityStateUseCase;
import app.bluetooth2.MonitorBluetoothStateUseCase;
import network.GetNetworkSettingsUseCase;
import network.StoreNetworkSettingsUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactoryBundle implements Factory<FirmwareConfirmPresenter> {
  /**
   * Field names here do not describe the types supplied, so go by the generic type. For example,
   * sessionProvider supplies a ObteTorPresenter and bolusProvider a StoreNetworkSettingsUseCase.
   */
  private final Provider<ObteTorPresenter> sessionProvider;

  /**
   * Feeds newInstance's second argument, the StartConfirmUpdateUseCase.
   */
  private final Provider<StartConfirmUpdateUseCase> settingsProvider;

  /**
   * Feeds the third argument, the HandleConfirmUpdateUseCase.
   */
  private final Provider<HandleConfirmUpdateUseCase> storageProvider;

  /**
   * Feeds the fourth argument, the FirmwareUpdateServiceWrapper.
   */
  private final Provider<FirmwareUpdateServiceWrapper> clockProvider;

  /**
   * Feeds the fifth argument, the ClearFirmwareUpdateDataUseCase.
   */
  private final Provider<ClearFirmwareUpdateDataUseCase> crypterProvider;

  /**
   * Feeds the sixth argument, the PermissionProvider.
   */
  private final Provider<PermissionProvider> repositoryProvider;

  /**
   * Feeds the seventh argument, the Wi-Fi connectivity monitor.
   */
  private final Provider<MonitorWiFiConnectivityStateUseCase> scannerProvider;

  /**
   * Feeds the eighth argument, the MonitorBluetoothStateUseCase.
   */
  private final Provider<MonitorBluetoothStateUseCase> cacheProvider;

  /**
   * Feeds the ninth argument, the PumpConnectionStateUseCase.
   */
  private final Provider<PumpConnectionStateUseCase> pumpProvider;

  /**
   * Feeds the tenth argument, the WaitForPumpConnectionUseCase.
   */
  private final Provider<WaitForPumpConnectionUseCase> alarmProvider;

  /**
   * Feeds the eleventh argument, the IsPumpAssociatedUseCase.
   */
  private final Provider<IsPumpAssociatedUseCase> eventProvider;

  /**
   * Feeds the twelfth argument, the association-flow result getter.
   */
  private final Provider<GetPumpAssociationFlowResultTypeUseCase> historyProvider;

  /**
   * Feeds the thirteenth argument, the association-flow result setter.
   */
  private final Provider<SetPumpAssociationFlowResultTypeUseCase> profileProvider;

  /**
   * Feeds the fourteenth argument, received there as trendModel.
   */
  private final Provider<StoreNetworkSettingsUseCase> bolusProvider;

  /**
   * Feeds the fifteenth argument, received there as trendBuilder.
   */
  private final Provider<GetNetworkSettingsUseCase> trackerProvider;

  /**
   * Feeds the sixteenth and last argument, the package-transfer status use case.
   */
  private final Provider<SetPackageTransferAndCheckTransferredStatusUseCase> networkProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing until
   * get().
   */
  public ServiceFactoryBundle(Provider<ObteTorPresenter> sessionProvider,
      Provider<StartConfirmUpdateUseCase> settingsProvider,
      Provider<HandleConfirmUpdateUseCase> storageProvider,
      Provider<FirmwareUpdateServiceWrapper> clockProvider,
      Provider<ClearFirmwareUpdateDataUseCase> crypterProvider,
      Provider<PermissionProvider> repositoryProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> scannerProvider,
      Provider<MonitorBluetoothStateUseCase> cacheProvider,
      Provider<PumpConnectionStateUseCase> pumpProvider,
      Provider<WaitForPumpConnectionUseCase> alarmProvider,
      Provider<IsPumpAssociatedUseCase> eventProvider,
      Provider<GetPumpAssociationFlowResultTypeUseCase> historyProvider,
      Provider<SetPumpAssociationFlowResultTypeUseCase> profileProvider,
      Provider<StoreNetworkSettingsUseCase> bolusProvider, Provider<GetNetworkSettingsUseCase> trackerProvider,
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> networkProvider) {
    // Providers are stored as given. A null one surfaces as a NullPointerException on the first
    // get(), not here.
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.crypterProvider = crypterProvider;
    this.repositoryProvider = repositoryProvider;
    this.scannerProvider = scannerProvider;
    this.cacheProvider = cacheProvider;
    this.pumpProvider = pumpProvider;
    this.alarmProvider = alarmProvider;
    this.eventProvider = eventProvider;
    this.historyProvider = historyProvider;
    this.profileProvider = profileProvider;
    this.bolusProvider = bolusProvider;
    this.trackerProvider = trackerProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public FirmwareConfirmPresenter get() {
    // Calls all sixteen providers on every invocation, from left to right. Any side effects of a
    // provider's get() therefore happen in this parameter order and repeat for each presenter
    // built.
    return newInstance(sessionProvider.get(), settingsProvider.get(), storageProvider.get(), clockProvider.get(), crypterProvider.get(), repositoryProvider.get(), scannerProvider.get(), cacheProvider.get(), pumpProvider.get(), alarmProvider.get(), eventProvider.get(), historyProvider.get(), profileProvider.get(), bolusProvider.get(), trackerProvider.get(), networkProvider.get());
  }

  /**
   * Same as the constructor: returns a new factory on each call rather than a shared one.
   */
  public static ServiceFactoryBundle create(Provider<ObteTorPresenter> sessionProvider,
      Provider<StartConfirmUpdateUseCase> settingsProvider,
      Provider<HandleConfirmUpdateUseCase> storageProvider,
      Provider<FirmwareUpdateServiceWrapper> clockProvider,
      Provider<ClearFirmwareUpdateDataUseCase> crypterProvider,
      Provider<PermissionProvider> repositoryProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> scannerProvider,
      Provider<MonitorBluetoothStateUseCase> cacheProvider,
      Provider<PumpConnectionStateUseCase> pumpProvider,
      Provider<WaitForPumpConnectionUseCase> alarmProvider,
      Provider<IsPumpAssociatedUseCase> eventProvider,
      Provider<GetPumpAssociationFlowResultTypeUseCase> historyProvider,
      Provider<SetPumpAssociationFlowResultTypeUseCase> profileProvider,
      Provider<StoreNetworkSettingsUseCase> bolusProvider, Provider<GetNetworkSettingsUseCase> trackerProvider,
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> networkProvider) {
    return new ServiceFactoryBundle(sessionProvider, settingsProvider, storageProvider, clockProvider, crypterProvider, repositoryProvider, scannerProvider, cacheProvider, pumpProvider, alarmProvider, eventProvider, historyProvider, profileProvider, bolusProvider, trackerProvider, networkProvider);
  }

  /**
   * Positional pass-through, so the argument order must match the FirmwareConfirmPresenter
   * constructor exactly. The parameters named trendModel and trendBuilder carry the store and get
   * network-settings use cases.
   */
  public static FirmwareConfirmPresenter newInstance(ObteTorPresenter obteTorPresenter,
      StartConfirmUpdateUseCase startConfirmUpdateUseCase,
      HandleConfirmUpdateUseCase handleConfirmUpdateUseCase,
      FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper,
      ClearFirmwareUpdateDataUseCase clearFirmwareUpdateDataUseCase,
      PermissionProvider permissionProvider,
      MonitorWiFiConnectivityStateUseCase monitorWiFiConnectivityStateUseCase,
      MonitorBluetoothStateUseCase monitorBluetoothStateUseCase,
      PumpConnectionStateUseCase pumpConnectionStateUseCase,
      WaitForPumpConnectionUseCase waitForPumpConnectionUseCase,
      IsPumpAssociatedUseCase isPumpAssociatedUseCase,
      GetPumpAssociationFlowResultTypeUseCase getPumpAssociationFlowResultTypeUseCase,
      SetPumpAssociationFlowResultTypeUseCase setPumpAssociationFlowResultTypeUseCase,
      StoreNetworkSettingsUseCase trendModel, GetNetworkSettingsUseCase trendBuilder,
      SetPackageTransferAndCheckTransferredStatusUseCase setPackageTransferAndCheckTransferredStatusUseCase) {
    // Builds a new presenter on every call; no instance is cached here.
    return new FirmwareConfirmPresenter(obteTorPresenter, startConfirmUpdateUseCase, handleConfirmUpdateUseCase, firmwareUpdateServiceWrapper, clearFirmwareUpdateDataUseCase, permissionProvider, monitorWiFiConnectivityStateUseCase, monitorBluetoothStateUseCase, pumpConnectionStateUseCase, waitForPumpConnectionUseCase, isPumpAssociatedUseCase, getPumpAssociationFlowResultTypeUseCase, setPumpAssociationFlowResultTypeUseCase, trendModel, trendBuilder, setPackageTransferAndCheckTransferredStatusUseCase);
  }
}
