package app.deviceinfo;

/**
 * Supplies FirmwareRevisionCharacteristic from the environment info provider and the value
 * sanitizer. Both are fetched only when get() runs.
 */
public final class SessionPairProvider implements ej.d_2<FirmwareRevisionCharacteristic> {
  private final ik.a_2<EnvironmentInfoProvider> sessionProvider;

  private final ik.a_2<DeviceInfoValueSanitizer> configProvider;

  public SessionPairProvider(ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionPairProvider create(
      ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    return new SessionPairProvider(sessionProvider, configProvider);
  }

  public static FirmwareRevisionCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    // A new characteristic is built on every call. Nothing here keeps or reuses an earlier one.
    return new FirmwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public FirmwareRevisionCharacteristic get() {
    return provide(sessionProvider.get(), configProvider.get());
  }
}
