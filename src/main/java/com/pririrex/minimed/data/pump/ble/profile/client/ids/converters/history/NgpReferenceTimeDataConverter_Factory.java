/*
 * Dagger factory for the NGP reference-time converter, which needs a DateTimeConverter. Unlike the
 * no-argument factories, create() builds a new factory around the given provider each time. get()
 * asks that provider for a DateTimeConverter on every call, so whether converters share one
 * depends on how the provider is scoped.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NgpReferenceTimeDataConverter_Factory implements Factory<NgpReferenceTimeDataConverter> {
  private final Provider<DateTimeConverter> dateTimeConverterProvider;

  public NgpReferenceTimeDataConverter_Factory(Provider<DateTimeConverter> dateTimeConverterProvider) {
    this.dateTimeConverterProvider = dateTimeConverterProvider;
  }

  @Override
  public NgpReferenceTimeDataConverter get() {
    return newInstance(dateTimeConverterProvider.get());
  }

  public static NgpReferenceTimeDataConverter_Factory create(
          Provider<DateTimeConverter> dateTimeConverterProvider) {
    return new NgpReferenceTimeDataConverter_Factory(dateTimeConverterProvider);
  }

  public static NgpReferenceTimeDataConverter newInstance(DateTimeConverter dateTimeConverter) {
    return new NgpReferenceTimeDataConverter(dateTimeConverter);
  }
}
