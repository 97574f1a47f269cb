/*
 * Binding methods for an application graph. Most of the static methods return their argument
 * unchanged under an interface type, so the implementation can be injected wherever that interface
 * is asked for. A few build objects: device info from Build fields, a metrics recorder wired to an
 * enrollment store, and an alarm proxy made from a Context. Two selectors take dagger.Lazy
 * arguments and call get() on just one of them, so the implementation not chosen is not
 * constructed by that call. The three non-static methods need a module instance, which is why
 * DataProviderFactory2 holds one.
 */
package app.di3;

import android.content.Context;
import android.os.Build;

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitorImpl;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProviderImpl;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.SystemStateProviderImpl;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProviderImpl;
import com.pririrex.minimed.bl.notification.AlarmAlertManager;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProvider;
import com.pririrex.minimed.bl.notification.AnnunciationMetadataProviderImpl;
import com.pririrex.minimed.bl.notification.KeyguardNightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeObserver;
import com.pririrex.minimed.bl.notification.NightModeProvider;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.bl.notification.PumpStatusNotificationPresenter;
import com.pririrex.minimed.data.ParametersForTesting;

import alarm.AlarmManagerProxy;
import app.appstatus.AppStatusManager;
import app.appstatus.AppStatusManagerImpl;
import app.platform.Clock;
import app.platform.PackageInfoUtils;
import app.diagnostics.DiagnosticLogsManager;
import app.diagnostics.DiagnosticLogsManagerImpl;
import enrollment.EnrollmentStore;
import app.metrics.DefaultMetricsRecorder;
import app.metrics.MetricsRecorder;
import mobileconfig.MobileCompatibilityChecker;
import mobileconfig.MobileConfigManagerImpl;
import mobileconfig.MobileConfiguration;
import mobileconfig.SimulatedMobileCompatibilityChecker;
import app.resources2.ResourcesHelperImpl;
import app.resources2.ResourcesHelper;
import app.di.store.MobileSecurityManager;
import app.di.store.MobileSecurityManagerImpl;
import app.format.PumpTimeStatusUpdater;
import app.format.StatusUpdater;
import app.text.TextUtils2;

public class ApplicationModule {
  static AlarmAlertManager asNotificationService(AlarmAlertManager manager) {
    return manager;
  }

  static AlarmManagerProxy provideResourcesHelper(Context context) {
    return AlarmManagerProxy.Factory.create(context);
  }

  static AnnunciationMetadataProvider asNotificationHandler(AnnunciationMetadataProviderImpl provider) {
    return provider;
  }

  static AppStatusManager asUnitFormatter(AppStatusManagerImpl engine) {
    return engine;
  }

  static CommunicationStatusProvider asDataProvider(CommunicationStatusProviderImpl adapter) {
    return adapter;
  }

  static ResourcesHelper asRemoteSource(ResourcesHelperImpl source) {
    return source;
  }

  static StatusUpdater asMetricsSink(PumpTimeStatusUpdater sink) {
    return sink;
  }

  /**
   * The app version comes from the package info with its suffix stripped. Manufacturer, model and
   * display id always come from Build; only the OS version can be overridden. For example, with a
   * simulated OS version of "9" the configuration reports "9" in place of Build.VERSION.RELEASE.
   * When TextUtils2.isNullOrEmpty accepts the simulated value, the real release string is reported
   * instead.
   */
  static MobileConfiguration provideDeviceInfo(Context context, ParametersForTesting parameters) {
    String appVersion = PackageInfoUtils.getVersionNameWithoutSuffix(context);
    if (TextUtils2.isNullOrEmpty(parameters.getSimulatedOsVersion())) {
      return new MobileConfiguration(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, appVersion,
              Build.DISPLAY);
    } else {
      return new MobileConfiguration(Build.MANUFACTURER, Build.MODEL,
              parameters.getSimulatedOsVersion(), appVersion, Build.DISPLAY);
    }
  }

  static DiagnosticLogsManager asPumpLink(DiagnosticLogsManagerImpl proxy) {
    return proxy;
  }

  /**
   * Creates a fresh recorder on each call from the given clock and a fixed tag. It registers the
   * enrollment store as a writer before returning, so the caller receives a recorder that is
   * already wired.
   */
  static MetricsRecorder provideHats(Clock clock, EnrollmentStore store) {
    MetricsRecorder source = new DefaultMetricsRecorder(clock, "MetricsRecorderHats");
    source.addWriter(store);
    return source;
  }

  static DeviceConfigurationMonitor asConfigMonitor(DeviceConfigurationMonitorImpl monitor) {
    return monitor;
  }

  static NotificationCoordinator asRetryPolicy(PumpStatusNotificationPresenter presenter) {
    return presenter;
  }

  static SystemStatusDataProvider asSettingsSource(SystemStateProviderImpl provider) {
    return provider;
  }

  /**
   * The check is an exact match, so API 27 and API 29 both fall through to the default observer.
   * Both arguments are Lazy, so only the returned observer is instantiated by this call.
   */
  static NightModeProvider selectNotificationProvider(dagger.Lazy<NightModeObserver> defaultService,
      dagger.Lazy<KeyguardNightModeObserver> alternateService) {
    // API level 28 uses the keyguard-based observer
    if (Build.VERSION.SDK_INT == 28) {
      return alternateService.get();
    }
    return defaultService.get();
  }

  /**
   * This method is non-static and is invoked on a module instance. When the testing parameters
   * turn the configuration check off, it returns the simulated checker; otherwise it returns the
   * real manager. Only the chosen Lazy is resolved.
   */
  MobileCompatibilityChecker selectConfigCheck(dagger.Lazy<MobileConfigManagerImpl> defaultCheck,
      dagger.Lazy<SimulatedMobileCompatibilityChecker> simulation, ParametersForTesting parameters) {
    if (!parameters.isPerformConfigurationCheck()) {
      return simulation.get();
    } else {
      return defaultCheck.get();
    }
  }

  MobileSecurityManager asDataRecord(MobileSecurityManagerImpl repository) {
    return repository;
  }

  TimeInRangeDataProvider asDataProviderAdapter(TimeInRangeDataProviderImpl adapter) {
    return adapter;
  }
}
