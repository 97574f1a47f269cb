/*
 * Dagger factory that builds reference-time converters around a provided DateTimeConverter. Each
 * create() call yields a new factory wrapping the provider. Each get() pulls a DateTimeConverter
 * from that provider and passes it to newInstance(), which can also be called directly when a
 * DateTimeConverter is already at hand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferenceTimeDataConverter_Factory implements Factory<ReferenceTimeDataConverter> {
  private final Provider<DateTimeConverter> dateTimeConverterProvider;

  public ReferenceTimeDataConverter_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public ReferenceTimeDataConverter get() {
    return newInstance(dateTimeConverterProvider.get());
  }

  public static ReferenceTimeDataConverter_Factory create(
          Provider<DateTimeConverter> dateTimeConverterProvider) {
    return new ReferenceTimeDataConverter_Factory(dateTimeConverterProvider);
  }

  public static ReferenceTimeDataConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new ReferenceTimeDataConverter(dateTimeConverter);
  }
}
