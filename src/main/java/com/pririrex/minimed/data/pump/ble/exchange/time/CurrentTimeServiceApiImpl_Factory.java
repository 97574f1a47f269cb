package com.pririrex.minimed.data.pump.ble.exchange.time;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.CurrentTimeChar;

import app.platform.Clock;
import ej.d_2;
import ik.a_2;
import pump.parameter.ParameterPredicates;

/**
 * Builds CurrentTimeServiceApiImpl. Nothing is cached, so every get() call creates a new service
 * instance.
 */
public final class CurrentTimeServiceApiImpl_Factory implements d_2<CurrentTimeServiceApiImpl> {
  private final a_2<CurrentTimeChar> currentTimeCharProvider;

  private final a_2<Clock> localTimeProvider;

  private final a_2<ParameterPredicates> baseValuesValidatorProvider;

  public CurrentTimeServiceApiImpl_Factory(a_2<CurrentTimeChar> currentTimeCharProvider,
      a_2<Clock> localTimeProvider,
      a_2<ParameterPredicates> baseValuesValidatorProvider) {
    this.currentTimeCharProvider = currentTimeCharProvider;
    this.localTimeProvider = localTimeProvider;
    this.baseValuesValidatorProvider = baseValuesValidatorProvider;
  }

  @Override
  public CurrentTimeServiceApiImpl get() {
    // The three dependencies are fetched each time get() runs, not when the factory is
    // constructed.
    return newInstance(currentTimeCharProvider.get(), localTimeProvider.get(), baseValuesValidatorProvider.get());
  }

  public static CurrentTimeServiceApiImpl_Factory create(a_2<CurrentTimeChar> currentTimeCharProvider,
      a_2<Clock> localTimeProvider, a_2<ParameterPredicates> baseValuesValidatorProvider) {
    return new CurrentTimeServiceApiImpl_Factory(currentTimeCharProvider, localTimeProvider, baseValuesValidatorProvider);
  }

  /**
   * Gives code outside the package access to the package-private constructor, so an instance can
   * be built with explicit dependencies.
   */
  public static CurrentTimeServiceApiImpl newInstance(CurrentTimeChar currentTimeChar, Clock localTimeProvider,
      ParameterPredicates baseValuesValidator) {
    return new CurrentTimeServiceApiImpl(currentTimeChar, localTimeProvider, baseValuesValidator);
  }
}
