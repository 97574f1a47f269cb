/*
 * Dagger factory for SoftwareRevisionCharacteristic, wired the same way as the serial-number
 * factory. On each get() it fetches an EnvironmentInfoProvider and a DeviceInfoValueSanitizer from
 * providers and passes them to the constructor in that order.
 */
package app.deviceinfo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A factory creating {@link SoftwareRevisionCharacteristic}.
 */
public final class DisconnectionFactory implements Factory<SoftwareRevisionCharacteristic> {
  private final Provider<EnvironmentInfoProvider> connectionProvider;

  private final Provider<DeviceInfoValueSanitizer> callbackProvider;

  public DisconnectionFactory(
      Provider<EnvironmentInfoProvider> connectionProvider,
      Provider<DeviceInfoValueSanitizer> callbackProvider) {
    this.connectionProvider = connectionProvider;
    this.callbackProvider = callbackProvider;
  }

  public static DisconnectionFactory create(
      Provider<EnvironmentInfoProvider> connectionProvider,
      Provider<DeviceInfoValueSanitizer> callbackProvider) {
    return new DisconnectionFactory(connectionProvider, callbackProvider);
  }

  public static SoftwareRevisionCharacteristic newInstance(
      EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    // Argument order matters here, because the constructor takes the environment source first and
    // the sanitizer second.
    return new SoftwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public SoftwareRevisionCharacteristic get() {
    // No instance is cached, so every call yields a new characteristic built from the providers'
    // current values.
    return newInstance(connectionProvider.get(), callbackProvider.get());
  }
}
