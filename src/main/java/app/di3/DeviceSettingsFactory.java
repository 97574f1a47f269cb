package app.di3;

import app.syvador.periodic.PeriodicMessageBuilder;
import app.syvador.periodic.PeriodicMessageSource;

/**
 * Exposes PeriodicMessageBuilder as the PeriodicMessageSource through BackendModule.asHelper.
 */
public final class DeviceSettingsFactory implements ej.d_2<PeriodicMessageSource> {
  private final ik.a_2<PeriodicMessageBuilder> settingsProvider;

  public DeviceSettingsFactory(ik.a_2<PeriodicMessageBuilder> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PeriodicMessageSource get() {
    // The builder is fetched from its provider on every call.
    return provideDeviceSettings(settingsProvider.get());
  }

  public static DeviceSettingsFactory create(ik.a_2<PeriodicMessageBuilder> settingsProvider) {
    return new DeviceSettingsFactory(settingsProvider);
  }

  public static PeriodicMessageSource provideDeviceSettings(
      PeriodicMessageBuilder settingsProvider) {
    return ej.g_2.f(BackendModule.asHelper(settingsProvider));
  }
}
