package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds DeleteCheckForUpdateCompletedFlagUseCase; each get() fetches the KeyedRepository and
 * returns a new instance.
 */
public final class RepositoryHolderFactory implements d_2<DeleteCheckForUpdateCompletedFlagUseCase> {
  private final a_2<KeyedRepository> repositoryProvider;

  public RepositoryHolderFactory(a_2<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryHolderFactory create(a_2<KeyedRepository> repositoryProvider) {
    return new RepositoryHolderFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a KeyedRepository the caller already holds.
   */
  public static DeleteCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new DeleteCheckForUpdateCompletedFlagUseCase(repository);
  }
}
