/*
 * Dagger factory for PumpHistorySource in which FeatureSwitchModule makes the choice and this
 * class only supplies the candidates. Both implementations reach the module as DoubleCheck lazies
 * built anew on each get(). An implementation is therefore constructed only if the module calls
 * get() on it, and a null choice is rejected with NullPointerException.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.HistoryDataProviderImpl;
import com.pririrex.minimed.bl.dataprovider.SimulatedHistoryDataProvider;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PumpHistorySource that FeatureSwitchModule.selectDataProvider picks between
 * HistoryDataProviderImpl and SimulatedHistoryDataProvider.
 */
public final class DataProviderFactory implements Factory<PumpHistorySource> {
  private final FeatureSwitchModule module;

  private final Provider<HistoryDataProviderImpl> historyDataProvider;

  /**
   * Supplies the SimulatedHistoryDataProvider candidate, which is the second argument handed to
   * selectDataProvider.
   */
  private final Provider<SimulatedHistoryDataProvider> fragmentStoreProvider;

  public DataProviderFactory(
      FeatureSwitchModule module,
      Provider<HistoryDataProviderImpl> historyDataProvider,
      Provider<SimulatedHistoryDataProvider> fragmentStoreProvider) {
    this.module = module;
    this.historyDataProvider = historyDataProvider;
    this.fragmentStoreProvider = fragmentStoreProvider;
  }

  public static DataProviderFactory create(
      FeatureSwitchModule module,
      Provider<HistoryDataProviderImpl> historyDataProvider,
      Provider<SimulatedHistoryDataProvider> fragmentStoreProvider) {
    return new DataProviderFactory(module, historyDataProvider, fragmentStoreProvider);
  }

  public static PumpHistorySource provideDataProvider(
      FeatureSwitchModule instance,
      Lazy<HistoryDataProviderImpl> historyDataProvider,
      Lazy<SimulatedHistoryDataProvider> fragmentStoreProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.selectDataProvider(historyDataProvider, fragmentStoreProvider));
  }

  @Override
  public PumpHistorySource get() {
    // Lazies are fresh on each call, so within one call each candidate is created at most once;
    // any reuse across calls comes from the underlying providers.
    return provideDataProvider(
        module, DoubleCheck.lazy(historyDataProvider), DoubleCheck.lazy(fragmentStoreProvider));
  }
}
