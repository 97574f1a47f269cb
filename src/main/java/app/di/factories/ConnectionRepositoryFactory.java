/*
 * Dagger factory that builds a GetCheckForUpdateCompletedFlagUseCase from a KeyedRepository. get
 * reads the provider on each call, and newInstance constructs a fresh use case from that result.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionRepositoryFactory implements Factory<GetCheckForUpdateCompletedFlagUseCase> {
  private final Provider<KeyedRepository> repositoryProvider;

  public ConnectionRepositoryFactory(Provider<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConnectionRepositoryFactory create(Provider<KeyedRepository> repositoryProvider) {
    return new ConnectionRepositoryFactory(repositoryProvider);
  }

  /**
   * Plain constructor call with the repository passed through unchanged; get delegates here.
   */
  public static GetCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new GetCheckForUpdateCompletedFlagUseCase(repository);
  }
}
