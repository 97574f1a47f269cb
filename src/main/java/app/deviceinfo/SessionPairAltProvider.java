/*
 * Creates a new HardwareRevisionCharacteristic on each get() call from an EnvironmentInfoProvider
 * and a DeviceInfoValueSanitizer. get() resolves both Providers and passes the results to the
 * static provide(), which only invokes the constructor. There is no null check, since a
 * constructor call cannot produce null.
 */
package app.deviceinfo;

public final class SessionPairAltProvider implements dagger.internal.Factory<HardwareRevisionCharacteristic> {
  private final javax.inject.Provider<EnvironmentInfoProvider> sessionProvider;

  private final javax.inject.Provider<DeviceInfoValueSanitizer> configProvider;

  public SessionPairAltProvider(javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionPairAltProvider create(
      javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    return new SessionPairAltProvider(sessionProvider, configProvider);
  }

  public static HardwareRevisionCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    return new HardwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public HardwareRevisionCharacteristic get() {
    // Environment info is resolved before the sanitizer, which matches the constructor's parameter
    // order.
    return provide(sessionProvider.get(), configProvider.get());
  }
}
