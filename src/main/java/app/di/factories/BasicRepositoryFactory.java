/*
 * Dagger factory that builds a DeleteCheckForUpdateSummaryUseCase from a TypedRepository. get
 * reads the stored provider and hands the result to newInstance, which constructs a new use case
 * on every call.
 */
package app.di.factories;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicRepositoryFactory implements Factory<DeleteCheckForUpdateSummaryUseCase> {
  private final Provider<TypedRepository> repositoryProvider;

  public BasicRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteCheckForUpdateSummaryUseCase get() {
    // The provider is read here, not in the constructor, so each get asks it again.
    return newInstance(repositoryProvider.get());
  }

  public static BasicRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
    return new BasicRepositoryFactory(repositoryProvider);
  }

  public static DeleteCheckForUpdateSummaryUseCase newInstance(TypedRepository repository) {
    return new DeleteCheckForUpdateSummaryUseCase(repository);
  }
}
