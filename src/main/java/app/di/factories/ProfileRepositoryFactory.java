package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds StoreCheckForUpdateCompletedFlagUseCase; each get() fetches the KeyedRepository and
 * returns a new instance.
 */
public final class ProfileRepositoryFactory implements d_2<StoreCheckForUpdateCompletedFlagUseCase> {
  private final a_2<KeyedRepository> repositoryProvider;

  public ProfileRepositoryFactory(a_2<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProfileRepositoryFactory create(a_2<KeyedRepository> repositoryProvider) {
    return new ProfileRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a KeyedRepository the caller already holds.
   */
  public static StoreCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new StoreCheckForUpdateCompletedFlagUseCase(repository);
  }
}
