/*
 * Dagger factory that builds IsDownloadingInProgressUseCase from a FotaSession and a
 * ThrowableMapper, each pulled from its own provider when get is called.
 */
package app.di.factories2;

import app.di.controller.FotaSession;
import app.errors.ThrowableMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IsDownloadingInProgressUseCaseFactory implements Factory<IsDownloadingInProgressUseCase> {
  /**
   * providerField yields the FotaSession and otherProvider the ThrowableMapper; the constructor,
   * create and newInstance all take them in that order.
   */
  private final Provider<FotaSession> providerField;

  private final Provider<ThrowableMapper> otherProvider;

  public IsDownloadingInProgressUseCaseFactory(Provider<FotaSession> providerField,
      Provider<ThrowableMapper> otherProvider) {
    this.providerField = providerField;
    this.otherProvider = otherProvider;
  }

  public static IsDownloadingInProgressUseCaseFactory create(Provider<FotaSession> providerField,
      Provider<ThrowableMapper> otherProvider) {
    return new IsDownloadingInProgressUseCaseFactory(providerField, otherProvider);
  }

  public static IsDownloadingInProgressUseCase newInstance(FotaSession providerField,
      ThrowableMapper otherProvider) {
    return new IsDownloadingInProgressUseCase(providerField, otherProvider);
  }

  @Override
  public IsDownloadingInProgressUseCase get() {
    // A fresh use case per call; whether the FotaSession is shared across them depends on what its
    // provider returns.
    return newInstance(providerField.get(), otherProvider.get());
  }
}
