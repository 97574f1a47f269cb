/*
 * Dependency-injection factory producing MaxAutoBasalRateTransformer instances. Each get() call
 * takes a converter from the provider and passes it through newInstance to the transformer's
 * constructor. newInstance can also build a transformer from a converter already at hand.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxAutoBasalRateChangedDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MaxAutoBasalRateChangedMapperFactory implements Factory<MaxAutoBasalRateTransformer> {
  private final Provider<MaxAutoBasalRateChangedDataConverter> converterProvider;

  public MaxAutoBasalRateChangedMapperFactory(Provider<MaxAutoBasalRateChangedDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static MaxAutoBasalRateChangedMapperFactory create(
      Provider<MaxAutoBasalRateChangedDataConverter> converterProvider) {
    return new MaxAutoBasalRateChangedMapperFactory(converterProvider);
  }

  public static MaxAutoBasalRateTransformer newInstance(MaxAutoBasalRateChangedDataConverter converter) {
    return new MaxAutoBasalRateTransformer(converter);
  }

  @Override
  public MaxAutoBasalRateTransformer get() {
    return newInstance(converterProvider.get());
  }
}
