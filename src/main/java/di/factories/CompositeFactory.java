/*
 * Builds a SoftwareDownloadViewModel for Dagger from five providers, one for each constructor
 * argument. The providers are stored when the factory is created. Each call to get reads one value
 * from every provider, in a fixed order, and passes them to newInstance, which calls the view
 * model constructor directly. Nothing is cached here, so every get returns a new view model.
 */
package di.factories;

import app.platform.BatteryOptimizationMonitor;

import dagger.internal.Factory;

import app.di.factories2.IsDownloadingInProgressUseCase;
import app.di.factories2.IsUpdateRolledBackUseCase;
import app.di.factories2.GetPackageTransferNotFinishedUseCase;

public final class CompositeFactory implements Factory<SoftwareDownloadViewModel> {
  /**
   * The five providers line up, in order, with the five parameters of newInstance and of the view
   * model constructor, so adding or reordering one means changing all three places together.
   */
  private final javax.inject.Provider<SoftwareDownloadMessenger> firstProvider;

  private final javax.inject.Provider<GetPackageTransferNotFinishedUseCase> secondProvider;

  private final javax.inject.Provider<IsDownloadingInProgressUseCase> thirdProvider;

  private final javax.inject.Provider<IsUpdateRolledBackUseCase> fourthProvider;

  private final javax.inject.Provider<BatteryOptimizationMonitor> fifthProvider;

  public CompositeFactory(
      javax.inject.Provider<SoftwareDownloadMessenger> firstProvider,
      javax.inject.Provider<GetPackageTransferNotFinishedUseCase> secondProvider,
      javax.inject.Provider<IsDownloadingInProgressUseCase> thirdProvider,
      javax.inject.Provider<IsUpdateRolledBackUseCase> fourthProvider,
      javax.inject.Provider<BatteryOptimizationMonitor> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static CompositeFactory create(
      javax.inject.Provider<SoftwareDownloadMessenger> firstProvider,
      javax.inject.Provider<GetPackageTransferNotFinishedUseCase> secondProvider,
      javax.inject.Provider<IsDownloadingInProgressUseCase> thirdProvider,
      javax.inject.Provider<IsUpdateRolledBackUseCase> fourthProvider,
      javax.inject.Provider<BatteryOptimizationMonitor> fifthProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Works without any providers: callers that already hold the five dependencies can build the
   * view model here, and get uses this too.
   */
  public static SoftwareDownloadViewModel newInstance(
      SoftwareDownloadMessenger softwareDownloadMessenger,
      GetPackageTransferNotFinishedUseCase isPackageTransferAndCheckTransferredStatusNotFinishedUseCase,
      IsDownloadingInProgressUseCase isDownloadingInProgressUseCase,
      IsUpdateRolledBackUseCase hasUpdateRollbackOccurredUseCase,
      BatteryOptimizationMonitor mobileBatteryStatusChecker) {
    return new SoftwareDownloadViewModel(
        softwareDownloadMessenger, isPackageTransferAndCheckTransferredStatusNotFinishedUseCase, isDownloadingInProgressUseCase, hasUpdateRollbackOccurredUseCase, mobileBatteryStatusChecker);
  }

  @Override
  public SoftwareDownloadViewModel get() {
    // Each provider's get runs once per call, first through fifth, so whether two view models
    // share a dependency depends on how that provider is scoped, not on this factory.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
