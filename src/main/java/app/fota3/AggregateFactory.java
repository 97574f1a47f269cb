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
import ej.d_2;
import ik.a_2;
import trend.TrendBuilder;
import trend.TrendModel;
import permissions.PermissionProvider;

/**
 * Builds a FirmwareUpdatePresenter from fifteen injected sources. Field names do not match the
 * types they hold (insulinProvider holds HandleCheckTransferredPackageUseCase, clockProvider holds
 * FirmwareUpdateServiceWrapper, reportProvider holds PermissionProvider), so go by the declared
 * types.
 */
public final class AggregateFactory implements d_2<FirmwareUpdatePresenter> {
  private final a_2<FotaNavigator> fotaNavigatorProvider;

  private final a_2<StartCheckTransferredPackageUseCase> repositoryProvider;

  private final a_2<HandleCheckTransferredPackageUseCase> insulinProvider;

  private final a_2<FirmwareUpdateServiceWrapper> clockProvider;

  private final a_2<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider;

  private final a_2<PermissionProvider> reportProvider;

  private final a_2<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider;

  private final a_2<MonitorBluetoothStateUseCase> alarmRecordProvider;

  private final a_2<PumpConnectionStateUseCase> historyProvider;

  private final a_2<WaitForPumpConnectionUseCase> eventLogProvider;

  private final a_2<IsPumpAssociatedUseCase> statusProvider;

  private final a_2<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider;

  private final a_2<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider;

  private final a_2<TrendModel> trendProvider;

  private final a_2<TrendBuilder> trendBuilderProvider;

  /**
   * Arguments are stored one to one. Adding or removing a dependency means changing the
   * constructor, create, newInstance and get together, with the same order in each.
   */
  public AggregateFactory(a_2<FotaNavigator> fotaNavigatorProvider,
      a_2<StartCheckTransferredPackageUseCase> repositoryProvider,
      a_2<HandleCheckTransferredPackageUseCase> insulinProvider,
      a_2<FirmwareUpdateServiceWrapper> clockProvider,
      a_2<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider,
      a_2<PermissionProvider> reportProvider,
      a_2<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider,
      a_2<MonitorBluetoothStateUseCase> alarmRecordProvider,
      a_2<PumpConnectionStateUseCase> historyProvider,
      a_2<WaitForPumpConnectionUseCase> eventLogProvider,
      a_2<IsPumpAssociatedUseCase> statusProvider,
      a_2<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider,
      a_2<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider,
      a_2<TrendModel> trendProvider, a_2<TrendBuilder> trendBuilderProvider) {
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
   * Static entry point with exactly the constructor's parameters.
   */
  public static AggregateFactory create(a_2<FotaNavigator> fotaNavigatorProvider,
      a_2<StartCheckTransferredPackageUseCase> repositoryProvider,
      a_2<HandleCheckTransferredPackageUseCase> insulinProvider,
      a_2<FirmwareUpdateServiceWrapper> clockProvider,
      a_2<SetPackageTransferAndCheckTransferredStatusUseCase> settingsProvider,
      a_2<PermissionProvider> reportProvider,
      a_2<MonitorWiFiConnectivityStateUseCase> sensorRecordProvider,
      a_2<MonitorBluetoothStateUseCase> alarmRecordProvider,
      a_2<PumpConnectionStateUseCase> historyProvider,
      a_2<WaitForPumpConnectionUseCase> eventLogProvider,
      a_2<IsPumpAssociatedUseCase> statusProvider,
      a_2<GetPumpAssociationFlowResultTypeUseCase> chartSourceProvider,
      a_2<SetPumpAssociationFlowResultTypeUseCase> chartDataProvider,
      a_2<TrendModel> trendProvider, a_2<TrendBuilder> trendBuilderProvider) {
    return new AggregateFactory(fotaNavigatorProvider, repositoryProvider, insulinProvider, clockProvider, settingsProvider, reportProvider, sensorRecordProvider, alarmRecordProvider, historyProvider, eventLogProvider, statusProvider, chartSourceProvider, chartDataProvider, trendProvider, trendBuilderProvider);
  }

  /**
   * Builds the presenter from already resolved objects, so no factory instance or sources are
   * needed. The argument order must match the FirmwareUpdatePresenter constructor.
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
      TrendModel trendModel, TrendBuilder trendBuilder) {
    return new FirmwareUpdatePresenter(fotaNavigator, startCheckTransferredPackageUseCase, handleCheckTransferredPackageUseCase, firmwareUpdateServiceWrapper, setPackageTransferAndCheckTransferredStatusUseCase, permissionProvider, monitorWiFiConnectivityStateUseCase, monitorBluetoothStateUseCase, pumpConnectionStateUseCase, waitForPumpConnectionUseCase, isPumpAssociatedUseCase, getPumpAssociationFlowResultTypeUseCase, setPumpAssociationFlowResultTypeUseCase, trendModel, trendBuilder);
  }

  /**
   * Resolves every source on each call, in constructor order, and returns a new presenter. Whether
   * a source hands back a shared or a fresh object depends on that source, not on this factory.
   */
  @Override
  public FirmwareUpdatePresenter get() {
    return newInstance(fotaNavigatorProvider.get(), repositoryProvider.get(), insulinProvider.get(), clockProvider.get(), settingsProvider.get(), reportProvider.get(), sensorRecordProvider.get(), alarmRecordProvider.get(), historyProvider.get(), eventLogProvider.get(), statusProvider.get(), chartSourceProvider.get(), chartDataProvider.get(), trendProvider.get(), trendBuilderProvider.get());
  }
}
