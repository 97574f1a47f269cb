/*
 * Dagger factory that fetches a PumpDataProviderImpl on each get() and exposes it as
 * PumpDataSource through the static FeatureSwitchModule.asTimeProvider, rejecting a null result.
 */
package app.di3;

import com.pririrex.minimed.bl.dataprovider.PumpDataProviderImpl;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceXFactory implements Factory<PumpDataSource> {
  private final Provider<PumpDataProviderImpl> pumpDataProvider;

  public DataSourceXFactory(Provider<PumpDataProviderImpl> pumpDataProvider) {
    this.pumpDataProvider = pumpDataProvider;
  }

  public static DataSourceXFactory create(Provider<PumpDataProviderImpl> pumpDataProvider) {
    return new DataSourceXFactory(pumpDataProvider);
  }

  /**
   * Takes an already resolved implementation, so callers that hold one can bypass the provider; a
   * null from asTimeProvider throws NullPointerException.
   */
  public static PumpDataSource provideDataSourceX(PumpDataProviderImpl pumpDataProviderImpl) {
    return Preconditions.checkNotNullFromProvides(FeatureSwitchModule.asTimeProvider(pumpDataProviderImpl));
  }

  @Override
  public PumpDataSource get() {
    return provideDataSourceX(pumpDataProvider.get());
  }
}
