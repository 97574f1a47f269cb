package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import ej.d_2;

import ik.a_2;

/**
 * Each create() call returns a new factory holding its own DateTimeConverter source.
 */
public final class CgmSessionStartTimeConverter_Factory implements d_2<CgmSessionStartTimeConverter> {
  private final a_2<DateTimeConverter> dateTimeConverterProvider;

  public CgmSessionStartTimeConverter_Factory(a_2<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public CgmSessionStartTimeConverter get() {
    // The DateTimeConverter is fetched anew each time a converter is built.
    return newInstance(dateTimeConverterProvider.get());
  }

  public static CgmSessionStartTimeConverter_Factory create(a_2<DateTimeConverter> dateTimeConverterProvider) {
    return new CgmSessionStartTimeConverter_Factory(dateTimeConverterProvider);
  }

  public static CgmSessionStartTimeConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new CgmSessionStartTimeConverter(dateTimeConverter);
  }
}
