/*
 * Makes a new ManufacturerNameCharacteristic each time get() is called, giving it an
 * EnvironmentInfoProvider and a DeviceInfoValueSanitizer. get() handles the Provider lookups, and
 * the static provide() is a bare constructor call. Callers that already hold both objects can use
 * provide() directly. No null check is needed because a constructor result is never null.
 */
package app.deviceinfo;

public final class SessionResultProvider implements dagger.internal.Factory<ManufacturerNameCharacteristic> {
  private final javax.inject.Provider<EnvironmentInfoProvider> sessionProvider;

  private final javax.inject.Provider<DeviceInfoValueSanitizer> configProvider;

  public SessionResultProvider(javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionResultProvider create(
      javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    return new SessionResultProvider(sessionProvider, configProvider);
  }

  public static ManufacturerNameCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    return new ManufacturerNameCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public ManufacturerNameCharacteristic get() {
    // Each call resolves fresh dependencies in constructor order, environment info first.
    return provide(sessionProvider.get(), configProvider.get());
  }
}
