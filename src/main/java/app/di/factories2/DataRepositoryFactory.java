package app.di.factories2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a DataRange, not a repository. The TypedRepository is its only dependency.
 */
public final class DataRepositoryFactory implements Factory<DataRange> {
  private final Provider<TypedRepository> repositoryProvider;

  public DataRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DataRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
    return new DataRepositoryFactory(repositoryProvider);
  }

  public static DataRange newInstance(TypedRepository repository) {
    return new DataRange(repository);
  }

  @Override
  public DataRange get() {
    // Builds a new DataRange per call from whatever the provider currently returns.
    return newInstance(repositoryProvider.get());
  }
}
