/*
 * Dependency-injection factory that builds a CgmAnalyticsMapper from a converter taken from its
 * provider on each get() call. newInstance does the construction and can also be called directly
 * with a converter already at hand.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.CgmAnalyticsDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CgmAnalyticsMapperFactory implements Factory<CgmAnalyticsMapper> {
  private final Provider<CgmAnalyticsDataConverter> converterProvider;

  public CgmAnalyticsMapperFactory(Provider<CgmAnalyticsDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static CgmAnalyticsMapperFactory create(Provider<CgmAnalyticsDataConverter> converterProvider) {
    return new CgmAnalyticsMapperFactory(converterProvider);
  }

  public static CgmAnalyticsMapper newInstance(CgmAnalyticsDataConverter converter) {
    return new CgmAnalyticsMapper(converter);
  }

  @Override
  public CgmAnalyticsMapper get() {
    // The provider is queried on every call rather than cached.
    return newInstance(converterProvider.get());
  }
}
