/*
 * Supplies SnapshotSource. Each get() resolves a BleNgpSnapshotBuilder and passes it to
 * BackendModule.asTimerSource, then null-checks the result before returning it.
 */
package app.di3;

import app.syvador.periodic.BleNgpSnapshotBuilder;
import app.syvador.periodic.SnapshotSource;

public final class SettingsFactory implements dagger.internal.Factory<SnapshotSource> {
  private final javax.inject.Provider<BleNgpSnapshotBuilder> settingsProvider;

  public SettingsFactory(javax.inject.Provider<BleNgpSnapshotBuilder> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SnapshotSource get() {
    return provideSettings(settingsProvider.get());
  }

  /**
   * Stores the provider without calling it, so no snapshot builder is created until get() runs.
   */
  public static SettingsFactory create(javax.inject.Provider<BleNgpSnapshotBuilder> settingsProvider) {
    return new SettingsFactory(settingsProvider);
  }

  public static SnapshotSource provideSettings(BleNgpSnapshotBuilder settingsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BackendModule.asTimerSource(settingsProvider));
  }
}
