/*
 * Dagger Factory that builds a CurrentTimeServiceApiImpl from providers of its three dependencies:
 * create wraps the providers, and get pulls one value from each and hands them to newInstance,
 * which calls the package-private constructor.
 */
package com.pririrex.minimed.data.pump.ble.exchange.time;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeChar;

import app.platform.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;
import pump.parameter.ParameterPredicates;

public final class CurrentTimeServiceApiImpl_Factory implements Factory<CurrentTimeServiceApiImpl> {
  private final Provider<CurrentTimeChar> currentTimeCharProvider;

  private final Provider<Clock> localTimeProvider;

  private final Provider<ParameterPredicates> baseValuesValidatorProvider;

  public CurrentTimeServiceApiImpl_Factory(Provider<CurrentTimeChar> currentTimeCharProvider,
      Provider<Clock> localTimeProvider,
      Provider<ParameterPredicates> baseValuesValidatorProvider) {
    this.currentTimeCharProvider = currentTimeCharProvider;
    this.localTimeProvider = localTimeProvider;
    this.baseValuesValidatorProvider = baseValuesValidatorProvider;
  }

  @Override
  public CurrentTimeServiceApiImpl get() {
    // Each call asks every provider again and builds a new instance; whether the dependencies are
    // shared depends on how the providers are bound.
    return newInstance(currentTimeCharProvider.get(), localTimeProvider.get(), baseValuesValidatorProvider.get());
  }

  public static CurrentTimeServiceApiImpl_Factory create(Provider<CurrentTimeChar> currentTimeCharProvider,
      Provider<Clock> localTimeProvider, Provider<ParameterPredicates> baseValuesValidatorProvider) {
    return new CurrentTimeServiceApiImpl_Factory(currentTimeCharProvider, localTimeProvider, baseValuesValidatorProvider);
  }

  /**
   * Public and static, and in the same package as the package-private constructor, so any code can
   * build an instance directly without going through providers.
   */
  public static CurrentTimeServiceApiImpl newInstance(CurrentTimeChar currentTimeChar, Clock localTimeProvider,
      ParameterPredicates baseValuesValidator) {
    return new CurrentTimeServiceApiImpl(currentTimeChar, localTimeProvider, baseValuesValidator);
  }
}
