/*
 * Dagger factory for UnpairInstructionsViewModel that keeps five providers. On each get it draws
 * one value from each provider in constructor order and passes them through newInstance to the
 * view model constructor. The inputs are a navigator, a device id use case, a selected SolvaVo use
 * case, and two instruction providers. Those two are the pre-Ahcl and Ahcl types built by
 * ContextAwareProviderFactory and ContextAwareFactory, and the navigator is the type built by
 * NoArgFactory.
 */
package fota.di;

import app.injection.factories.GetDeviceIdUseCase;

import dagger.internal.Factory;

import app.solvavo.GetSelectedSolvaVoUseCase;

import javax.inject.Provider;

public final class HolderFactory implements Factory<UnpairInstructionsViewModel> {
  private final Provider<UnpairInstructionsNavigator> firstProvider;

  private final Provider<GetDeviceIdUseCase> secondProvider;

  private final Provider<GetSelectedSolvaVoUseCase> thirdProvider;

  /**
   * The pre-Ahcl provider comes fourth and the Ahcl provider fifth, and newInstance and the view
   * model constructor take them in that same order.
   */
  private final Provider<UnpairInstructionsPumpPreAhclProvider> fourthProvider;

  private final Provider<UnpairInstructionsPumpAhclProvider> fifthProvider;

  public HolderFactory(
      Provider<UnpairInstructionsNavigator> firstProvider, Provider<GetDeviceIdUseCase> secondProvider,
      Provider<GetSelectedSolvaVoUseCase> thirdProvider,
      Provider<UnpairInstructionsPumpPreAhclProvider> fourthProvider,
      Provider<UnpairInstructionsPumpAhclProvider> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static HolderFactory create(Provider<UnpairInstructionsNavigator> firstProvider, Provider<GetDeviceIdUseCase> secondProvider,
      Provider<GetSelectedSolvaVoUseCase> thirdProvider,
      Provider<UnpairInstructionsPumpPreAhclProvider> fourthProvider,
      Provider<UnpairInstructionsPumpAhclProvider> fifthProvider) {
    return new HolderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static UnpairInstructionsViewModel newInstance(
      UnpairInstructionsNavigator unpairInstructionsNavigator, GetDeviceIdUseCase getDeviceId,
      GetSelectedSolvaVoUseCase getSelectedSolvaVo,
      UnpairInstructionsPumpPreAhclProvider instructionsProviderPreAhcl,
      UnpairInstructionsPumpAhclProvider instructionsProviderAhcl) {
    return new UnpairInstructionsViewModel(unpairInstructionsNavigator, getDeviceId, getSelectedSolvaVo, instructionsProviderPreAhcl, instructionsProviderAhcl);
  }

  @Override
  public UnpairInstructionsViewModel get() {
    // Nothing is cached, so each call builds a new view model and asks every provider again.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
