/*
 * Dagger factory that builds a StoreCheckForUpdateCompletedFlagUseCase from a KeyedRepository. get
 * reads the provider on each call, and newInstance constructs a new use case from that result.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<StoreCheckForUpdateCompletedFlagUseCase> {
  private final Provider<KeyedRepository> repositoryProvider;

  public ProfileRepositoryFactory(Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StoreCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProfileRepositoryFactory create(Provider<KeyedRepository> repositoryProvider) {
    return new ProfileRepositoryFactory(repositoryProvider);
  }

  /**
   * Plain constructor call with the repository passed through unchanged; get delegates here.
   */
  public static StoreCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new StoreCheckForUpdateCompletedFlagUseCase(repository);
  }
}
