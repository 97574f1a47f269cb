package app.deviceinfo;

/**
 * Supplies HardwareRevisionCharacteristic from the environment info provider and the value
 * sanitizer. Both are fetched only when get() runs.
 */
public final class SessionPairAltProvider implements ej.d_2<HardwareRevisionCharacteristic> {
  private final ik.a_2<EnvironmentInfoProvider> sessionProvider;

  private final ik.a_2<DeviceInfoValueSanitizer> configProvider;

  public SessionPairAltProvider(ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionPairAltProvider create(
      ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    return new SessionPairAltProvider(sessionProvider, configProvider);
  }

  public static HardwareRevisionCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    // A new characteristic is built on every call. Nothing here keeps or reuses an earlier one.
    return new HardwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public HardwareRevisionCharacteristic get() {
    return provide(sessionProvider.get(), configProvider.get());
  }
}
