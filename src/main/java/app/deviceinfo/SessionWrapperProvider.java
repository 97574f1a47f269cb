package app.deviceinfo;

/**
 * Supplies ModelNumberCharacteristic from the environment info provider and the value sanitizer.
 * Both are fetched only when get() runs.
 */
public final class SessionWrapperProvider implements ej.d_2<ModelNumberCharacteristic> {
  private final ik.a_2<EnvironmentInfoProvider> sessionProvider;

  private final ik.a_2<DeviceInfoValueSanitizer> configProvider;

  public SessionWrapperProvider(ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionWrapperProvider create(
      ik.a_2<EnvironmentInfoProvider> sessionProvider,
      ik.a_2<DeviceInfoValueSanitizer> configProvider) {
    return new SessionWrapperProvider(sessionProvider, configProvider);
  }

  public static ModelNumberCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    // A new characteristic is built on every call. Nothing here keeps or reuses an earlier one.
    return new ModelNumberCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public ModelNumberCharacteristic get() {
    return provide(sessionProvider.get(), configProvider.get());
  }
}
