package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

public final class ServiceFactory implements d_2<StoreCheckInstalledPackageSummaryUseCase> {
  private final a_2<TypedRepository> provider;

  public ServiceFactory(a_2<TypedRepository> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(a_2<TypedRepository> provider) {
    return new ServiceFactory(provider);
  }

  /**
   * Static so a caller with a repository can build the use case directly.
   */
  public static StoreCheckInstalledPackageSummaryUseCase provide(TypedRepository repository) {
    return new StoreCheckInstalledPackageSummaryUseCase(repository);
  }

  @Override
  public StoreCheckInstalledPackageSummaryUseCase get() {
    // Asks the provider for a repository each time, then builds a new use case.
    return provide(provider.get());
  }
}
