/*
 * Builds FirmwareUpdatePresenter instances for Dagger from fifteen injected providers, one for
 * each presenter constructor argument. The constructor and create() only store the providers, so
 * no dependency is resolved until get() is called. Each get() call resolves every provider once,
 * in the presenter's argument order, and hands the results to newInstance(), which calls the
 * presenter constructor. Apart from the stored providers, nothing is shared between calls, so each
 * get() returns a new presenter.
 */
package app.fota3;

import app.bluetooth2.MonitorBluetoothStateUseCase;
import app.di.factories2.HandleCheckTransferredPackageUseCase;
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase;
import app.di.factories2.StartCheckTransferredPackageUseCase;
import app.di.factory2.MonitorWiFiConnectivityStateUseCase;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase;
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase;
import app.injection.factories.IsPumpAssociatedUseCase;
import app.injection.factories.PumpConnectionStateUseCase;
import app.injection.factories.WaitForPumpConnectionUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import network.GetNetworkSettingsUseCase;
import network.StoreNetworkSettingsUseCase;
import permissions.PermissionProvider;

public final class AggregateFactory implements Factory<FirmwareUpdatePresenter> {
  /**
   * Each provider field matches one presenter constructor argument by type. Its position in get()
   * decides which argument it fills, so go by the Provider type parameter to see what a field
   * supplies. This one fills the first argument.
   */
  private final Provider<FotaNavigator> fotaNavigatorProvider;

  /**
   * Fills the second presenter argument.
   */
  private final Provider<StartCheckTransferredPackageUseCase> repositoryProvider;

  /**
   * Fills the third presenter argument.
   */
  private final Provider<HandleCheckTransferredPackageUseCase> insulinProvider;

  /**
   * Fills the fourth presenter argument, the FirmwareUpdateServiceWrapper.
   */
  private final Provider<FirmwareUpdateServiceWrapper> clockProvider;

  /**
   * Fills the fifth presenter argument.
   */
  private final Provider<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider;

  /**
   * Fills the sixth presenter argument, the PermissionProvider.
   */
  private final Provider<PermissionProvider> reportProvider;

  /**
   * Fills the seventh presenter argument.
   */
  private final Provider<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider;

  /**
   * Fills the eighth presenter argument.
   */
  private final Provider<MonitorBluetoothStateUseCase> alarmRecordProvider;

  /**
   * Fills the ninth presenter argument.
   */
  private final Provider<PumpConnectionStateUseCase> historyProvider;

  /**
   * Fills the tenth presenter argument.
   */
  private final Provider<WaitForPumpConnectionUseCase> eventLogProvider;

  /**
   * Fills the eleventh presenter argument.
   */
  private final Provider<IsPumpAssociatedUseCase> statusProvider;

  /**
   * Fills the twelfth presenter argument.
   */
  private final Provider<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider;

  /**
   * Fills the thirteenth presenter argument.
   */
  private final Provider<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider;

  /**
   * Fills the fourteenth presenter argument, the StoreNetworkSettingsUseCase.
   */
  private final Provider<StoreNetworkSettingsUseCase> trendProvider;

  /**
   * Fills the fifteenth and last presenter argument, the GetNetworkSettingsUseCase.
   */
  private final Provider<GetNetworkSettingsUseCase> trendBuilderProvider;

  public AggregateFactory(Provider<FotaNavigator> fotaNavigatorProvider,
      Provider<StartCheckTransferredPackageUseCase> repositoryProvider,
      Provider<HandleCheckTransferredPackageUseCase> insulinProvider,
      Provider<FirmwareUpdateServiceWrapper> clockProvider,
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider,
      Provider<PermissionProvider> reportProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider,
      Provider<MonitorBluetoothStateUseCase> alarmRecordProvider,
      Provider<PumpConnectionStateUseCase> historyProvider,
      Provider<WaitForPumpConnectionUseCase> eventLogProvider,
      Provider<IsPumpAssociatedUseCase> statusProvider,
      Provider<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider,
      Provider<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider,
      Provider<StoreNetworkSettingsUseCase> trendProvider, Provider<GetNetworkSettingsUseCase> trendBuilderProvider) {
    // The constructor only stores the providers and calls none of them, so building the factory
    // creates no dependency. A null provider shows up only later, as a NullPointerException in
    // get().
    this.fotaNavigatorProvider = fotaNavigatorProvider;
    this.repositoryProvider = repositoryProvider;
    this.insulinProvider = insulinProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.reportProvider = reportProvider;
    this.sensorRecordProvider = sensorRecordProvider;
    this.alarmRecordProvider = alarmRecordProvider;
    this.historyProvider = historyProvider;
    this.eventLogProvider = eventLogProvider;
    this.statusProvider = statusProvider;
    this.chartSourceProvider = chartSourceProvider;
    this.chartDataProvider = chartDataProvider;
    this.trendProvider = trendProvider;
    this.trendBuilderProvider = trendBuilderProvider;
  }

  /**
   * Static entry point that returns a new factory on each call. It takes its parameters in the
   * same order the constructor expects.
   */
  public static AggregateFactory create(Provider<FotaNavigator> fotaNavigatorProvider,
      Provider<StartCheckTransferredPackageUseCase> repositoryProvider,
      Provider<HandleCheckTransferredPackageUseCase> insulinProvider,
      Provider<FirmwareUpdateServiceWrapper> clockProvider,
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider,
      Provider<PermissionProvider> reportProvider,
      Provider<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider,
      Provider<MonitorBluetoothStateUseCase> alarmRecordProvider,
      Provider<PumpConnectionStateUseCase> historyProvider,
      Provider<WaitForPumpConnectionUseCase> eventLogProvider,
      Provider<IsPumpAssociatedUseCase> statusProvider,
      Provider<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider,
      Provider<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider,
      Provider<StoreNetworkSettingsUseCase> trendProvider, Provider<GetNetworkSettingsUseCase> trendBuilderProvider) {
    return new AggregateFactory(fotaNavigatorProvider, repositoryProvider, insulinProvider, clockProvider, settingsProvider, reportProvider, sensorRecordProvider, alarmRecordProvider, historyProvider, eventLogProvider, statusProvider, chartSourceProvider, chartDataProvider, trendProvider, trendBuilderProvider);
  }

  /**
   * Builds a presenter directly from dependencies that are already resolved, with no providers
   * involved. get() routes through this method, so both paths share one argument order. The last
   * two parameters, trendModel and trendBuilder, carry the StoreNetworkSettingsUseCase and the
   * GetNetworkSettingsUseCase.
   */
  public static FirmwareUpdatePresenter newInstance(FotaNavigator fotaNavigator,
      StartCheckTransferredPackageUseCase startCheckTransferredPackageUseCase,
      HandleCheckTransferredPackageUseCase handleCheckTransferredPackageUseCase,
      FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapper,
      SetPackageTransferAndCheckTransferredStatusUseCase setPackageTransferAndCheckTransferredStatusUseCase,
      PermissionProvider permissionProvider,
      MonitorWiFiConnectivityStateUseCase monitorWiFiConnectivityStateUseCase,
      MonitorBluetoothStateUseCase monitorBluetoothStateUseCase,
      PumpConnectionStateUseCase pumpConnectionStateUseCase,
      WaitForPumpConnectionUseCase waitForPumpConnectionUseCase,
      IsPumpAssociatedUseCase isPumpAssociatedUseCase,
      GetPumpAssociationFlowResultTypeUseCase getPumpAssociationFlowResultTypeUseCase,
      SetPumpAssociationFlowResultTypeUseCase setPumpAssociationFlowResultTypeUseCase,
      StoreNetworkSettingsUseCase trendModel, GetNetworkSettingsUseCase trendBuilder) {
    return new FirmwareUpdatePresenter(fotaNavigator, startCheckTransferredPackageUseCase, handleCheckTransferredPackageUseCase, firmwareUpdateServiceWrapper, setPackageTransferAndCheckTransferredStatusUseCase, permissionProvider, monitorWiFiConnectivityStateUseCase, monitorBluetoothStateUseCase, pumpConnectionStateUseCase, waitForPumpConnectionUseCase, isPumpAssociatedUseCase, getPumpAssociationFlowResultTypeUseCase, setPumpAssociationFlowResultTypeUseCase, trendModel, trendBuilder);
  }

  @Override
  public FirmwareUpdatePresenter get() {
    // Calls get() on every provider exactly once, left to right in field order, and then builds
    // the presenter. Whether two presenters share a dependency depends on each provider's own
    // get(). If any provider throws, the exception escapes and no presenter is made.
    return newInstance(fotaNavigatorProvider.get(), repositoryProvider.get(), insulinProvider.get(), clockProvider.get(), settingsProvider.get(), reportProvider.get(), sensorRecordProvider.get(), alarmRecordProvider.get(), historyProvider.get(), eventLogProvider.get(), statusProvider.get(), chartSourceProvider.get(), chartDataProvider.get(), trendProvider.get(), trendBuilderProvider.get());
  }
}
