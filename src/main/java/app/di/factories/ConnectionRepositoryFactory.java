package app.di.factories;

import com.pririrex.minimed.data.repository.KeyedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Builds GetCheckForUpdateCompletedFlagUseCase; each get() fetches the KeyedRepository and returns
 * a new instance, so nothing is cached here.
 */
public final class ConnectionRepositoryFactory implements d_2<GetCheckForUpdateCompletedFlagUseCase> {
  private final a_2<KeyedRepository> repositoryProvider;

  public ConnectionRepositoryFactory(a_2<KeyedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCheckForUpdateCompletedFlagUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ConnectionRepositoryFactory create(a_2<KeyedRepository> repositoryProvider) {
    return new ConnectionRepositoryFactory(repositoryProvider);
  }

  /**
   * Builds the use case directly from a KeyedRepository the caller already holds.
   */
  public static GetCheckForUpdateCompletedFlagUseCase newInstance(KeyedRepository repository) {
    return new GetCheckForUpdateCompletedFlagUseCase(repository);
  }
}
