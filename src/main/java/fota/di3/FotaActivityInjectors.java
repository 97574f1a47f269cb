package fota.di3;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.errors.ThrowableMapper;
import app.mirazo.ScreenTracker;
import app.navigation2.NavigableAware;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ui.fota.base.BaseFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.additionalstepsrequired.AdditionalStepsRequiredFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.beforeyoubegin.BeforeYouBeginFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.downloadavailable.DownloadAvailableFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.evrebex.CheckEvreBexFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.gateway.EvreBexGatewayFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.pumpuptodate.PumpUpToDateFragment;
import com.pririrex.minimed.ui.fota.checkpumpupdate.updatecheck.UpdateCheckFragment;
import com.pririrex.minimed.ui.fota.main.MainActivity;
import com.pririrex.minimed.ui.fota.startupfotaprocesscheck.StartupFotaProcessCheckFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import di.component.FotaComponent;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The firmware update screens' injectors, written by hand in the form dagger-android generates:
 * the update MainActivity's subcomponent is bound into the map the application's
 * DispatchingAndroidInjector dispatches from, and each update fragment's subcomponent into the map
 * of the activity's injector. Every fragment subcomponent holds one navigator of its own (its
 * NavigableAware) and the factory that makes its view model from the use cases of the FOTA
 * component and the service component.
 */
public final class FotaActivityInjectors {

  private final app.injection3.AppComponent diComponent;

  private final FotaComponent fotaBlComponent;

  private final Provider<app.devicestatus.ConfigurationStatusHandler> configurationStatusHandlerProvider;

  private final Provider<com.pririrex.minimed.bl.backend.SnapshotUploadChecker> snapshotUploadCheckerProvider;

  private final Provider<com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider;

  private final Provider<app.firmwareupdate.FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider;

  private final Provider<com.pririrex.minimed.bl.appsetup.LansaLiaManager> lansaLiaManagerProvider;

  private final Provider<TypedRepository> typedRepositoryProvider;

  private final Provider<KeyedRepository> keyedRepositoryProvider;

  private final Provider<ParametersForTesting> parametersForTestingProvider;

  private final Provider<ThrowableMapper> throwableMapperProvider;

  private final Provider<app.di.controller.FotaSession> fotaSessionProvider;

  private final Provider<ScreenTracker> screenTrackerProvider;

  private FotaActivityInjectors(app.injection3.AppComponent diComponent, FotaComponent fotaBlComponent,
      Provider<app.devicestatus.ConfigurationStatusHandler> configurationStatusHandlerProvider,
      Provider<com.pririrex.minimed.bl.backend.SnapshotUploadChecker> snapshotUploadCheckerProvider,
      Provider<com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider,
      Provider<app.firmwareupdate.FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<com.pririrex.minimed.bl.appsetup.LansaLiaManager> lansaLiaManagerProvider) {
    this.diComponent = diComponent;
    this.fotaBlComponent = fotaBlComponent;
    this.configurationStatusHandlerProvider = configurationStatusHandlerProvider;
    this.snapshotUploadCheckerProvider = snapshotUploadCheckerProvider;
    this.snapshotAndPeriodicUploadErrorHandlerProvider = snapshotAndPeriodicUploadErrorHandlerProvider;
    this.firmwareUpdateServiceWrapperProvider = firmwareUpdateServiceWrapperProvider;
    this.lansaLiaManagerProvider = lansaLiaManagerProvider;
    this.typedRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(diComponent.getTypedRepository());
    this.keyedRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(diComponent.getKeyedRepository());
    this.parametersForTestingProvider = () -> Preconditions.checkNotNullFromComponent(diComponent.getParametersForTesting());
    this.throwableMapperProvider = () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getThrowableMapper());
    this.fotaSessionProvider = () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getDeviceProvider());
    Provider<analytics.AnalyticsMapping> analyticsMappingProvider = DoubleCheck.provider(analytics.CacheStoreFactory.create(
        () -> Preconditions.checkNotNullFromComponent(diComponent.getContext()), com.google.gson.Gson::new));
    this.screenTrackerProvider = DoubleCheck.provider(() -> new ScreenTracker(
        new app.analytics.usecase.TrackScreenEnterUseCase(fotaBlComponent.getAnalyticsEventFactory(),
            fotaBlComponent.getAnalyticsManager(), analyticsMappingProvider.get()),
        new app.analytics.usecase.TrackScreenExitUseCase(fotaBlComponent.getAnalyticsEventFactory(),
            fotaBlComponent.getAnalyticsManager(), analyticsMappingProvider.get())));
  }

  /**
   * The bindings of the application's injector map that the firmware update screens add.
   */
  public static Map<Class<?>, Provider<AndroidInjector.Factory<?>>> create(
      app.injection3.AppComponent diComponent, FotaComponent fotaBlComponent,
      Provider<app.devicestatus.ConfigurationStatusHandler> configurationStatusHandlerProvider,
      Provider<com.pririrex.minimed.bl.backend.SnapshotUploadChecker> snapshotUploadCheckerProvider,
      Provider<com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler> snapshotAndPeriodicUploadErrorHandlerProvider,
      Provider<app.firmwareupdate.FirmwareUpdateServiceWrapper> firmwareUpdateServiceWrapperProvider,
      Provider<com.pririrex.minimed.bl.appsetup.LansaLiaManager> lansaLiaManagerProvider) {
    FotaActivityInjectors injectors = new FotaActivityInjectors(diComponent, fotaBlComponent,
        configurationStatusHandlerProvider, snapshotUploadCheckerProvider,
        snapshotAndPeriodicUploadErrorHandlerProvider, firmwareUpdateServiceWrapperProvider, lansaLiaManagerProvider);
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(MainActivity.class, () -> injectors.new MainActivitySubcomponentFactory());
    map.put(com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity.class,
        () -> injectors.new FirmwareUpdateSimulationSetupActivitySubcomponentFactory());
    map.put(com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity.class,
        () -> injectors.new BridarexPackageVersionSetupActivitySubcomponentFactory());
    map.put(com.pririrex.minimed.fota.testui.NgpSdkTestActivity.class,
        () -> injectors.new NgpSdkTestActivitySubcomponentFactory());
    return Collections.unmodifiableMap(map);
  }

  // --- the use cases the update screens' view models take; each get() builds a new one -------

  private app.di.factories2.GetCheckTransferredPackageResultUseCase getCheckTransferredPackageResultUseCase() {
    return new app.di.factories2.GetCheckTransferredPackageResultUseCase(typedRepositoryProvider.get());
  }

  private app.di.factories2.GetCheckTransferredPackageSummaryUseCase getCheckTransferredPackageSummaryUseCase() {
    return new app.di.factories2.GetCheckTransferredPackageSummaryUseCase(getCheckTransferredPackageResultUseCase());
  }

  private app.di.factories.GetCheckForUpdateCompletedFlagUseCase getCheckForUpdateCompletedFlagUseCase() {
    return new app.di.factories.GetCheckForUpdateCompletedFlagUseCase(keyedRepositoryProvider.get());
  }

  private app.di.repository.IsInstallUpdateCompletedUseCase isInstallUpdateCompletedUseCase() {
    return new app.di.repository.IsInstallUpdateCompletedUseCase(typedRepositoryProvider.get());
  }

  private app.di.repository.IsPostUpdateCompletedUseCase isPostUpdateCompletedUseCase() {
    return new app.di.repository.IsPostUpdateCompletedUseCase(
        new app.firmware.GetCheckInstalledPackageSummaryUseCase(typedRepositoryProvider.get()));
  }

  private app.di.repository.UpdateStateProvider updateStateProvider() {
    return new app.di.repository.UpdateStateProvider(getCheckForUpdateCompletedFlagUseCase(),
        new app.di.repository.DownloadUpdateCompletedUseCase(getCheckTransferredPackageSummaryUseCase(),
            new app.di.factories.GetCheckForUpdateSummaryUseCase(typedRepositoryProvider.get())),
        isInstallUpdateCompletedUseCase(), isPostUpdateCompletedUseCase(), throwableMapperProvider.get());
  }

  private app.session.EvreBexGateway evreBexGateway() {
    return new app.session.EvreBexGateway(
        new app.di.factories2.IsDownloadingInProgressUseCase(fotaSessionProvider.get(), throwableMapperProvider.get()),
        new app.di.factories.IsUpdateCheckInProgressUseCase(fotaSessionProvider.get(), throwableMapperProvider.get()),
        new app.data.GetCheckForUpdateFlowTypeUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
        new app.di.factories2.IsFirmwareUpdateDownloadedValid(getCheckTransferredPackageResultUseCase(),
            app.platform2.ElapsedRealtimeClockFactory.create(), parametersForTestingProvider.get()),
        getCheckForUpdateCompletedFlagUseCase(), isInstallUpdateCompletedUseCase(),
        new app.di.factories.CheckForUpdateRevisitingUseCase(isInstallUpdateCompletedUseCase(), isPostUpdateCompletedUseCase()));
  }

  private app.session2.ClearUpdateStepsUseCase clearUpdateStepsUseCase() {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new app.session2.ClearUpdateStepsUseCase(
        new app.di.factories.DeleteCheckForUpdateSummaryUseCase(typedRepository),
        new app.di.factories.DeleteCheckForUpdateCompletedFlagUseCase(keyedRepositoryProvider.get()),
        new app.di.factories2.DeleteCheckTransferredPackageResultUseCase(typedRepository),
        new app.firmwareupdate2.DeleteConfirmUpdateDataUseCase(
            new app.firmwareupdate2.DeleteUpdateConfirmationStatusUseCase(typedRepository),
            new app.firmwareupdate2.DeleteUpdateStageUseCase(typedRepository)),
        new app.firmware.DeleteCheckInstalledPackageResultUseCase(typedRepository),
        typedRepository);
  }

  private app.injection.factories.WaitForPumpConnectionUseCase waitForPumpConnectionUseCase() {
    return new app.injection.factories.WaitForPumpConnectionUseCase(diComponent.getConfigHolder());
  }

  private storage.Repository networkSettingsRepository() {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new app.connectivity.IdentityRepositoryItemStore(kotlin.LazyKt.lazy(() -> typedRepository));
  }

  private app.platform.BatteryOptimizationMonitor batteryOptimizationMonitor() {
    return new app.platform.BatteryOptimizationMonitor(diComponent.getContext(), diComponent.getPowerManager());
  }

  private firmwareupdate2.GetFirmwareUpdateMetadataUseCase getFirmwareUpdateMetadataUseCase() {
    return new firmwareupdate2.GetFirmwareUpdateMetadataUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get());
  }

  private app.firmware.clear.ClearFirmwareUpdateDataUseCase clearFirmwareUpdateDataUseCase() {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new app.firmware.clear.ClearFirmwareUpdateDataUseCase(clearUpdateStepsUseCase(),
        new firmwareupdate2.DeleteFirmwareUpdateMetadataUseCase(typedRepository),
        new app.firmwareupdate2.DeleteInstallUpdateStateUseCase(typedRepository),
        new app.di.factories2.DeletePackageTransferStatusUseCase(typedRepository),
        new app.history.factory.DeletePumpAssociationFlowResultTypeUseCase(typedRepository));
  }

  // --- the view models -------------------------------------------------------------------------


  private app.fota3.FirmwareUpdatePresenter firmwareUpdatePresenter(app.fota3.FotaNavigator navigator) {
    return new app.fota3.FirmwareUpdatePresenter(navigator,
        new app.di.factories2.StartCheckTransferredPackageUseCase(),
        new app.di.factories2.HandleCheckTransferredPackageUseCase(
            new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepositoryProvider.get()),
            new app.di.factories2.StoreCheckTransferredPackageResultUseCase(typedRepositoryProvider.get()),
            new app.devices.ErrorTypeClassifier()),
        firmwareUpdateServiceWrapperProvider.get(),
        new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepositoryProvider.get()),
        fotaBlComponent.getTransferComponent(),
        new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
        new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
        new app.injection.factories.PumpConnectionStateUseCase(waitForPumpConnectionUseCase(),
            new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder())),
        waitForPumpConnectionUseCase(),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get()),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
        new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
        new network.GetNetworkSettingsUseCase(networkSettingsRepository()));
  }

  private fota.FotaViewModel fotaViewModel(fota.FotaRouter navigator) {
    return new fota.FotaViewModel(navigator, firmwareUpdateServiceWrapperProvider.get(),
        new app.di.factories.StartCheckForUpdateUseCase(),
        new app.di.factories.HandleCheckForUpdateUseCase(
            new app.di.factories.StoreCheckForUpdateSummaryUseCase(typedRepositoryProvider.get()),
            clearUpdateStepsUseCase(), isPostUpdateCompletedUseCase(), new app.devices.ErrorTypeClassifier()),
        new app.di.factories2.IsFirmwareUpdateReadyToInstallUseCase(getCheckTransferredPackageSummaryUseCase()),
        parametersForTestingProvider.get(),
        fotaBlComponent.getTransferComponent(),
        new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
        new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
        new app.injection.factories.PumpConnectionStateUseCase(waitForPumpConnectionUseCase(),
            new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder())),
        waitForPumpConnectionUseCase(),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get()),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
        new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
        new network.GetNetworkSettingsUseCase(networkSettingsRepository()),
        new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepositoryProvider.get()));
  }

  private fota.ui.FirmwareUpdateViewModel firmwareUpdateViewModel(fota.ui.FotaFlowViewModel navigator) {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new fota.ui.FirmwareUpdateViewModel(navigator,
        new app.firmware.StartCheckInstalledPackageUseCase(),
        new app.firmware.HandleCheckInstalledPackageUseCase(
            new app.firmware.StoreCheckInstalledPackageSummaryUseCase(typedRepository),
            new app.firmwareupdate2.DeleteConfirmUpdateDataUseCase(
                new app.firmwareupdate2.DeleteUpdateConfirmationStatusUseCase(typedRepository),
                new app.firmwareupdate2.DeleteUpdateStageUseCase(typedRepository)),
            new app.di.factories2.DeleteCheckTransferredPackageResultUseCase(typedRepository),
            new app.firmwareupdate2.DeleteInstallUpdateStateUseCase(typedRepository),
            new app.devices.ErrorTypeClassifier()),
        firmwareUpdateServiceWrapperProvider.get(),
        fotaBlComponent.getTransferComponent(),
        new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
        new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
        new app.injection.factories.PumpConnectionStateUseCase(waitForPumpConnectionUseCase(),
            new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder())),
        waitForPumpConnectionUseCase(),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepository),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepository, throwableMapperProvider.get()),
        new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
        new network.GetNetworkSettingsUseCase(networkSettingsRepository()),
        new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepository));
  }

  private app.service.providers.FirmwareConfirmPresenter firmwareConfirmPresenter(app.service.providers.ObteTorPresenter navigator) {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new app.service.providers.FirmwareConfirmPresenter(navigator,
        new app.firmwareupdate2.StartConfirmUpdateUseCase(),
        new app.firmwareupdate2.HandleConfirmUpdateUseCase(
            new app.firmwareupdate2.StoreUpdateConfirmationStatusUseCase(typedRepository),
            new app.firmwareupdate2.StoreUpdateStageUseCase(typedRepository),
            new app.devices.ErrorTypeClassifier()),
        firmwareUpdateServiceWrapperProvider.get(),
        clearFirmwareUpdateDataUseCase(),
        fotaBlComponent.getTransferComponent(),
        new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
        new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
        new app.injection.factories.PumpConnectionStateUseCase(waitForPumpConnectionUseCase(),
            new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder())),
        waitForPumpConnectionUseCase(),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepository),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepository, throwableMapperProvider.get()),
        new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
        new network.GetNetworkSettingsUseCase(networkSettingsRepository()),
        new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepository));
  }

  private app.di.factory.FotaUpdateViewModel fotaUpdateViewModel(app.di.factory.FotaNavigator navigator) {
    TypedRepository typedRepository = typedRepositoryProvider.get();
    return new app.di.factory.FotaUpdateViewModel(navigator,
        new app.di.factories2.StartTransferPackageUseCase(
            new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepository)),
        new app.di.factories2.HandleTransferPackageProgressUseCase(new app.devices.ErrorTypeClassifier(),
            new app.di.factories2.ProgressMapper()),
        firmwareUpdateServiceWrapperProvider.get(),
        new app.di.factory.TimeRemainingTitleProvider(diComponent.getContext()),
        parametersForTestingProvider.get(),
        fotaBlComponent.getTransferComponent(),
        new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
        new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
        new app.injection.factories.PumpConnectionStateUseCase(waitForPumpConnectionUseCase(),
            new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder())),
        waitForPumpConnectionUseCase(),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepository),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepository, throwableMapperProvider.get()),
        new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
        new network.GetNetworkSettingsUseCase(networkSettingsRepository()),
        new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepository));
  }

  private fota.di.UnpairInstructionsViewModel unpairInstructionsViewModel(fota.di.UnpairInstructionsNavigator navigator) {
    return new fota.di.UnpairInstructionsViewModel(navigator,
        new app.injection.factories.GetDeviceIdUseCase(
            Preconditions.checkNotNullFromComponent(diComponent.getDeviceIdSource()), throwableMapperProvider.get()),
        new app.solvavo.GetSelectedSolvaVoUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
        new fota.di.UnpairInstructionsPumpPreAhclProvider(diComponent.getContext()),
        new fota.di.UnpairInstructionsPumpAhclProvider(diComponent.getContext()));
  }

  private app.fota4.FotaFlowViewModel fotaFlowViewModel(app.fota4.FotaNavigator navigator) {
    return new app.fota4.FotaFlowViewModel(navigator,
        new app.injection.factories.CheckConnectionWithPumpUseCase(diComponent.getConfigHolder()),
        new app.injection.factories.IsPumpAssociationExpectedToBeLostAfterUpdate(getFirmwareUpdateMetadataUseCase(),
            throwableMapperProvider.get()),
        new app.injection.factories.IsPumpAssociatedUseCase(diComponent.getConfigHolder(), throwableMapperProvider.get()),
        waitForPumpConnectionUseCase(),
        new app.firmwareupdate2.IsUpdateCompletedUseCase(
            new app.firmware.GetCheckInstalledPackageSummaryUseCase(typedRepositoryProvider.get())),
        new app.history.factory.GetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get()),
        new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()));
  }

  // --- the test screens --------------------------------------------------------------------------

  private final class FirmwareUpdateSimulationSetupActivitySubcomponentFactory
      implements app.di2.FirmwareUpdateSimulationSetupActivitySubcomponent.Builder {
    @Override
    public app.di2.FirmwareUpdateSimulationSetupActivitySubcomponent create(
        com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FirmwareUpdateSimulationSetupActivitySubcomponentImpl();
    }
  }

  /**
   * The simulation setup screen edits the pump stand-in's state that the firmware update component
   * holds.
   */
  private final class FirmwareUpdateSimulationSetupActivitySubcomponentImpl
      implements app.di2.FirmwareUpdateSimulationSetupActivitySubcomponent {
    @Override
    public void inject(com.pririrex.minimed.fota.testui.FirmwareUpdateSimulationSetupActivity instance) {
      app.firmware.packages.FirmwareUpdateSimulationSetupInjector.injectAndroidInjector(instance,
          DispatchingAndroidInjector_Factory.newInstance(
              Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(),
              Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()));
      app.firmware.packages.FirmwareUpdateSimulationSetupInjector.injectFirmwareUpdateState(instance,
          Preconditions.checkNotNullFromComponent(fotaBlComponent.getPumpSettings()));
    }
  }

  private final class BridarexPackageVersionSetupActivitySubcomponentFactory
      implements app.di2.BridarexPackageVersionSetupActivitySubcomponent.Builder {
    @Override
    public app.di2.BridarexPackageVersionSetupActivitySubcomponent create(
        com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new BridarexPackageVersionSetupActivitySubcomponentImpl();
    }
  }

  /**
   * The package version setup screen lists the package server's packages and assigns one to the
   * associated pump.
   */
  private final class BridarexPackageVersionSetupActivitySubcomponentImpl
      implements app.di2.BridarexPackageVersionSetupActivitySubcomponent {
    @Override
    public void inject(com.pririrex.minimed.fota.testui.BridarexPackageVersionSetupActivity instance) {
      app.firmware.packages.BridarexPackageVersionSetupActivityInjector.create(
          () -> DispatchingAndroidInjector_Factory.newInstance(
              Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(),
              Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getCryptoComponent()),
          () -> Preconditions.checkNotNullFromComponent(diComponent.getConfigHolder()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getStorageSettings()))
          .injectMembers(instance);
    }
  }

  private final class NgpSdkTestActivitySubcomponentFactory implements app.di2.NgpSdkTestActivitySubcomponent.Builder {
    @Override
    public app.di2.NgpSdkTestActivitySubcomponent create(com.pririrex.minimed.fota.testui.NgpSdkTestActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NgpSdkTestActivitySubcomponentImpl();
    }
  }

  /**
   * The SDK test screen runs the firmware update procedures, the secure sessions and the pump's
   * association one button at a time.
   */
  private final class NgpSdkTestActivitySubcomponentImpl implements app.di2.NgpSdkTestActivitySubcomponent {
    @Override
    public void inject(com.pririrex.minimed.fota.testui.NgpSdkTestActivity instance) {
      new app.firmware.packages.ActivityMembersInjector(
          () -> DispatchingAndroidInjector_Factory.newInstance(
              Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap(),
              Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getAlertProvider()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getBleSession()),
          () -> Preconditions.checkNotNullFromComponent(diComponent.getDeviceIdSource()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getConnectionProvider()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getTimeRepository()),
          () -> Preconditions.checkNotNullFromComponent(diComponent.getConfigHolder()),
          () -> Preconditions.checkNotNullFromComponent(diComponent.getSecureSession()),
          () -> Preconditions.checkNotNullFromComponent(fotaBlComponent.getHistoryProvider()))
          .injectMembers(instance);
    }
  }

  // --- the update activity ---------------------------------------------------------------------

  private final class MainActivitySubcomponentFactory implements ui.injection.MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    @Override
    public ui.injection.MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(new FotaUiModule(), arg0);
    }
  }

  private final class MainActivitySubcomponentImpl implements ui.injection.MainActivitySubcomponent {
    private final FotaUiModule fotaUiModule;

    private final Provider<MainActivity> activityProvider;

    private final Provider<Context> contextProvider;

    private final Provider<app.signin.SignInNavigator> signInNavigatorProvider;

    private final Provider<NavigableAware> navigableAwareProvider;

    private final Provider<app.signin.FotaUploadPresenter> fotaUploadPresenterProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /** The re-pair flow's stage and title, one for the activity: its pair-device fragments share it. */
    private final Provider<app.fota2.FotaStageTitle> fotaStageTitleProvider = DoubleCheck.provider(app.fota2.FotaStageTitle::new);

    private MainActivitySubcomponentImpl(FotaUiModule fotaUiModule, MainActivity activity) {
      this.fotaUiModule = fotaUiModule;
      this.activityProvider = () -> activity;
      this.contextProvider = FotaContextFactory.create(fotaUiModule, activityProvider);
      this.signInNavigatorProvider = DoubleCheck.provider(app.signin.SignInNavigator::new);
      this.navigableAwareProvider = FotaServiceFactory.create(fotaUiModule, signInNavigatorProvider);
      this.fotaUploadPresenterProvider = () -> new app.signin.FotaUploadPresenter(signInNavigatorProvider.get(),
          configurationStatusHandlerProvider.get(), typedRepositoryProvider.get(), fotaBlComponent.getEventComponent(),
          snapshotUploadCheckerProvider.get(), fotaBlComponent.getSessionComponent(),
          snapshotAndPeriodicUploadErrorHandlerProvider.get(), lansaLiaManagerProvider.get());
      this.viewModelFactoryProvider = FotaViewModelFactoryProvider.create(fotaUiModule,
          () -> Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(
              app.signin.FotaUploadPresenter.class, () -> fotaUiModule.provideViewModel(fotaUploadPresenterProvider.get())));
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
      map.put(StartupFotaProcessCheckFragment.class, () -> (app.fota.startup.StartupFotaProcessCheckFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<StartupFotaProcessCheckFragment, app.evrebex.UpdateNavigator>(
              new app.evrebex.UpdateNavigator(), app.evrebex.UpdateFlowPresenter.class,
              navigator -> new app.evrebex.UpdateFlowPresenter(navigator,
                  new app.di.factories.IsUpdateCheckOrDownloadingToPumpInProgressUseCase(fotaSessionProvider.get(), throwableMapperProvider.get()),
                  new app.firmwareupdate2.IsInstallUpdateInProgressUseCase(fotaSessionProvider.get()),
                  updateStateProvider(), fotaBlComponent.getCommunicationComponent())));
      map.put(EvreBexGatewayFragment.class, () -> (fota.checkpump.di.EvreBexGatewayFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<EvreBexGatewayFragment, gateway.PumpUpdateGatewayNavigator>(
              new gateway.PumpUpdateGatewayNavigator(), gateway.PumpUpdateGatewayViewModel.class,
              navigator -> new gateway.PumpUpdateGatewayViewModel(navigator, evreBexGateway())));
      map.put(BeforeYouBeginFragment.class, () -> (fota.checkpump.di.BeforeYouBeginFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<BeforeYouBeginFragment, fota.evrebex.EvreBexNavigator>(
              new fota.evrebex.EvreBexNavigator(), fota.evrebex.EvreBexViewModel.class,
              navigator -> new fota.evrebex.EvreBexViewModel(navigator, fotaBlComponent.getCommunicationComponent())));
      map.put(CheckEvreBexFragment.class, () -> (fota.checkpump.di.CheckEvreBexFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<CheckEvreBexFragment, updatecheck.UpdateCheckNavigator>(
              new updatecheck.UpdateCheckNavigator(), updatecheck.UpdateCheckViewModel.class,
              updatecheck.UpdateCheckViewModel::new));
      map.put(UpdateCheckFragment.class, () -> (fota.checkpump.di.UpdateCheckFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<UpdateCheckFragment, fota.FotaRouter>(
              new fota.FotaRouter(), fota.FotaViewModel.class, FotaActivityInjectors.this::fotaViewModel));
      map.put(PumpUpToDateFragment.class, () -> (fota.checkpump.di.PumpUpToDateFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<PumpUpToDateFragment, app.instruction.InstructionNavigator>(
              new app.instruction.InstructionNavigator(), app.instruction.InstructionPresenter.class,
              app.instruction.InstructionPresenter::new));
      map.put(AdditionalStepsRequiredFragment.class, () -> (fota.checkpump.di.AdditionalStepsRequiredFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<AdditionalStepsRequiredFragment, app.settings.InstructionNavigator>(
              new app.settings.InstructionNavigator(), app.settings.InstructionViewModel.class,
              app.settings.InstructionViewModel::new));
      map.put(DownloadAvailableFragment.class, () -> (fota.checkpump.di.DownloadAvailableFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<DownloadAvailableFragment, app.firmware.download.FirmwareUpdateNavigator>(
              new app.firmware.download.FirmwareUpdateNavigator(), app.firmware.download.DownloadAvailableViewModel.class,
              navigator -> new app.firmware.download.DownloadAvailableViewModel(navigator,
                  new firmwareupdate2.GetFirmwareUpdateVersionsInfoUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
                  new app.di.factories.StoreCheckForUpdateCompletedFlagUseCase(keyedRepositoryProvider.get()),
                  new app.firmware.download.DownloadAvailableBodyProvider(contextProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.preupdate.gateway.PreUpdateSafetyChecklistGatewayFragment.class, () -> (fota.preupdate.injection.PreUpdateSafetyChecklistGatewayInjector.PreUpdateSafetyChecklistGatewayInjectorBuilder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.preupdate.gateway.PreUpdateSafetyChecklistGatewayFragment, app.fota.install.PumpInstallNavigator>(
              new app.fota.install.PumpInstallNavigator(), app.fota.install.InstallPresenter.class,
              navigator -> new app.fota.install.InstallPresenter(navigator,
                  new app.firmwareupdate2.IsInstallUpdateInProgressUseCase(fotaSessionProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.preupdate.checklist.PreUpdateChecklistFragment.class, () -> (fota.preupdate.injection.PreUpdateChecklistFragmentInjector.PreUpdateChecklistFragmentInjectorBuilder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.preupdate.checklist.PreUpdateChecklistFragment, app.install.checklist.FirmwareUpdateNavigator>(
              new app.install.checklist.FirmwareUpdateNavigator(), app.install.checklist.PreUpdateChecklistViewModel.class,
              navigator -> new app.install.checklist.PreUpdateChecklistViewModel(navigator, getFirmwareUpdateMetadataUseCase(),
                  new app.install.checklist.ChecklistItemsProvider(),
                  new app.analytics.usecase.TrackPreUpdateChecklistCompletedUseCase(fotaBlComponent.getAnalyticsEventFactory(),
                      fotaBlComponent.getAnalyticsManager()))));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.gateway.DownloadingToPumpGatewayFragment.class, () -> (fota.injection.DownloadingToPumpGatewayFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.gateway.DownloadingToPumpGatewayFragment, di.factories.SoftwareDownloadMessenger>(
              new di.factories.SoftwareDownloadMessenger(), di.factories.SoftwareDownloadViewModel.class,
              navigator -> new di.factories.SoftwareDownloadViewModel(navigator,
                  new app.di.factories2.GetPackageTransferNotFinishedUseCase(typedRepositoryProvider.get()),
                  new app.di.factories2.IsDownloadingInProgressUseCase(fotaSessionProvider.get(), throwableMapperProvider.get()),
                  new app.di.factories2.IsUpdateRolledBackUseCase(
                      new app.firmware.GetCheckInstalledPackageSummaryUseCase(typedRepositoryProvider.get())),
                  batteryOptimizationMonitor())));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.readyfordownload.ReadyForDownloadFragment.class, () -> (fota.injection.ReadyForDownloadFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.readyfordownload.ReadyForDownloadFragment, app.battery.BatteryNavigator>(
              new app.battery.BatteryNavigator(), app.battery.BatteryOptimizationViewModel.class,
              navigator -> new app.battery.BatteryOptimizationViewModel(navigator, batteryOptimizationMonitor())));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.checkingdownload.CheckingDownloadFragment.class, () -> (fota.injection.CheckingDownloadFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.checkingdownload.CheckingDownloadFragment, app.fota3.FotaNavigator>(
              new app.fota3.FotaNavigator(), app.fota3.FirmwareUpdatePresenter.class, FotaActivityInjectors.this::firmwareUpdatePresenter));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.softwaredownloadedfailed.SoftwareDownloadFailedFragment.class, () -> (fota.injection.SoftwareDownloadFailedFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.softwaredownloadedfailed.SoftwareDownloadFailedFragment, downloadfailed.SoftwareDownloadFailedNavigator>(
              new downloadfailed.SoftwareDownloadFailedNavigator(), downloadfailed.SoftwareDownloadFailedViewModel.class,
              navigator -> new downloadfailed.SoftwareDownloadFailedViewModel(navigator,
                  new app.di.factories2.SetPackageTransferAndCheckTransferredStatusUseCase(typedRepositoryProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.batteryoptimizationenabled.BatteryOptimizationEnabledMessageFragment.class, () -> (fota.batteryoptimization.BatteryOptimizationFragmentSubcomponent.Factory)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.batteryoptimizationenabled.BatteryOptimizationEnabledMessageFragment, app.battery.BatteryNavigator>(
              new app.battery.BatteryNavigator(), batteryoptimization.BatteryOptimizationEnabledViewModel.class,
              navigator -> new batteryoptimization.BatteryOptimizationEnabledViewModel(navigator, batteryOptimizationMonitor())));
      map.put(com.pririrex.minimed.ui.fota.installonpump.gateway.InstallOnPumpGatewayFragment.class, () -> (evrebex.InstallOnPumpGatewaySubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.gateway.InstallOnPumpGatewayFragment, app.install.navigation.PumpInstallNavigator>(
              new app.install.navigation.PumpInstallNavigator(), app.install.navigation.InstallInProgressViewModel.class,
              navigator -> new app.install.navigation.InstallInProgressViewModel(navigator,
                  new app.firmwareupdate2.IsInstallUpdateInProgressUseCase(fotaSessionProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.installonpump.install.InstallOnPumpFragment.class, () -> (evrebex.InstallOnPumpSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.install.InstallOnPumpFragment, pump.navigation.CheckingPumpNavigator>(
              new pump.navigation.CheckingPumpNavigator(), pump.navigation.CheckingPumpViewModel.class,
              pump.navigation.CheckingPumpViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.downloadtopump.downloading.DownloadingFragment.class, () -> (fota.injection.DownloadingFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.downloadtopump.downloading.DownloadingFragment, app.di.factory.FotaNavigator>(
              new app.di.factory.FotaNavigator(), app.di.factory.FotaUpdateViewModel.class, FotaActivityInjectors.this::fotaUpdateViewModel));
      map.put(com.pririrex.minimed.ui.fota.installonpump.checkpumpbeforeinstall.CheckPumpBeforeInstallFragment.class, () -> (evrebex.CheckPumpBeforeInstallSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.checkpumpbeforeinstall.CheckPumpBeforeInstallFragment, app.service.providers.ObteTorPresenter>(
              new app.service.providers.ObteTorPresenter(), app.service.providers.FirmwareConfirmPresenter.class, FotaActivityInjectors.this::firmwareConfirmPresenter));
      map.put(com.pririrex.minimed.ui.fota.installonpump.continueonyourpump.ContinueOnYourPumpFragment.class, () -> (evrebex.ContinueOnYourPumpSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.continueonyourpump.ContinueOnYourPumpFragment, continueonpump.ContinueOnYourPumpNavigator>(
              new continueonpump.ContinueOnYourPumpNavigator(), continueonpump.ContinueOnYourPumpViewModel.class,
              navigator -> new continueonpump.ContinueOnYourPumpViewModel(navigator,
                  new app.firmwareupdate2.StoreInstallUpdateStateUseCase(typedRepositoryProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.installonpump.confirmpumpupdate.ConfirmEvreBexFragment.class, () -> (evrebex.ConfirmEvreBexSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.confirmpumpupdate.ConfirmEvreBexFragment, confirmupdate.ConfirmPumpUpdateNavigator>(
              new confirmupdate.ConfirmPumpUpdateNavigator(), confirmupdate.ConfirmPumpUpdateViewModel.class,
              confirmupdate.ConfirmPumpUpdateViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorFragment.class, () -> (evrebex.SelectObteTorSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorFragment, navigation.SelectPumpErrorNavigator>(
              new navigation.SelectPumpErrorNavigator(), com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel.class,
              com.pririrex.minimed.ui.fota.installonpump.selectpumperror.SelectObteTorViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.installonpump.pumpupdateerror.EvreBexErrorFragment.class, () -> (evrebex.EvreBexErrorSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.pumpupdateerror.EvreBexErrorFragment, fota.obtetor.ObteTorNavigator>(
              new fota.obtetor.ObteTorNavigator(), fota.obtetor.ObteTorViewModel.class,
              fota.obtetor.ObteTorViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.installonpump.resumeinsulindelivery.ResumeInsulinDeliveryFragment.class, () -> (evrebex.ResumeInsulinDeliverySubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.resumeinsulindelivery.ResumeInsulinDeliveryFragment, app.telvomex.ConfirmNavigator>(
              new app.telvomex.ConfirmNavigator(), app.telvomex.ConfirmPresenter.class,
              app.telvomex.ConfirmPresenter::new));
      map.put(com.pririrex.minimed.ui.fota.installonpump.updateunsuccessful.UpdateUnsuccessfulFragment.class, () -> (evrebex.UpdateUnsuccessfulSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.installonpump.updateunsuccessful.UpdateUnsuccessfulFragment, postupdate.PostUpdateNavigator>(
              new postupdate.PostUpdateNavigator(), postupdate.PostUpdateViewModel.class,
              navigator -> new postupdate.PostUpdateViewModel(navigator,
                  new app.firmwareupdate2.StoreInstallUpdateStateUseCase(typedRepositoryProvider.get()))));
      map.put(com.pririrex.minimed.ui.fota.postupdate.gateway.RestoringConnectionGatewayFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.gateway.RestoringConnectionGatewayFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.gateway.RestoringConnectionGatewayFragment, app.fota4.FotaNavigator>(
              new app.fota4.FotaNavigator(), app.fota4.FotaFlowViewModel.class,
              FotaActivityInjectors.this::fotaFlowViewModel));
      map.put(com.pririrex.minimed.ui.fota.postupdate.evrebex.PostEvreBexFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.evrebex.PostEvreBexFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.evrebex.PostEvreBexFragment, fota.ui.FotaFlowViewModel>(
              new fota.ui.FotaFlowViewModel(), fota.ui.FirmwareUpdateViewModel.class,
              FotaActivityInjectors.this::firmwareUpdateViewModel));
      map.put(com.pririrex.minimed.ui.fota.postupdate.postupdatechecklist.PostUpdateChecklistFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.postupdatechecklist.PostUpdateChecklistFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.postupdatechecklist.PostUpdateChecklistFragment, app.fota.postupdate.PostUpdateNavigator>(
              new app.fota.postupdate.PostUpdateNavigator(), app.fota.postupdate.PostUpdateViewModel.class,
              navigator -> new app.fota.postupdate.PostUpdateViewModel(navigator, getFirmwareUpdateMetadataUseCase(),
                  clearFirmwareUpdateDataUseCase(), firmwareUpdateServiceWrapperProvider.get(),
                  new app.fota.postupdate.ChecklistItemsProvider(),
                  new app.analytics.usecase.TrackPostUpdateChecklistCompletedUseCase(fotaBlComponent.getAnalyticsEventFactory(),
                      fotaBlComponent.getAnalyticsManager()))));
      map.put(com.pririrex.minimed.ui.fota.postupdate.success.SoftwareUpdateSuccessfulFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.success.SoftwareUpdateSuccessfulFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.success.SoftwareUpdateSuccessfulFragment, updatesuccess.SoftwareUpdateSuccessfulNavigator>(
              new updatesuccess.SoftwareUpdateSuccessfulNavigator(), updatesuccess.SoftwareUpdateSuccessfulViewModel.class,
              updatesuccess.SoftwareUpdateSuccessfulViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.postupdate.notconfirmed.UpdateNotConfirmedFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.notconfirmed.UpdateNotConfirmedFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.notconfirmed.UpdateNotConfirmedFragment, notconfirmed.NotConfirmedNavigator>(
              new notconfirmed.NotConfirmedNavigator(), notconfirmed.NotConfirmedViewModel.class,
              notconfirmed.NotConfirmedViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.postupdate.rollback.RollbackUpdateFragment.class, () -> (AndroidInjector.Factory<com.pririrex.minimed.ui.fota.postupdate.rollback.RollbackUpdateFragment>)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.postupdate.rollback.RollbackUpdateFragment, brilavio.AlarmHandler>(
              new brilavio.AlarmHandler(), brilavio.RollbackUpdateViewModel.class,
              brilavio.RollbackUpdateViewModel::new));
      map.put(com.pririrex.minimed.ui.fota.preupdate.training.TrainingFragment.class, () -> (fota.preupdate.injection.TrainingFragmentInjector.TrainingFragmentInjectorBuilder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.preupdate.training.TrainingFragment, app.state2.ChecklistNavigator>(
              new app.state2.ChecklistNavigator(), app.state2.ChecklistViewModel.class,
              navigator -> new app.state2.ChecklistViewModel(navigator, getFirmwareUpdateMetadataUseCase())));
      map.put(com.pririrex.minimed.ui.fota.preupdate.softwareready.SoftwareReadyFragment.class, () -> (fota.preupdate.injection.SoftwareReadyFragmentInjector.SoftwareReadyFragmentInjectorBuilder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.preupdate.softwareready.SoftwareReadyFragment, app.state2.ChecklistNavigator>(
              new app.state2.ChecklistNavigator(), app.state2.ChecklistViewModel.class,
              navigator -> new app.state2.ChecklistViewModel(navigator, getFirmwareUpdateMetadataUseCase())));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.unpairfromphone.UnpairFromPhoneFragment.class, () -> (app.pairing.UnpairFromPhoneSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.unpairfromphone.UnpairFromPhoneFragment, phoneunpair.UnpairFromPhoneNavigator>(
              new phoneunpair.UnpairFromPhoneNavigator(), phoneunpair.UnpairFromPhoneViewModel.class,
              navigator -> new phoneunpair.UnpairFromPhoneViewModel(navigator, contextProvider.get()),
              f -> app.ui.injection.UnpairFromPhoneFragmentInjector.injectDependency(f, fotaStageTitleProvider.get())));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump.UnpairFromPumpFragment.class, () -> (app.pairing.UnpairFromPumpSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.unpairfrompump.UnpairFromPumpFragment, fota.di.UnpairInstructionsNavigator>(
              new fota.di.UnpairInstructionsNavigator(), fota.di.UnpairInstructionsViewModel.class, FotaActivityInjectors.this::unpairInstructionsViewModel,
              new fota.di.UnpairFromPumpFragmentMembersInjector(fotaStageTitleProvider)));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.pumptypeselection.SolvaVoSelectionFragment.class, () -> (app.pairing.SolvaVoSelectionSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.pumptypeselection.SolvaVoSelectionFragment, app.pump.setup.PumpNavigator>(
              new app.pump.setup.PumpNavigator(), app.pump.setup.SolvaVoSelectionViewModel.class,
              navigator -> new app.pump.setup.SolvaVoSelectionViewModel(navigator,
                  app.solvavo.PumpDataFactory.newInstance(typedRepositoryProvider.get(), throwableMapperProvider.get())),
              f -> f.pairDeviceFlowStateProvider = fotaStageTitleProvider.get()));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.pairingtopumpinstructions.PairingToPumpInitialInstructionsFragment.class, () -> (app.pairing.PairingToPumpInstructionsSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.pairingtopumpinstructions.PairingToPumpInitialInstructionsFragment, pumpinstructions.PairingToPumpInstructionsNavigator>(
              new pumpinstructions.PairingToPumpInstructionsNavigator(), pumpinstructions.PairingToPumpInstructionsViewModel.class,
              pumpinstructions.PairingToPumpInstructionsViewModel::new,
              f -> f.pairDeviceFlowStateProvider = fotaStageTitleProvider.get()));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions.PairingInstructionsFragment.class, () -> (app.pairing.PairingInstructionsFragmentSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.pairinginstructions.PairingInstructionsFragment, app.pairing2.PairingDialogController>(
              app.pairing2.DefaultInstanceFactory.getInstance().get(), app.pairing2.PairingViewModel.class,
              navigator -> app.pairing2.PairingPresenterFactory.provide(navigator,
                  new app.solvavo.GetSelectedSolvaVoUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
                  new app.injection.factories.GetDeviceIdUseCase(
                      Preconditions.checkNotNullFromComponent(diComponent.getDeviceIdSource()), throwableMapperProvider.get()),
                  app.injection.factories.MonitorPumpAssociationUseCaseFactory.newInstance(diComponent.getConfigHolder(), throwableMapperProvider.get()),
                  app.injection.factories.CancelPumpAssociationUseCaseFactory.newInstance(diComponent.getConfigHolder()),
                  fotaBlComponent.getTransferComponent(),
                  new app.di.factory2.MonitorWiFiConnectivityStateUseCase(fotaBlComponent.getConnectivityMonitor()),
                  new app.bluetooth2.MonitorBluetoothStateUseCase(app.injection.AppComponents.INSTANCE.getDataComponent().getTherapyStatus()),
                  app.pairing2.ContextBoundProviderFactory.provide(contextProvider.get()),
                  new app.pairing2.PumpPairingQuickInstructions(contextProvider.get()),
                  new network.StoreNetworkSettingsUseCase(networkSettingsRepository()),
                  new network.GetNetworkSettingsUseCase(networkSettingsRepository()),
                  app.injection.factories.ContinuePumpAssociationWithPasskeyUseCaseFactory.newInstance(diComponent.getConfigHolder()),
                  diComponent.getInstrumentationHelper(), diComponent.getPumpListener()),
              app.pairing2.PairingInstructionsFragmentInjector.create(fotaStageTitleProvider)));
      map.put(com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment.class, () -> (app.pairing.PairingSuccessSubcomponent.Builder)
          fragment -> new FragmentSubcomponentImpl<com.pririrex.minimed.ui.fota.pairdevice.pairingsuccess.PairingSuccessFragment, pairing.PairingInstructionsViewModel>(
              pairing.ControllerFactory.create(), pairing.PumpAssociationViewModel.class,
              navigator -> pairing.HandlerFactory.provide(navigator,
                  app.injection.factories.GetAssociatedPumpInfoUseCaseFactory.newInstance(diComponent.getConfigHolder(), throwableMapperProvider.get()),
                  pairing.ContextBoundFactory.newInstance(contextProvider.get()),
                  new app.history.factory.SetPumpAssociationFlowResultTypeUseCase(typedRepositoryProvider.get(), throwableMapperProvider.get()),
                  fota.usecase.pump.ServiceFactory.provide(new fota.usecase.pump.GetLastAssociatedPumpUseCase(typedRepositoryProvider.get()),
                      new fota.usecase.pump.StoreLastAssociatedPumpUseCase(typedRepositoryProvider.get()), clearFirmwareUpdateDataUseCase()),
                  firmwareUpdateServiceWrapperProvider.get()),
              pairing.PairingSuccessFragmentMembersInjector.create(fotaStageTitleProvider)));
      return map;
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(),
          Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(MainActivity instance) {
      instance.setAndroidInjector(dispatchingAndroidInjectorOfObject());
      instance.setScreenAnalyticTracker(screenTrackerProvider.get());
      instance.setNavigableSetter(navigableAwareProvider.get());
      instance.setFactory(viewModelFactoryProvider.get());
    }

    /**
     * The subcomponent of one update fragment: its navigator is scoped to it, so the view model
     * and the fragment (its NavigableAware) share one instance.
     */
    private final class FragmentSubcomponentImpl<F extends BaseFragment, N extends NavigableAware> implements AndroidInjector<F> {
      private final Provider<N> navigatorProvider;

      private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

      private final dagger.MembersInjector<F> membersInjector;

      private FragmentSubcomponentImpl(N navigator, Class<? extends ViewModel> viewModelClass,
          java.util.function.Function<N, ? extends ViewModel> viewModelCreator) {
        this(navigator, viewModelClass, viewModelCreator, instance -> { });
      }

      private FragmentSubcomponentImpl(N navigator, Class<? extends ViewModel> viewModelClass,
          java.util.function.Function<N, ? extends ViewModel> viewModelCreator, dagger.MembersInjector<F> membersInjector) {
        this.membersInjector = membersInjector;
        this.navigatorProvider = () -> navigator;
        this.viewModelFactoryProvider = FotaViewModelFactoryProvider.create(fotaUiModule,
            () -> Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(viewModelClass,
                () -> viewModelCreator.apply(navigatorProvider.get())));
      }

      @Override
      public void inject(F instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
        instance.setFactory(viewModelFactoryProvider.get());
        instance.setScreenAnalyticTracker(screenTrackerProvider.get());
        instance.setNavigableSetter(navigatorProvider.get());
        membersInjector.injectMembers(instance);
      }
    }
  }
}
