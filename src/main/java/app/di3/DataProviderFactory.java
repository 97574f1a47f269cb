package app.di3;

import com.pririrex.minimed.bl.dataprovider.HistoryDataProviderImpl;
import com.pririrex.minimed.bl.dataprovider.HistoryDataProviderImpl2;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PumpHistorySource that FeatureSwitchModule.selectDataProvider picks between
 * HistoryDataProviderImpl and HistoryDataProviderImpl2.
 */
public final class DataProviderFactory implements Factory<PumpHistorySource> {
  private final FeatureSwitchModule module;

  private final Provider<HistoryDataProviderImpl> historyDataProvider;

  private final Provider<HistoryDataProviderImpl2> fragmentStoreProvider;

  public DataProviderFactory(
      FeatureSwitchModule module,
      Provider<HistoryDataProviderImpl> historyDataProvider,
      Provider<HistoryDataProviderImpl2> fragmentStoreProvider) {
    this.module = module;
    this.historyDataProvider = historyDataProvider;
    this.fragmentStoreProvider = fragmentStoreProvider;
  }

  public static DataProviderFactory create(
      FeatureSwitchModule module,
      Provider<HistoryDataProviderImpl> historyDataProvider,
      Provider<HistoryDataProviderImpl2> fragmentStoreProvider) {
    return new DataProviderFactory(module, historyDataProvider, fragmentStoreProvider);
  }

  /**
   * Both candidates are Lazy, so only the one the module calls get() on is built. A null selection
   * throws NullPointerException.
   */
  public static PumpHistorySource provideDataProvider(
      FeatureSwitchModule instance,
      Lazy<HistoryDataProviderImpl> historyDataProvider,
      Lazy<HistoryDataProviderImpl2> fragmentStoreProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.selectDataProvider(historyDataProvider, fragmentStoreProvider));
  }

  @Override
  public PumpHistorySource get() {
    // Each call wraps the providers in new memoizing Lazy instances.
    return provideDataProvider(
        module, DoubleCheck.lazy(historyDataProvider), DoubleCheck.lazy(fragmentStoreProvider));
  }
}
