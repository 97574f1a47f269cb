package app.format;

import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;
import ik.a_2;

/**
 * Each get() builds a new updater from whatever the two providers return at that moment.
 */
public final class PumpTimeStatusUpdaterFactory implements d_2<PumpTimeStatusUpdater> {
  private final a_2<TypedRepository> repositoryProvider;
  private final a_2<PumpTimeSource> dataProviderProvider;

  public PumpTimeStatusUpdaterFactory(
      a_2<TypedRepository> repositoryProvider,
      a_2<PumpTimeSource> dataProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public PumpTimeStatusUpdater get() {
    return newInstance(repositoryProvider.get(), dataProviderProvider.get());
  }

  public static PumpTimeStatusUpdaterFactory create(
      a_2<TypedRepository> repositoryProvider,
      a_2<PumpTimeSource> dataProviderProvider) {
    return new PumpTimeStatusUpdaterFactory(repositoryProvider, dataProviderProvider);
  }

  /**
   * The updater constructor is package-private, so code in other packages creates one through this
   * method.
   */
  public static PumpTimeStatusUpdater newInstance(TypedRepository repository,
      PumpTimeSource dataProvider) {
    return new PumpTimeStatusUpdater(repository, dataProvider);
  }
}
