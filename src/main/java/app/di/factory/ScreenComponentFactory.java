/*
 * Assembles a FotaUpdateViewModel from seventeen collaborators covering firmware package transfer,
 * Wi-Fi and Bluetooth monitoring, pump connection and association, and network settings. The
 * constructor, and the static create() that wraps it, only store one Provider per collaborator, so
 * nothing is resolved at that point. Each get() asks every Provider for a value and passes the
 * seventeen results by position to provideComponent, which hands them to the view model
 * constructor in the same order. Because get(), create(), the constructor and provideComponent all
 * line up by position, adding, removing or reordering a dependency means changing every list
 * together.
 */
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
import network.GetNetworkSettingsUseCase;
import network.StoreNetworkSettingsUseCase;
import permissions.PermissionProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScreenComponentFactory implements Factory<FotaUpdateViewModel> {
    /**
     * Each field holds a Provider rather than an instance, and its value is fetched again on every
     * get(). Whether the view model receives a shared or a new collaborator is therefore decided
     * by the Provider passed in. A NoArgFactory fits here, since it is a Factory of FotaNavigator
     * and yields a new navigator per call.
     */
    private final Provider<FotaNavigator> fotaNavigatorProvider;

    /**
     * Second position in every argument list, right after the navigator.
     */
    private final Provider<StartTransferPackageUseCase> startTransferPackageUseCaseProvider;

    /**
     * Third position, followed by the firmware update service wrapper in fourth.
     */
    private final Provider<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider;

    private final Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;

    /**
     * Fifth position. A ContextFactory fits here because it is a Factory of
     * TimeRemainingTitleProvider, and each get() would then build a new title provider from the
     * current Context.
     */
    private final Provider<TimeRemainingTitleProvider> timeRemainingTitleProvider;

    /**
     * Sixth position. Its value is passed through like any other collaborator, and this factory
     * applies no condition to it.
     */
    private final Provider<ParametersForTesting> parametersForTestingProvider;

    /**
     * Seventh position, ahead of the two connectivity monitors in eighth and ninth.
     */
    private final Provider<PermissionProvider> permissionProvider;

    private final Provider<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider;

    private final Provider<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider;

    /**
     * Tenth position, and the first of the five pump-related use cases that run through the
     * fourteenth.
     */
    private final Provider<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider;

    private final Provider<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider;

    /**
     * Twelfth position. If it were swapped with the thirteenth in get(), the code would not
     * compile, because provideComponent declares distinct parameter types. Those distinct types
     * are the main guard against misordering the list.
     */
    private final Provider<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider;

    private final Provider<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider;

    private final Provider<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider;

    /**
     * Supplies the StoreNetworkSettingsUseCase, the fifteenth argument in every list below.
     */
    private final Provider<StoreNetworkSettingsUseCase> trendModelProvider;

    /**
     * Supplies the GetNetworkSettingsUseCase, sixteenth in every list, directly after the store
     * use case.
     */
    private final Provider<GetNetworkSettingsUseCase> trendBuilderProvider;

    /**
     * Supplies the SetPackageTransferAndCheckTransferredStatusUseCase, the seventeenth and last
     * argument everywhere.
     */
    private final Provider<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider;

    /**
     * Stores the providers only. No Provider is called here, so building this factory creates no
     * collaborator, and a Provider that fails only fails once get() runs.
     */
    public ScreenComponentFactory(Provider<FotaNavigator> fotaNavigatorProvider,
                                  Provider<StartTransferPackageUseCase> startTransferPackageUseCaseProvider,
                                  Provider<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider,
                                  Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
                                  Provider<TimeRemainingTitleProvider> timeRemainingTitleProvider,
                                  Provider<ParametersForTesting> parametersForTestingProvider,
                                  Provider<PermissionProvider> permissionProvider,
                                  Provider<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider,
                                  Provider<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider,
                                  Provider<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider,
                                  Provider<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider,
                                  Provider<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider,
                                  Provider<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider,
                                  Provider<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider,
                                  Provider<StoreNetworkSettingsUseCase> trendModelProvider,
                                  Provider<GetNetworkSettingsUseCase> trendBuilderProvider,
                                  Provider<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider) {
        // Each assignment copies one reference. The order of these lines carries no meaning,
        // unlike the order of the arguments.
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

    /**
     * Builds a new FotaUpdateViewModel on every call, so the factory itself never caches the view
     * model.
     */
    @Override
    public FotaUpdateViewModel get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // listed, starting with fotaNavigatorProvider and ending with
        // setPackageTransferAndCheckTransferredStatusUseCaseProvider. If one of them throws, the
        // later ones are never asked and no view model is built.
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
     * Equivalent to calling the constructor. It forwards all seventeen providers unchanged and in
     * the same order.
     */
    public static ScreenComponentFactory create(Provider<FotaNavigator> fotaNavigatorProvider,
                                                Provider<StartTransferPackageUseCase> startTransferPackageUseCaseProvider,
                                                Provider<HandleTransferPackageProgressUseCase> handleTransferPackageProgressUseCaseProvider,
                                                Provider<FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
                                                Provider<TimeRemainingTitleProvider> timeRemainingTitleProvider,
                                                Provider<ParametersForTesting> parametersForTestingProvider,
                                                Provider<PermissionProvider> permissionProvider,
                                                Provider<MonitorWiFiConnectivityStateUseCase> monitorWiFiConnectivityStateUseCaseProvider,
                                                Provider<MonitorBluetoothStateUseCase> monitorBluetoothStateUseCaseProvider,
                                                Provider<PumpConnectionStateUseCase> pumpConnectionStateUseCaseProvider,
                                                Provider<WaitForPumpConnectionUseCase> waitForPumpConnectionUseCaseProvider,
                                                Provider<IsPumpAssociatedUseCase> isPumpAssociatedUseCaseProvider,
                                                Provider<GetPumpAssociationFlowResultTypeUseCase> getPumpAssociationFlowResultTypeUseCaseProvider,
                                                Provider<SetPumpAssociationFlowResultTypeUseCase> setPumpAssociationFlowResultTypeUseCaseProvider,
                                                Provider<StoreNetworkSettingsUseCase> trendModelProvider,
                                                Provider<GetNetworkSettingsUseCase> trendBuilderProvider,
                                                Provider<SetPackageTransferAndCheckTransferredStatusUseCase> setPackageTransferAndCheckTransferredStatusUseCaseProvider) {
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
     * Takes already resolved collaborators, not providers. Callers that already hold the instances
     * can build the view model here without any Provider layer, and each call constructs a
     * separate view model.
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
                                                       StoreNetworkSettingsUseCase trendModel,
                                                       GetNetworkSettingsUseCase trendBuilder,
                                                       SetPackageTransferAndCheckTransferredStatusUseCase setPackageTransferAndCheckTransferredStatusUseCase) {
        // All seventeen values go straight to the constructor in parameter order. Nothing is
        // null-checked or transformed in between, unlike the InfoBoxModule-backed factories, which
        // wrap their results in Preconditions.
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
