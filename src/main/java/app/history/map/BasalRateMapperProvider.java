/*
 * Dagger factory for BasalRateMapper: get pulls a converter from the provider on each call and
 * wraps it in a new mapper. create only stores the provider, and createMapper builds a mapper
 * straight from a converter.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.DeliveredBasalRateChangedDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasalRateMapperProvider implements Factory<BasalRateMapper> {
    private final Provider<DeliveredBasalRateChangedDataConverter> converterProvider;

    public BasalRateMapperProvider(Provider<DeliveredBasalRateChangedDataConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    @Override
    public BasalRateMapper get() {
        return
                createMapper(converterProvider.get());
    }

    public static BasalRateMapperProvider create(Provider<DeliveredBasalRateChangedDataConverter> converterProvider) {
        return new
                BasalRateMapperProvider(converterProvider);
    }

    public static BasalRateMapper createMapper(DeliveredBasalRateChangedDataConverter converter) {
        return new
                BasalRateMapper(converter);
    }
}
