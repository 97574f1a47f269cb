package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds StoreCheckForUpdateSummaryUseCase; each get() fetches the TypedRepository and returns a
 * new instance.
 */
public final class HistoryRepositoryFactory implements d_2<StoreCheckForUpdateSummaryUseCase> {
  private final a_2<TypedRepository> repositoryProvider;

  public HistoryRepositoryFactory(a_2<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreCheckForUpdateSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static HistoryRepositoryFactory create(a_2<TypedRepository> repositoryProvider) {
    return new HistoryRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a TypedRepository the caller already holds.
   */
  public static StoreCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new StoreCheckForUpdateSummaryUseCase(repository);
  }
}
