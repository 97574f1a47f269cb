package app.deviceinfo;

/**
 * Supplies ManufacturerNameCharacteristic from the environment info provider and the value
 * sanitizer. Both are fetched only when get() runs.
 */
public final class SessionResultProvider implements ej.d_2<ManufacturerNameCharacteristic> {
  private final ik.a_2<EnvironmentInfoProvider> sessionProvider;

  private final ik.a_2<DeviceInfoValueSanitizer> configProvider;

  public SessionResultProvider(ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionResultProvider create(
      ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    return new SessionResultProvider(sessionProvider, configProvider);
  }

  public static ManufacturerNameCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    // A new characteristic is built on every call. Nothing here keeps or reuses an earlier one.
    return new ManufacturerNameCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public ManufacturerNameCharacteristic get() {
    return provide(sessionProvider.get(), configProvider.get());
  }
}
