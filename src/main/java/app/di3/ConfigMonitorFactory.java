/*
 * Dagger factory binding DeviceConfigurationMonitor to a DeviceConfigurationMonitorImpl. get()
 * pulls the implementation from its provider, passes it through ApplicationModule.asConfigMonitor
 * and rejects a null result with NullPointerException.
 */
package app.di3;

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigMonitorFactory implements Factory<DeviceConfigurationMonitor> {
  private final Provider<DeviceConfigurationMonitorImpl> deviceConfigurationMonitorImplProvider;

  public ConfigMonitorFactory(
      Provider<DeviceConfigurationMonitorImpl> deviceConfigurationMonitorImplProvider) {
    this.deviceConfigurationMonitorImplProvider = deviceConfigurationMonitorImplProvider;
  }

  public static ConfigMonitorFactory create(
      Provider<DeviceConfigurationMonitorImpl> deviceConfigurationMonitorImplProvider) {
    return new ConfigMonitorFactory(deviceConfigurationMonitorImplProvider);
  }

  /**
   * Static, so generated code that already holds a resolved implementation can call it directly
   * without going through the factory object.
   */
  public static DeviceConfigurationMonitor provideConfigMonitor(
      DeviceConfigurationMonitorImpl deviceConfigurationMonitorImpl) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.asConfigMonitor(deviceConfigurationMonitorImpl));
  }

  @Override
  public DeviceConfigurationMonitor get() {
    // The implementation is resolved when get() runs, not when the factory is constructed.
    return provideConfigMonitor(deviceConfigurationMonitorImplProvider.get());
  }
}
