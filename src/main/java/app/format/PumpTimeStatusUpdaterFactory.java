/*
 * Builds PumpTimeStatusUpdater instances for dependency injection from a repository provider and a
 * pump time source provider. get pulls both dependencies from the providers on each call and
 * passes them to newInstance. newInstance can also be called directly with ready objects.
 */
package app.format;

import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PumpTimeStatusUpdaterFactory implements Factory<PumpTimeStatusUpdater> {
  private final Provider<TypedRepository> repositoryProvider;
  /**
   * Supplies the PumpTimeSource handed to the updater as its time source.
   */
  private final Provider<PumpTimeSource> dataProviderProvider;

  public PumpTimeStatusUpdaterFactory(
      Provider<TypedRepository> repositoryProvider,
      Provider<PumpTimeSource> dataProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public PumpTimeStatusUpdater get() {
    // Both providers are asked again on every call, so each call returns a new updater.
    return newInstance(repositoryProvider.get(), dataProviderProvider.get());
  }

  /**
   * Only stores the providers; none is asked for a value until get runs.
   */
  public static PumpTimeStatusUpdaterFactory create(
      Provider<TypedRepository> repositoryProvider,
      Provider<PumpTimeSource> dataProviderProvider) {
    return new PumpTimeStatusUpdaterFactory(repositoryProvider, dataProviderProvider);
  }

  public static PumpTimeStatusUpdater newInstance(TypedRepository repository,
      PumpTimeSource dataProvider) {
    return new PumpTimeStatusUpdater(repository, dataProvider);
  }
}
