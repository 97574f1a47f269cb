/*
 * Exposes SliceMetricDBFlowRepository as SliceMetricRepository. get() resolves the repository from
 * its provider and passes it through RepositoryBindingsModule.asSliceMetricRepository, and a null
 * result throws a NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.history.slice.SliceMetricRepository;

import com.pririrex.minimed.data.repository.dbflow.slicemetric.SliceMetricDBFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliceMetricStoreFactory implements Factory<SliceMetricRepository> {
  /**
   * Supplies the concrete repository; sharing between get() calls depends on how this provider is
   * scoped.
   */
  private final Provider<SliceMetricDBFlowRepository> repositoryProvider;

  public SliceMetricStoreFactory(Provider<SliceMetricDBFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SliceMetricStoreFactory create(
      Provider<SliceMetricDBFlowRepository> repositoryProvider) {
    return new SliceMetricStoreFactory(repositoryProvider);
  }

  public static SliceMetricRepository provideSliceMetricStore(
      SliceMetricDBFlowRepository repository) {
    // A null from the binding method turns into an exception here instead of reaching injected
    // fields.
    return checkNotNullFromProvides(RepositoryBindingsModule.asSliceMetricRepository(repository));
  }

  @Override
  public SliceMetricRepository get() {
    return provideSliceMetricStore(repositoryProvider.get());
  }
}
