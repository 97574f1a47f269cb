package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import ej.d_2;

import ik.a_2;

/**
 * Each create() returns a new factory. get() builds a new converter with the DateTimeConverter
 * fetched at that moment.
 */
public final class CgmSocpResponseConverter_Factory implements d_2<CgmSocpResponseConverter> {
  private final a_2<DateTimeConverter> dateTimeConverterProvider;

  public CgmSocpResponseConverter_Factory(a_2<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public CgmSocpResponseConverter get() {
    return newInstance(dateTimeConverterProvider.get());
  }

  public static CgmSocpResponseConverter_Factory create(a_2<DateTimeConverter> dateTimeConverterProvider) {
    return new CgmSocpResponseConverter_Factory(dateTimeConverterProvider);
  }

  public static CgmSocpResponseConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new CgmSocpResponseConverter(dateTimeConverter);
  }
}
