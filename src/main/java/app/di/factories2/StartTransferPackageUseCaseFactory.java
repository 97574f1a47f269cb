/*
 * Dagger factory that wraps a SetPackageTransferAndCheckTransferredStatusUseCase into a new
 * StartTransferPackageUseCase.
 */
package app.di.factories2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartTransferPackageUseCaseFactory implements Factory<StartTransferPackageUseCase> {
  private final Provider<SetPackageTransferAndCheckTransferredStatusUseCase> providerField;

  public StartTransferPackageUseCaseFactory(
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> providerField) {
    // Only the provider is kept; the status use case is not resolved until get, so constructing
    // this factory builds nothing.
    this.providerField = providerField;
  }

  public static StartTransferPackageUseCaseFactory create(
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> providerField) {
    return new StartTransferPackageUseCaseFactory(providerField);
  }

  public static StartTransferPackageUseCase newInstance(
      SetPackageTransferAndCheckTransferredStatusUseCase providerField) {
    return new StartTransferPackageUseCase(providerField);
  }

  @Override
  public StartTransferPackageUseCase get() {
    // One new start use case per call, each given the status use case the provider returns at that
    // moment.
    return newInstance(providerField.get());
  }
}
