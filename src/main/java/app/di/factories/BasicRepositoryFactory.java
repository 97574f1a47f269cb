package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds DeleteCheckForUpdateSummaryUseCase; each get() fetches the TypedRepository and returns a
 * new instance.
 */
public final class BasicRepositoryFactory implements d_2<DeleteCheckForUpdateSummaryUseCase> {
  private final a_2<TypedRepository> repositoryProvider;

  public BasicRepositoryFactory(a_2<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCheckForUpdateSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static BasicRepositoryFactory create(a_2<TypedRepository> repositoryProvider) {
    return new BasicRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a TypedRepository the caller already holds.
   */
  public static DeleteCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new DeleteCheckForUpdateSummaryUseCase(repository);
  }
}
