/*
 * Dagger-style factory for HistoryEventsPackager that holds one provider per constructor
 * dependency and builds a new packager from them. Callers either go through create and get, which
 * pull values from the providers at build time, or call createInstance directly with ready values.
 */
package app.packager;

import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.data.repository.TypedRepository;

import rangefilter.RecordFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPackagerFactory implements Factory<HistoryEventsPackager> {
  private final Provider<PumpHistorySource> dataSource;
  private final Provider<PumpTimeSource> pumpDataSource;
  private final Provider<RecordFilter> storageProvider;
  private final Provider<TypedRepository> repositoryProvider;

  public DataPackagerFactory(
      Provider<PumpHistorySource> dataSource, Provider<PumpTimeSource> pumpDataSource, Provider<RecordFilter> storageProvider, Provider<TypedRepository> repositoryProvider) {
    this.dataSource = dataSource;
    this.pumpDataSource = pumpDataSource;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryEventsPackager get() {
    // Each get call asks all four providers again, so whether the resulting packagers share
    // dependencies depends on how those providers are scoped.
    return createInstance(dataSource.get(), pumpDataSource.get(), storageProvider.get(), repositoryProvider.get());
  }

  public static DataPackagerFactory create(
      Provider<PumpHistorySource> dataSource, Provider<PumpTimeSource> pumpDataSource, Provider<RecordFilter> storageProvider, Provider<TypedRepository> repositoryProvider) {
    return new DataPackagerFactory(dataSource, pumpDataSource, storageProvider, repositoryProvider);
  }

  /**
   * The arguments are passed on in the same order the HistoryEventsPackager constructor takes
   * them, so changing that constructor's order must be mirrored here.
   */
  public static HistoryEventsPackager createInstance(
      PumpHistorySource dataSource, PumpTimeSource pumpDataSource, RecordFilter storageProvider, TypedRepository repositoryProvider) {
    return new HistoryEventsPackager(dataSource, pumpDataSource, storageProvider, repositoryProvider);
  }
}
