/*
 * Dagger factory for CgmSocpResponseConverter: get() fetches a DateTimeConverter from the held
 * Provider and builds a new converter with it. create() makes a new factory on each call, since
 * each factory keeps its own provider.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CgmSocpResponseConverter_Factory implements Factory<CgmSocpResponseConverter> {
  private final Provider<DateTimeConverter> dateTimeConverterProvider;

  public CgmSocpResponseConverter_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public CgmSocpResponseConverter get() {
    return newInstance(dateTimeConverterProvider.get());
  }

  public static CgmSocpResponseConverter_Factory create(Provider<DateTimeConverter> dateTimeConverterProvider) {
    return new CgmSocpResponseConverter_Factory(dateTimeConverterProvider);
  }

  /**
   * newInstance lets a caller that already holds a DateTimeConverter build the converter without
   * going through a Provider.
   */
  public static CgmSocpResponseConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new CgmSocpResponseConverter(dateTimeConverter);
  }
}
