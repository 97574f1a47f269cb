/*
 * Dagger factory that assembles a HandleCheckInstalledPackageUseCase from five dependencies: a
 * store use case for the installed package summary, three delete use cases and an
 * ErrorTypeClassifier. create keeps the providers, and get resolves them and passes the values to
 * provide, which calls the constructor.
 */
package app.firmware;

import app.devices.ErrorTypeClassifier;
import app.di.factories2.DeleteCheckTransferredPackageResultUseCase;
import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase;
import app.firmwareupdate2.DeleteInstallUpdateStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModelFactory implements Factory<HandleCheckInstalledPackageUseCase> {
  /**
   * The field names do not follow their types, and each provider is matched by position, so the
   * parameter order in create, the constructor and provide must stay the same.
   */
  private final Provider<StoreCheckInstalledPackageSummaryUseCase> dataSource;

  private final Provider<DeleteConfirmUpdateDataUseCase> converter;

  private final Provider<DeleteCheckTransferredPackageResultUseCase> settings;

  private final Provider<DeleteInstallUpdateStateUseCase> repository;

  private final Provider<ErrorTypeClassifier> bleClient;

  public ModelFactory(Provider<StoreCheckInstalledPackageSummaryUseCase> dataSource,
      Provider<DeleteConfirmUpdateDataUseCase> converter,
      Provider<DeleteCheckTransferredPackageResultUseCase> settings,
      Provider<DeleteInstallUpdateStateUseCase> repository,
      Provider<ErrorTypeClassifier> bleClient) {
    this.dataSource = dataSource;
    this.converter = converter;
    this.settings = settings;
    this.repository = repository;
    this.bleClient = bleClient;
  }

  public static ModelFactory create(
      Provider<StoreCheckInstalledPackageSummaryUseCase> dataSource,
      Provider<DeleteConfirmUpdateDataUseCase> converter,
      Provider<DeleteCheckTransferredPackageResultUseCase> settings,
      Provider<DeleteInstallUpdateStateUseCase> repository,
      Provider<ErrorTypeClassifier> bleClient) {
    return new ModelFactory(dataSource, converter, settings, repository, bleClient);
  }

  public static HandleCheckInstalledPackageUseCase provide(
      StoreCheckInstalledPackageSummaryUseCase dataSource,
      DeleteConfirmUpdateDataUseCase converter,
      DeleteCheckTransferredPackageResultUseCase settings, DeleteInstallUpdateStateUseCase repository,
      ErrorTypeClassifier bleClient) {
    return new HandleCheckInstalledPackageUseCase(dataSource, converter, settings, repository, bleClient);
  }

  @Override
  public HandleCheckInstalledPackageUseCase get() {
    // Each provider is asked once per call, in parameter order, and a new use case is built every
    // time; nothing is cached here.
    return provide(dataSource.get(), converter.get(), settings.get(), repository.get(), bleClient.get());
  }
}
