/*
 * Produces a new FirmwareRevisionCharacteristic for every get() call, built from an
 * EnvironmentInfoProvider and a DeviceInfoValueSanitizer. get() resolves the two Providers, and
 * the static provide() just runs the constructor. No null check is needed because a constructor
 * call never yields null.
 */
package app.deviceinfo;

public final class SessionPairProvider implements dagger.internal.Factory<FirmwareRevisionCharacteristic> {
  private final javax.inject.Provider<EnvironmentInfoProvider> sessionProvider;

  private final javax.inject.Provider<DeviceInfoValueSanitizer> configProvider;

  public SessionPairProvider(javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionPairProvider create(
      javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    return new SessionPairProvider(sessionProvider, configProvider);
  }

  public static FirmwareRevisionCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    return new FirmwareRevisionCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public FirmwareRevisionCharacteristic get() {
    // Both dependencies are looked up again on each call, and nothing is cached.
    return provide(sessionProvider.get(), configProvider.get());
  }
}
