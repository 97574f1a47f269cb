package app.firmware.packages;

import com.pririrex.minimed.fota.testui.NgpSdkTestActivity;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import app.firmware.discard.CheckEligibilityProcedure;
import app.firmware.discard.ConfirmUpdateProcedure;
import app.firmware.discard.DiscardPackageProcedure;
import app.firmware.discard.ObtainCommandProcedure;
import app.firmware.discard.TransferPackageProcedure;
import app.device.DeviceIdSource;
import config.ConfigHolder;
import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that write each dependency straight into a field of the given activity. Each one
 * overwrites any earlier value in its field, and none of them checks for null.
 */
public final class ActivityMembersInjector
    implements MembersInjector<NgpSdkTestActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final javax.inject.Provider<CheckEligibilityProcedure> firmwareUpdaterProvider;

  private final javax.inject.Provider<TransferPackageProcedure> batteryMonitorProvider;

  private final javax.inject.Provider<DeviceIdSource> logWriterProvider;

  private final javax.inject.Provider<DiscardPackageProcedure> deviceStatusProvider;

  private final javax.inject.Provider<ObtainCommandProcedure> pumpConnectionProvider;

  private final javax.inject.Provider<ConfigHolder> fotaPresenterProvider;

  private final javax.inject.Provider<SecureSessionsManager> secureSessionProvider;

  private final javax.inject.Provider<ConfirmUpdateProcedure> alertStoreProvider;

  public ActivityMembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<CheckEligibilityProcedure> firmwareUpdaterProvider,
      javax.inject.Provider<TransferPackageProcedure> batteryMonitorProvider,
      javax.inject.Provider<DeviceIdSource> logWriterProvider,
      javax.inject.Provider<DiscardPackageProcedure> deviceStatusProvider,
      javax.inject.Provider<ObtainCommandProcedure> pumpConnectionProvider,
      javax.inject.Provider<ConfigHolder> fotaPresenterProvider,
      javax.inject.Provider<SecureSessionsManager> secureSessionProvider,
      javax.inject.Provider<ConfirmUpdateProcedure> alertStoreProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.firmwareUpdaterProvider = firmwareUpdaterProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
    this.logWriterProvider = logWriterProvider;
    this.deviceStatusProvider = deviceStatusProvider;
    this.pumpConnectionProvider = pumpConnectionProvider;
    this.fotaPresenterProvider = fotaPresenterProvider;
    this.secureSessionProvider = secureSessionProvider;
    this.alertStoreProvider = alertStoreProvider;
  }

  @Override
  public void injectMembers(NgpSdkTestActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFirmwareUpdater(instance, firmwareUpdaterProvider.get());
    injectBatteryMonitor(instance, batteryMonitorProvider.get());
    injectLogWriter(instance, logWriterProvider.get());
    injectDeviceStatus(instance, deviceStatusProvider.get());
    injectPumpConnection(instance, pumpConnectionProvider.get());
    injectFotaPresenter(instance, fotaPresenterProvider.get());
    injectSecureSession(instance, secureSessionProvider.get());
    injectAlertStore(instance, alertStoreProvider.get());
  }

  /**
   * The field names are kept as they stand. Some differ from the type they hold, so go by the
   * parameter type when wiring.
   */
  public static void injectAndroidInjector(NgpSdkTestActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectFirmwareUpdater(NgpSdkTestActivity instance,
      CheckEligibilityProcedure firmwareUpdater) {
    instance.firmwareUpdater = firmwareUpdater;
  }

  public static void injectBatteryMonitor(NgpSdkTestActivity instance, TransferPackageProcedure batteryMonitor) {
    instance.batteryMonitor = batteryMonitor;
  }

  public static void injectLogWriter(NgpSdkTestActivity instance, DeviceIdSource logWriter) {
    instance.logWriter = logWriter;
  }

  public static void injectDeviceStatus(NgpSdkTestActivity instance,
      DiscardPackageProcedure deviceStatus) {
    instance.deviceStatus = deviceStatus;
  }

  public static void injectPumpConnection(NgpSdkTestActivity instance,
      ObtainCommandProcedure pumpConnection) {
    instance.pumpConnection = pumpConnection;
  }

  public static void injectFotaPresenter(NgpSdkTestActivity instance, ConfigHolder fotaPresenter) {
    instance.fotaPresenter = fotaPresenter;
  }

  public static void injectSecureSession(NgpSdkTestActivity instance,
      SecureSessionsManager secureSessionApi) {
    instance.secureSessionApi = secureSessionApi;
  }

  public static void injectAlertStore(NgpSdkTestActivity instance,
      ConfirmUpdateProcedure alertStore) {
    instance.alertStore = alertStore;
  }
}
