/*
 * Dagger factory that builds a StoreCheckForUpdateSummaryUseCase from a TypedRepository. get reads
 * the provider on each call, and newInstance constructs a new use case from it.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryRepositoryFactory implements Factory<StoreCheckForUpdateSummaryUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public HistoryRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreCheckForUpdateSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static HistoryRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
    return new HistoryRepositoryFactory(repositoryProvider);
  }

  /**
   * Plain constructor call; the same repository type also backs the summary delete and get use
   * cases.
   */
  public static StoreCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new StoreCheckForUpdateSummaryUseCase(repository);
  }
}
