package app.firmware;

import app.devices.ErrorTypeClassifier;
import app.di.factories2.DeleteCheckTransferredPackageResultUseCase;
import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase;
import app.firmwareupdate2.DeleteInstallUpdateStateUseCase;

import ej.d_2;

import ik.a_2;

public final class ModelFactory implements d_2<HandleCheckInstalledPackageUseCase> {
  private final a_2<StoreCheckInstalledPackageSummaryUseCase> dataSource;

  private final a_2<DeleteConfirmUpdateDataUseCase> converter;

  private final a_2<DeleteCheckTransferredPackageResultUseCase> settings;

  private final a_2<DeleteInstallUpdateStateUseCase> repository;

  private final a_2<ErrorTypeClassifier> bleClient;

  /**
   * Field names don't follow their types; go by each type parameter.
   */
  public ModelFactory(a_2<StoreCheckInstalledPackageSummaryUseCase> dataSource,
      a_2<DeleteConfirmUpdateDataUseCase> converter,
      a_2<DeleteCheckTransferredPackageResultUseCase> settings,
      a_2<DeleteInstallUpdateStateUseCase> repository,
      a_2<ErrorTypeClassifier> bleClient) {
    this.dataSource = dataSource;
    this.converter = converter;
    this.settings = settings;
    this.repository = repository;
    this.bleClient = bleClient;
  }

  public static ModelFactory create(
      a_2<StoreCheckInstalledPackageSummaryUseCase> dataSource,
      a_2<DeleteConfirmUpdateDataUseCase> converter,
      a_2<DeleteCheckTransferredPackageResultUseCase> settings,
      a_2<DeleteInstallUpdateStateUseCase> repository,
      a_2<ErrorTypeClassifier> bleClient) {
    return new ModelFactory(dataSource, converter, settings, repository, bleClient);
  }

  /**
   * Static so callers holding the five dependencies can build the use case without any providers.
   */
  public static HandleCheckInstalledPackageUseCase provide(
      StoreCheckInstalledPackageSummaryUseCase dataSource,
      DeleteConfirmUpdateDataUseCase converter,
      DeleteCheckTransferredPackageResultUseCase settings, DeleteInstallUpdateStateUseCase repository,
      ErrorTypeClassifier bleClient) {
    return new HandleCheckInstalledPackageUseCase(dataSource, converter, settings, repository, bleClient);
  }

  @Override
  public HandleCheckInstalledPackageUseCase get() {
    // All five providers are resolved on every call, in the order the use case constructor takes
    // them, so each result gets whatever the providers hand out at that moment.
    return provide(dataSource.get(), converter.get(), settings.get(), repository.get(), bleClient.get());
  }
}
