/*
 * Returns a new ModelNumberCharacteristic on each get() call, constructed from an
 * EnvironmentInfoProvider and a DeviceInfoValueSanitizer. get() resolves both Providers and
 * delegates to the static provide(), which only calls the constructor. Unlike the GATT server
 * factories, it skips the null check because a constructor cannot return null.
 */
package app.deviceinfo;

public final class SessionWrapperProvider implements dagger.internal.Factory<ModelNumberCharacteristic> {
  private final javax.inject.Provider<EnvironmentInfoProvider> sessionProvider;

  private final javax.inject.Provider<DeviceInfoValueSanitizer> configProvider;

  public SessionWrapperProvider(javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  public static SessionWrapperProvider create(
      javax.inject.Provider<EnvironmentInfoProvider> sessionProvider,
      javax.inject.Provider<DeviceInfoValueSanitizer> configProvider) {
    return new SessionWrapperProvider(sessionProvider, configProvider);
  }

  public static ModelNumberCharacteristic provide(EnvironmentInfoProvider environmentInfoProvider,
      DeviceInfoValueSanitizer deviceInfoValueSanitizer) {
    return new ModelNumberCharacteristic(environmentInfoProvider, deviceInfoValueSanitizer);
  }

  @Override
  public ModelNumberCharacteristic get() {
    // Environment info is obtained first and the sanitizer second, and neither is cached between
    // calls.
    return provide(sessionProvider.get(), configProvider.get());
  }
}
