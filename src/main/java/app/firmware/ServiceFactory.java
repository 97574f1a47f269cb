/*
 * Dagger factory that builds a StoreCheckInstalledPackageSummaryUseCase, the same type
 * ModelFactory consumes, from a TypedRepository.
 */
package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<StoreCheckInstalledPackageSummaryUseCase> {
  private final Provider<TypedRepository> provider;

  public ServiceFactory(Provider<TypedRepository> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(Provider<TypedRepository> provider) {
    return new ServiceFactory(provider);
  }

  public static StoreCheckInstalledPackageSummaryUseCase provide(TypedRepository repository) {
    return new StoreCheckInstalledPackageSummaryUseCase(repository);
  }

  @Override
  public StoreCheckInstalledPackageSummaryUseCase get() {
    // Resolves the repository and builds a fresh use case on each call; no instance is kept.
    return provide(provider.get());
  }
}
