/*
 * Dagger factory that builds a GetCheckForUpdateSummaryUseCase from a TypedRepository. get reads
 * the provider on each call, and newInstance constructs a new use case from that result.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<GetCheckForUpdateSummaryUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public SyncRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCheckForUpdateSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
    return new SyncRepositoryFactory(repositoryProvider);
  }

  /**
   * Plain constructor call; get delegates here.
   */
  public static GetCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new GetCheckForUpdateSummaryUseCase(repository);
  }
}
