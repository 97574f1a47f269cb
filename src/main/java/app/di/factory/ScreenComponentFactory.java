package app.di.factory;

import com.pririrex.minimed.data.ParametersForTesting;

import app.di.factories2.HandleTransferPackageProgressUseCase;
import app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase;
import app.di.factories2.StartTransferPackageUseCase;
import app.di.factory2.MonitorWiFiConnectivityStateUseCase;
import app.bluetooth2.MonitorBluetoothStateUseCase;
import app.firmwareupdate.FirmwareUpdateServiceWrapper;
import app.history.factory.GetPumpAssociationFlowResultTypeUseCase;
import app.history.factory.SetPumpAssociationFlowResultTypeUseCase;
import app.injection.factories.IsPumpAssociatedUseCase;
import app.injection.factories.PumpConnectionStateUseCase;
import app.injection.factories.WaitForPumpConnectionUseCase;
import app.trend.TrendBuilder;
import app.trend.TrendModel;
import permissions.PermissionProvider;

import ej.d_2;
import ik.a_2;

/**
 * Builds a FotaUpdateViewModel from seventeen providers. The providers are held, and are only
 * resolved when get() runs.
 */
public final class ScreenComponentFactory implements d_2<FotaUpdateViewModel> {
    private final a_2<FotaNavigator> fotaNavigatorProvider;

    private final a_2<StartTransferPackageUseCase> startTransferPackageUseCaseProvider;

    private final a_2<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider;

    private final a_2<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;

    private final a_2<TimeRemainingTitleProvider> timeRemainingTitleProvider;

    private final a_2<ParametersForTesting> parametersForTestingProvider;

    private final a_2<PermissionProvider> permissionProvider;

    private final a_2<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider;

    private final a_2<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider;

    private final a_2<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider;

    private final a_2<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider;

    private final a_2<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider;

    private final a_2<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider;

    private final a_2<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider;

    private final a_2<TrendModel> trendModelProvider;

    private final a_2<TrendBuilder> trendBuilderProvider;

    private final a_2<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider;

    /**
     * Providers are stored without null checks. A null provider fails with NullPointerException on
     * the first get(), not here.
     */
    public ScreenComponentFactory(a_2<FotaNavigator> fotaNavigatorProvider,
                                  a_2<StartTransferPackageUseCase> startTransferPackageUseCaseProvider,
                                  a_2<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider,
                                  a_2<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
                                  a_2<TimeRemainingTitleProvider> timeRemainingTitleProvider,
                                  a_2<ParametersForTesting> parametersForTestingProvider,
                                  a_2<PermissionProvider> permissionProvider,
                                  a_2<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider,
                                  a_2<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider,
                                  a_2<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider,
                                  a_2<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider,
                                  a_2<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider,
                                  a_2<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider,
                                  a_2<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider,
                                  a_2<TrendModel> trendModelProvider,
                                  a_2<TrendBuilder> trendBuilderProvider,
                                  a_2<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider) {
        this.fotaNavigatorProvider = fotaNavigatorProvider;
        this.startTransferPackageUseCaseProvider = startTransferPackageUseCaseProvider;
        this.handleTransferPackageProgressUseCaseProvider = handleTransferPackageProgressUseCaseProvider;
        this.firmwareUpdateServiceWrapperProvider = firmwareUpdateServiceWrapperProvider;
        this.timeRemainingTitleProvider = timeRemainingTitleProvider;
        this.parametersForTestingProvider = parametersForTestingProvider;
        this.permissionProvider = permissionProvider;
        this.monitorWiFiConnectivityStateUseCaseProvider = monitorWiFiConnectivityStateUseCaseProvider;
        this.monitorBluetoothStateUseCaseProvider = monitorBluetoothStateUseCaseProvider;
        this.pumpConnectionStateUseCaseProvider = pumpConnectionStateUseCaseProvider;
        this.waitForPumpConnectionUseCaseProvider = waitForPumpConnectionUseCaseProvider;
        this.isPumpAssociatedUseCaseProvider = isPumpAssociatedUseCaseProvider;
        this.getPumpAssociationFlowResultTypeUseCaseProvider = getPumpAssociationFlowResultTypeUseCaseProvider;
        this.setPumpAssociationFlowResultTypeUseCaseProvider = setPumpAssociationFlowResultTypeUseCaseProvider;
        this.trendModelProvider = trendModelProvider;
        this.trendBuilderProvider = trendBuilderProvider;
        this.setPackageTransferAndCheckTransferredStatusUseCaseProvider = setPackageTransferAndCheckTransferredStatusUseCaseProvider;
    }

    @Override
    public FotaUpdateViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in this listed
        // order on every call. Any side effects of a provider's get() happen in that sequence.
        // Each call yields a new view model built from whatever instances the providers return at
        // that moment.
        return provideComponent(fotaNavigatorProvider.get(), startTransferPackageUseCaseProvider.get(),
                handleTransferPackageProgressUseCaseProvider.get(), firmwareUpdateServiceWrapperProvider.get(),
                timeRemainingTitleProvider.get(), parametersForTestingProvider.get(),
                permissionProvider.get(), monitorWiFiConnectivityStateUseCaseProvider.get(),
                monitorBluetoothStateUseCaseProvider.get(), pumpConnectionStateUseCaseProvider.get(),
                waitForPumpConnectionUseCaseProvider.get(), isPumpAssociatedUseCaseProvider.get(),
                getPumpAssociationFlowResultTypeUseCaseProvider.get(),
                setPumpAssociationFlowResultTypeUseCaseProvider.get(),
                trendModelProvider.get(), trendBuilderProvider.get(),
                setPackageTransferAndCheckTransferredStatusUseCaseProvider.get());
    }

    /**
     * Static equivalent of the constructor. The parameter order must stay the same as the
     * constructor's, because the arguments are forwarded positionally.
     */
    public static ScreenComponentFactory create(a_2<FotaNavigator> fotaNavigatorProvider,
                                                a_2<StartTransferPackageUseCase> startTransferPackageUseCaseProvider,
                                                a_2<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider,
                                                a_2<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
                                                a_2<TimeRemainingTitleProvider> timeRemainingTitleProvider,
                                                a_2<ParametersForTesting> parametersForTestingProvider,
                                                a_2<PermissionProvider> permissionProvider,
                                                a_2<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider,
                                                a_2<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider,
                                                a_2<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider,
                                                a_2<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider,
                                                a_2<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider,
                                                a_2<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider,
                                                a_2<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider,
                                                a_2<TrendModel> trendModelProvider,
                                                a_2<TrendBuilder> trendBuilderProvider,
                                                a_2<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider) {
        return new ScreenComponentFactory(fotaNavigatorProvider, startTransferPackageUseCaseProvider,
                handleTransferPackageProgressUseCaseProvider, firmwareUpdateServiceWrapperProvider,
                timeRemainingTitleProvider, parametersForTestingProvider, permissionProvider,
                monitorWiFiConnectivityStateUseCaseProvider, monitorBluetoothStateUseCaseProvider,
                pumpConnectionStateUseCaseProvider, waitForPumpConnectionUseCaseProvider,
                isPumpAssociatedUseCaseProvider, getPumpAssociationFlowResultTypeUseCaseProvider,
                setPumpAssociationFlowResultTypeUseCaseProvider, trendModelProvider,
                trendBuilderProvider, setPackageTransferAndCheckTransferredStatusUseCaseProvider);
    }

    /**
     * Despite the names ending in "Provider", these parameters receive resolved instances rather
     * than providers. The order must stay the same as the FotaUpdateViewModel constructor's.
     * Callers can use this to build the view model directly, without going through providers.
     */
    public static FotaUpdateViewModel provideComponent(FotaNavigator fotaNavigatorProvider,
                                                       StartTransferPackageUseCase startTransferPackageUseCaseProvider,
                                                       HandleTransferPackageProgressUseCase handleTransferPackageProgressUseCaseProvider,
                                                       FirmwareUpdateServiceWrapper firmwareUpdateServiceWrapperProvider,
                                                       TimeRemainingTitleProvider timeRemainingTitleProvider,
                                                       ParametersForTesting parametersForTestingProvider,
                                                       PermissionProvider permissionProvider,
                                                       MonitorWiFiConnectivityStateUseCase monitorWiFiConnectivityStateUseCase,
                                                       MonitorBluetoothStateUseCase monitorBluetoothStateUseCase,
                                                       PumpConnectionStateUseCase pumpConnectionStateUseCase,
                                                       WaitForPumpConnectionUseCase waitForPumpConnectionUseCase,
                                                       IsPumpAssociatedUseCase isPumpAssociatedUseCase,
                                                       GetPumpAssociationFlowResultTypeUseCase getPumpAssociationFlowResultTypeUseCase,
                                                       SetPumpAssociationFlowResultTypeUseCase setPumpAssociationFlowResultTypeUseCase,
                                                       TrendModel trendModel,
                                                       TrendBuilder trendBuilder,
                                                       SetPackageTransferAndCheckTransferredStatusUseCase setPackageTransferAndCheckTransferredStatusUseCase) {
        // All seventeen types differ, so reordering arguments here fails to compile rather than
        // silently swapping dependencies.
        return new FotaUpdateViewModel(fotaNavigatorProvider, startTransferPackageUseCaseProvider,
                handleTransferPackageProgressUseCaseProvider, firmwareUpdateServiceWrapperProvider,
                timeRemainingTitleProvider, parametersForTestingProvider, permissionProvider,
                monitorWiFiConnectivityStateUseCase, monitorBluetoothStateUseCase,
                pumpConnectionStateUseCase, waitForPumpConnectionUseCase,
                isPumpAssociatedUseCase, getPumpAssociationFlowResultTypeUseCase,
                setPumpAssociationFlowResultTypeUseCase, trendModel, trendBuilder,
                setPackageTransferAndCheckTransferredStatusUseCase);
    }
}
