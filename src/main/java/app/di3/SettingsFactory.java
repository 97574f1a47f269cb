package app.di3;

import app.syvador.periodic.BleNgpSnapshotBuilder;
import app.syvador.periodic.SnapshotSource;

/**
 * Exposes BleNgpSnapshotBuilder as the SnapshotSource through BackendModule.asTimerSource.
 */
public final class SettingsFactory implements ej.d_2<SnapshotSource> {
  private final ik.a_2<BleNgpSnapshotBuilder> settingsProvider;

  public SettingsFactory(ik.a_2<BleNgpSnapshotBuilder> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SnapshotSource get() {
    // The builder is fetched from its provider on every call.
    return provideSettings(settingsProvider.get());
  }

  public static SettingsFactory create(ik.a_2<BleNgpSnapshotBuilder> settingsProvider) {
    return new SettingsFactory(settingsProvider);
  }

  public static SnapshotSource provideSettings(BleNgpSnapshotBuilder settingsProvider) {
    return ej.g_2.f(BackendModule.asTimerSource(settingsProvider));
  }
}
