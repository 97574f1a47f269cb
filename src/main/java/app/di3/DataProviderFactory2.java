/*
 * Supplies TimeInRangeDataProvider by passing the resolved implementation to
 * ApplicationModule.asDataProviderAdapter, which returns it unchanged under the interface type.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProviderImpl;

public final class DataProviderFactory2 implements dagger.internal.Factory<TimeInRangeDataProvider> {
  /**
   * The module is kept because asDataProviderAdapter is an instance method. A null module makes
   * provideDataProvider throw a NullPointerException before any binding happens.
   */
  private final ApplicationModule moduleInstance;

  private final javax.inject.Provider<TimeInRangeDataProviderImpl> dataSourceProvider;

  public DataProviderFactory2(ApplicationModule moduleInstance,
      javax.inject.Provider<TimeInRangeDataProviderImpl> dataSourceProvider) {
    this.moduleInstance = moduleInstance;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TimeInRangeDataProvider get() {
    // The implementation provider is resolved on every call, so whether callers share one object
    // depends on how that provider is scoped.
    return provideDataProvider(moduleInstance, dataSourceProvider.get());
  }

  public static DataProviderFactory2 create(ApplicationModule moduleInstance,
      javax.inject.Provider<TimeInRangeDataProviderImpl> dataSourceProvider) {
    return new DataProviderFactory2(moduleInstance, dataSourceProvider);
  }

  public static TimeInRangeDataProvider provideDataProvider(ApplicationModule instance,
      TimeInRangeDataProviderImpl dataSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.asDataProviderAdapter(dataSource));
  }
}
