package app.deviceinfo;

import ej.d_2;
import ik.a_2;

/**
 * A factory creating {@link SoftwareRevisionCharacteristic}.
 */
public final class DisconnectionFactory implements d_2<SoftwareRevisionCharacteristic> {
  /**
   * The dependencies mirror ConnectionFactory's; only the product differs, here a
   * SoftwareRevisionCharacteristic.
   */
  private final a_2<EnvironmentInfoProvider> connectionProvider;

  private final a_2<DeviceInfoValueSanitizer> callbackProvider;

  public DisconnectionFactory(
      a_2<EnvironmentInfoProvider> connectionProvider,
      a_2<DeviceInfoValueSanitizer> callbackProvider) {
    this.connectionProvider = connectionProvider;
    this.callbackProvider = callbackProvider;
  }

  public static DisconnectionFactory create(
      a_2<EnvironmentInfoProvider> connectionProvider,
      a_2<DeviceInfoValueSanitizer> callbackProvider) {
    return new DisconnectionFactory(connectionProvider, callbackProvider);
  }

  /**
   * Environment info comes first and the sanitizer second, matching the constructor. Every call
   * returns a new instance.
   */
  public static SoftwareRevisionCharacteristic newInstance(
      EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    return new SoftwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public SoftwareRevisionCharacteristic get() {
    return newInstance(connectionProvider.get(), callbackProvider.get());
  }
}
