/*
 * Dagger factory for IsUpdateRolledBackUseCase, whose only dependency is a
 * GetCheckInstalledPackageSummaryUseCase from the firmware package, supplied through
 * providerField.
 */
package app.di.factories2;

import app.firmware.GetCheckInstalledPackageSummaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsUpdateRolledBackUseCaseFactory implements Factory<IsUpdateRolledBackUseCase> {
  private final Provider<GetCheckInstalledPackageSummaryUseCase> providerField;

  public IsUpdateRolledBackUseCaseFactory(Provider<GetCheckInstalledPackageSummaryUseCase> providerField) {
    this.providerField = providerField;
  }

  public static IsUpdateRolledBackUseCaseFactory create(Provider<GetCheckInstalledPackageSummaryUseCase> providerField) {
    return new IsUpdateRolledBackUseCaseFactory(providerField);
  }

  public static IsUpdateRolledBackUseCase newInstance(
      GetCheckInstalledPackageSummaryUseCase providerField) {
    return new IsUpdateRolledBackUseCase(providerField);
  }

  @Override
  public IsUpdateRolledBackUseCase get() {
    // The summary use case is looked up on each call, so a new rolled-back check is built every
    // time get runs.
    return newInstance(providerField.get());
  }
}
