/*
 * Dagger factory assembling HandleCheckTransferredPackageUseCase from three collaborators: a use
 * case setting transfer and check status, one storing the check result, and an
 * ErrorTypeClassifier. The constructor and create only hold the providers; get resolves all three
 * and passes them to newInstance, whose parameter order matches the use case constructor.
 */
package app.di.factories2;

import app.devices.ErrorTypeClassifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandleCheckTransferredPackageUseCaseFactory implements Factory<HandleCheckTransferredPackageUseCase> {
  private final Provider<SetPackageTransferAndCheckTransferredStatusUseCase> statusUseCaseProvider;

  private final Provider<StoreCheckTransferredPackageResultUseCase> resultUseCaseProvider;

  private final Provider<ErrorTypeClassifier> errorTypeClassifierProvider;

  /**
   * Each provider is stored unresolved; nothing is fetched until get runs.
   */
  public HandleCheckTransferredPackageUseCaseFactory(
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> statusUseCaseProvider,
      Provider<StoreCheckTransferredPackageResultUseCase> resultUseCaseProvider,
      Provider<ErrorTypeClassifier> errorTypeClassifierProvider) {
    this.statusUseCaseProvider = statusUseCaseProvider;
    this.resultUseCaseProvider = resultUseCaseProvider;
    this.errorTypeClassifierProvider = errorTypeClassifierProvider;
  }

  public static HandleCheckTransferredPackageUseCaseFactory create(
      Provider<SetPackageTransferAndCheckTransferredStatusUseCase> statusUseCaseProvider,
      Provider<StoreCheckTransferredPackageResultUseCase> resultUseCaseProvider,
      Provider<ErrorTypeClassifier> errorTypeClassifierProvider) {
    return new HandleCheckTransferredPackageUseCaseFactory(statusUseCaseProvider, resultUseCaseProvider, errorTypeClassifierProvider);
  }

  public static HandleCheckTransferredPackageUseCase newInstance(
      SetPackageTransferAndCheckTransferredStatusUseCase statusUseCase,
      StoreCheckTransferredPackageResultUseCase resultUseCase, ErrorTypeClassifier errorTypeClassifier) {
    return new HandleCheckTransferredPackageUseCase(statusUseCase, resultUseCase, errorTypeClassifier);
  }

  @Override
  public HandleCheckTransferredPackageUseCase get() {
    // Java evaluates arguments left to right, so the status use case is resolved first, then the
    // result use case, then the classifier; if a provider throws, the later ones are never called.
    return newInstance(statusUseCaseProvider.get(), resultUseCaseProvider.get(), errorTypeClassifierProvider.get());
  }
}
