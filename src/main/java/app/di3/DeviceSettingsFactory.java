/*
 * Supplies PeriodicMessageSource. Each get() resolves a PeriodicMessageBuilder and routes it
 * through BackendModule.asHelper, then rejects a null result with a NullPointerException.
 */
package app.di3;

import app.syvador.periodic.PeriodicMessageBuilder;
import app.syvador.periodic.PeriodicMessageSource;

public final class DeviceSettingsFactory implements dagger.internal.Factory<PeriodicMessageSource> {
  private final javax.inject.Provider<PeriodicMessageBuilder> settingsProvider;

  public DeviceSettingsFactory(javax.inject.Provider<PeriodicMessageBuilder> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PeriodicMessageSource get() {
    return provideDeviceSettings(settingsProvider.get());
  }

  public static DeviceSettingsFactory create(javax.inject.Provider<PeriodicMessageBuilder> settingsProvider) {
    return new DeviceSettingsFactory(settingsProvider);
  }

  /**
   * Can be called directly with a builder already in hand; get() is this same call made after
   * resolving the provider.
   */
  public static PeriodicMessageSource provideDeviceSettings(
      PeriodicMessageBuilder settingsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asHelper(settingsProvider));
  }
}
