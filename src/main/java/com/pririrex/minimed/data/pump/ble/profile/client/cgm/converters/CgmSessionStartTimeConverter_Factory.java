/*
 * Dagger factory for CgmSessionStartTimeConverter that gets a DateTimeConverter from its Provider
 * on each get() and passes it to a new converter. Unlike the no-argument factories, create()
 * returns a new factory on each call, because every factory must hold its own provider.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CgmSessionStartTimeConverter_Factory implements Factory<CgmSessionStartTimeConverter> {
  private final Provider<DateTimeConverter> dateTimeConverterProvider;

  public CgmSessionStartTimeConverter_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public CgmSessionStartTimeConverter get() {
    // The provider is queried on every get(). Whether converters share one DateTimeConverter
    // therefore depends on how that provider is bound.
    return newInstance(dateTimeConverterProvider.get());
  }

  public static CgmSessionStartTimeConverter_Factory create(Provider<DateTimeConverter> dateTimeConverterProvider) {
    return new CgmSessionStartTimeConverter_Factory(dateTimeConverterProvider);
  }

  public static CgmSessionStartTimeConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new CgmSessionStartTimeConverter(dateTimeConverter);
  }
}
