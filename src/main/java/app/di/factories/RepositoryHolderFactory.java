/*
 * Dagger factory that builds a DeleteCheckForUpdateCompletedFlagUseCase from a KeyedRepository.
 * get reads the provider on each call, and newInstance constructs a new use case from that result.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryHolderFactory implements Factory<DeleteCheckForUpdateCompletedFlagUseCase> {
  private final Provider<KeyedRepository> repositoryProvider;

  public RepositoryHolderFactory(Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RepositoryHolderFactory create(Provider<KeyedRepository> repositoryProvider) {
    return new RepositoryHolderFactory(repositoryProvider);
  }

  /**
   * Plain constructor call with the repository passed through unchanged; get delegates here.
   */
  public static DeleteCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new DeleteCheckForUpdateCompletedFlagUseCase(repository);
  }
}
