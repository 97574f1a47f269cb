/*
 * Dagger factory for HandleTransferPackageProgressUseCase, which depends on an ErrorTypeClassifier
 * and a ProgressMapper.
 */
package app.di.factories2;

import app.devices.ErrorTypeClassifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandleTransferPackageProgressUseCaseFactory implements Factory<HandleTransferPackageProgressUseCase> {
  /**
   * Despite its name, repositoryProvider supplies the ErrorTypeClassifier, and settingsProvider
   * below supplies the ProgressMapper; newInstance keeps the same naming for its parameters.
   */
  private final Provider<ErrorTypeClassifier> repositoryProvider;

  private final Provider<ProgressMapper> settingsProvider;

  public HandleTransferPackageProgressUseCaseFactory(Provider<ErrorTypeClassifier> repositoryProvider,
      Provider<ProgressMapper> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static HandleTransferPackageProgressUseCaseFactory create(Provider<ErrorTypeClassifier> repositoryProvider,
      Provider<ProgressMapper> settingsProvider) {
    return new HandleTransferPackageProgressUseCaseFactory(repositoryProvider, settingsProvider);
  }

  public static HandleTransferPackageProgressUseCase newInstance(
      ErrorTypeClassifier repository, ProgressMapper settings) {
    return new HandleTransferPackageProgressUseCase(repository, settings);
  }

  @Override
  public HandleTransferPackageProgressUseCase get() {
    // The classifier is requested before the mapper, and each call yields a new use case built
    // from whatever both providers return then.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }
}
