/*
 * Implements the injection Factory interface despite its name. Each get() call builds a new
 * TherapyContextMapper from a converter taken from the provider, and newInstance holds the
 * construction so it can also be used without a provider.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TherapyContextMapperProvider implements Factory<TherapyContextMapper> {
  private final Provider<TherapyContextDataConverter> converterProvider;

  public TherapyContextMapperProvider(Provider<TherapyContextDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static TherapyContextMapperProvider create(Provider<TherapyContextDataConverter> converterProvider) {
    return new TherapyContextMapperProvider(converterProvider);
  }

  public static TherapyContextMapper newInstance(TherapyContextDataConverter converter) {
    return new TherapyContextMapper(converter);
  }

  @Override
  public TherapyContextMapper get() {
    return newInstance(converterProvider.get());
  }
}
