/*
 * Dependency-injection factory producing MaxBolusAmountTransformer instances. Each get() call
 * takes a fresh converter from the provider and passes it through newInstance to the transformer's
 * constructor. newInstance also works directly with a converter already at hand.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MaxBolusAmountChangedDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MaxBolusAmountChangedMapperFactory implements Factory<MaxBolusAmountTransformer> {
  private final Provider<MaxBolusAmountChangedDataConverter> converterProvider;

  public MaxBolusAmountChangedMapperFactory(Provider<MaxBolusAmountChangedDataConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  public static MaxBolusAmountChangedMapperFactory create(
      Provider<MaxBolusAmountChangedDataConverter> converterProvider) {
    return new MaxBolusAmountChangedMapperFactory(converterProvider);
  }

  public static MaxBolusAmountTransformer newInstance(MaxBolusAmountChangedDataConverter converter) {
    return new MaxBolusAmountTransformer(converter);
  }

  @Override
  public MaxBolusAmountTransformer get() {
    return newInstance(converterProvider.get());
  }
}
