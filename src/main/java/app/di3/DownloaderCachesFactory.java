/*
 * Dagger factory whose get() resolves a DownloaderCaches from its provider and converts it to the
 * requested interface. It keeps no state of its own beyond that provider.
 */
package app.di3;

import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCaches;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCachesProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DownloaderCachesProvider by passing a DownloaderCaches through the static
 * FeatureSwitchModule.asDownloaderCachesProvider.
 */
public final class DownloaderCachesFactory implements Factory<DownloaderCachesProvider> {
  /**
   * Queried on every get(). This factory keeps no instance, so a single shared cache can only come
   * from the provider's scoping.
   */
  private final Provider<DownloaderCaches> downloaderCachesSourceProvider;

  public DownloaderCachesFactory(
      Provider<DownloaderCaches> downloaderCachesSourceProvider) {
    this.downloaderCachesSourceProvider = downloaderCachesSourceProvider;
  }

  public static DownloaderCachesFactory create(
      Provider<DownloaderCaches> downloaderCachesSourceProvider) {
    return new DownloaderCachesFactory(downloaderCachesSourceProvider);
  }

  public static DownloaderCachesProvider provideDownloaderCaches(
      DownloaderCaches downloaderCachesSource) {
    // A null from asDownloaderCachesProvider raises NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asDownloaderCachesProvider(downloaderCachesSource));
  }

  @Override
  public DownloaderCachesProvider get() {
    return provideDownloaderCaches(downloaderCachesSourceProvider.get());
  }
}
