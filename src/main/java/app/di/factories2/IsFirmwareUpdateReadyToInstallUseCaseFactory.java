/*
 * Dagger factory that builds IsFirmwareUpdateReadyToInstallUseCase around the summary use case,
 * which the summary factory in this package builds in turn from the result use case.
 */
package app.di.factories2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsFirmwareUpdateReadyToInstallUseCaseFactory implements Factory<IsFirmwareUpdateReadyToInstallUseCase> {
  private final Provider<GetCheckTransferredPackageSummaryUseCase> providerField;

  public IsFirmwareUpdateReadyToInstallUseCaseFactory(
      Provider<GetCheckTransferredPackageSummaryUseCase> providerField) {
    this.providerField = providerField;
  }

  public static IsFirmwareUpdateReadyToInstallUseCaseFactory create(
      Provider<GetCheckTransferredPackageSummaryUseCase> providerField) {
    return new IsFirmwareUpdateReadyToInstallUseCaseFactory(providerField);
  }

  public static IsFirmwareUpdateReadyToInstallUseCase newInstance(
      GetCheckTransferredPackageSummaryUseCase providerField) {
    return new IsFirmwareUpdateReadyToInstallUseCase(providerField);
  }

  @Override
  public IsFirmwareUpdateReadyToInstallUseCase get() {
    // Every call produces a new instance tied to whatever summary use case the provider returns.
    return newInstance(providerField.get());
  }
}
