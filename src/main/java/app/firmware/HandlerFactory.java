/*
 * Dagger factory that builds a GetCheckInstalledPackageSummaryUseCase from a TypedRepository taken
 * from the injected provider.
 */
package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory<GetCheckInstalledPackageSummaryUseCase> {
  private final Provider<TypedRepository> provider;

  public HandlerFactory(Provider<TypedRepository> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(Provider<TypedRepository> provider) {
    return new HandlerFactory(provider);
  }

  public static GetCheckInstalledPackageSummaryUseCase provide(TypedRepository repository) {
    return new GetCheckInstalledPackageSummaryUseCase(repository);
  }

  @Override
  public GetCheckInstalledPackageSummaryUseCase get() {
    // Each call asks the provider for a repository and builds a new use case, so this factory
    // never caches its result.
    return provide(provider.get());
  }
}
