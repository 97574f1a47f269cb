package app.di3;

import com.pririrex.minimed.bl.pump.hat.DownloaderCachesSource;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DownloaderCachesProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a DownloaderCachesProvider by passing a DownloaderCachesSource through the static
 * FeatureSwitchModule.asDownloaderCachesProvider.
 */
public final class DownloaderCachesFactory implements Factory<DownloaderCachesProvider> {
  private final Provider<DownloaderCachesSource> downloaderCachesSourceProvider;

  public DownloaderCachesFactory(
      Provider<DownloaderCachesSource> downloaderCachesSourceProvider) {
    this.downloaderCachesSourceProvider = downloaderCachesSourceProvider;
  }

  public static DownloaderCachesFactory create(
      Provider<DownloaderCachesSource> downloaderCachesSourceProvider) {
    return new DownloaderCachesFactory(downloaderCachesSourceProvider);
  }

  /**
   * Needs no module instance, because the conversion is static. A null result throws
   * NullPointerException.
   */
  public static DownloaderCachesProvider provideDownloaderCaches(
      DownloaderCachesSource downloaderCachesSource) {
    return Preconditions.checkNotNullFromProvides(
        FeatureSwitchModule.asDownloaderCachesProvider(downloaderCachesSource));
  }

  @Override
  public DownloaderCachesProvider get() {
    return provideDownloaderCaches(downloaderCachesSourceProvider.get());
  }
}
