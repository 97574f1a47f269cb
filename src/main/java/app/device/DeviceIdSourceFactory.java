/*
 * Produces the DeviceIdSource binding for Dagger by handing a MobileDeviceIdSource to the module's
 * provideDeviceIdProvider method.
 */
package app.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdSourceFactory implements Factory<DeviceIdSource> {
  /**
   * The module is held as a plain instance, not a Provider, so every call reuses it.
   */
  private final DeviceIdProviderModule source;

  private final Provider<MobileDeviceIdSource> deviceIdSource;

  public DeviceIdSourceFactory(DeviceIdProviderModule source,
      Provider<MobileDeviceIdSource> deviceIdSource) {
    this.source = source;
    this.deviceIdSource = deviceIdSource;
  }

  @Override
  public DeviceIdSource get() {
    return provide(source, deviceIdSource.get());
  }

  public static DeviceIdSourceFactory create(DeviceIdProviderModule source,
      Provider<MobileDeviceIdSource> deviceIdSource) {
    return new DeviceIdSourceFactory(source, deviceIdSource);
  }

  public static DeviceIdSource provide(DeviceIdProviderModule source,
      MobileDeviceIdSource deviceIdSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null source.
    return Preconditions.checkNotNullFromProvides(source.provideDeviceIdProvider(deviceIdSource));
  }
}
