package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds GetCheckForUpdateSummaryUseCase; each get() fetches the TypedRepository and returns a new
 * instance.
 */
public final class SyncRepositoryFactory implements d_2<GetCheckForUpdateSummaryUseCase> {
  private final a_2<TypedRepository> repositoryProvider;

  public SyncRepositoryFactory(a_2<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCheckForUpdateSummaryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncRepositoryFactory create(a_2<TypedRepository> repositoryProvider) {
    return new SyncRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a TypedRepository the caller already holds.
   */
  public static GetCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new GetCheckForUpdateSummaryUseCase(repository);
  }
}
