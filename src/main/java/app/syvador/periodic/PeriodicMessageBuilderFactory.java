/*
 * Dagger factory for PeriodicMessageBuilder. get asks the injected provider for the packager list
 * and builds a new builder around it. create wraps a provider, and newInstance calls the
 * package-private constructor directly.
 */
package app.syvador.periodic;

import app.packager.Packager;

import com.pririrex.minimed.data.syvador.model.BleNgpPeriodic;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class PeriodicMessageBuilderFactory implements Factory<PeriodicMessageBuilder> {
  private final Provider<List<Packager<BleNgpPeriodic>>> packersProvider;

  public PeriodicMessageBuilderFactory(Provider<List<Packager<BleNgpPeriodic>>> packersProvider) {
    this.packersProvider = packersProvider;
  }

  @Override
  public PeriodicMessageBuilder get() {
    return newInstance(packersProvider.get());
  }

  public static PeriodicMessageBuilderFactory create(
      Provider<List<Packager<BleNgpPeriodic>>> packersProvider) {
    return new PeriodicMessageBuilderFactory(packersProvider);
  }

  /** Proxies {@link PeriodicMessageBuilder#PeriodicMessageBuilder}. */
  public static PeriodicMessageBuilder newInstance(List<Packager<BleNgpPeriodic>> packers) {
    // The builder keeps this list as an unmodifiable view, so the list order is the order in which
    // the packagers run.
    return new PeriodicMessageBuilder(packers);
  }
}
