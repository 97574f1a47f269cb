/*
 * Dagger factory that layers GetCheckTransferredPackageSummaryUseCase on top of a
 * GetCheckTransferredPackageResultUseCase, so building it first resolves the result use case
 * through its own provider.
 */
package app.di.factories2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCheckTransferredPackageSummaryUseCaseFactory implements Factory<GetCheckTransferredPackageSummaryUseCase> {
  private final Provider<GetCheckTransferredPackageResultUseCase> providerField;

  public GetCheckTransferredPackageSummaryUseCaseFactory(Provider<GetCheckTransferredPackageResultUseCase> providerField) {
    this.providerField = providerField;
  }

  public static GetCheckTransferredPackageSummaryUseCaseFactory create(
      Provider<GetCheckTransferredPackageResultUseCase> providerField) {
    return new GetCheckTransferredPackageSummaryUseCaseFactory(providerField);
  }

  public static GetCheckTransferredPackageSummaryUseCase newInstance(
      GetCheckTransferredPackageResultUseCase providerField) {
    return new GetCheckTransferredPackageSummaryUseCase(providerField);
  }

  @Override
  public GetCheckTransferredPackageSummaryUseCase get() {
    // Resolving providerField here may itself construct a result use case and its repository when
    // that provider is another factory, such as the result factory in this package.
    return newInstance(providerField.get());
  }
}
