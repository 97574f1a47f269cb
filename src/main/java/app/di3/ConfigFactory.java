/*
 * Dagger factory that obtains a PumpTimeStatusUpdater on each get() and exposes it as
 * StatusUpdater through ApplicationModule.asMetricsSink, throwing if that returns null.
 */
package app.di3;

import app.format.PumpTimeStatusUpdater;
import app.format.StatusUpdater;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<StatusUpdater> {
  private final Provider<PumpTimeStatusUpdater> source;

  public ConfigFactory(Provider<PumpTimeStatusUpdater> source) {
    this.source = source;
  }

  public static ConfigFactory create(Provider<PumpTimeStatusUpdater> source) {
    return new ConfigFactory(source);
  }

  public static StatusUpdater provideConfig(PumpTimeStatusUpdater source) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.asMetricsSink(source));
  }

  @Override
  public StatusUpdater get() {
    // Nothing is cached here: every get() asks the provider again, so any sharing comes from the
    // provider.
    return provideConfig(source.get());
  }
}
