package app.firmware;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

public final class HandlerFactory implements d_2<GetCheckInstalledPackageSummaryUseCase> {
  private final a_2<TypedRepository> provider;

  public HandlerFactory(a_2<TypedRepository> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(a_2<TypedRepository> provider) {
    return new HandlerFactory(provider);
  }

  /**
   * Static so a caller with a repository can build the use case directly.
   */
  public static GetCheckInstalledPackageSummaryUseCase provide(TypedRepository repository) {
    return new GetCheckInstalledPackageSummaryUseCase(repository);
  }

  @Override
  public GetCheckInstalledPackageSummaryUseCase get() {
    // Asks the provider for a repository each time, then builds a new use case.
    return provide(provider.get());
  }
}
