/*
 * Dagger factory for TempBasalRateEndedMapper. It holds a Provider for the converter and asks it
 * on every get call, so each mapper gets whatever converter the provider returns at that moment.
 * The static of and create methods build the factory or a mapper directly.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateEndedDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TempBasalRateEndedMapperFactory implements Factory<TempBasalRateEndedMapper> {

    private final Provider<TempBasalRateEndedDataConverter> converterProvider;

    public TempBasalRateEndedMapperFactory(Provider<TempBasalRateEndedDataConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static TempBasalRateEndedMapperFactory of(Provider<TempBasalRateEndedDataConverter> converterProvider) {
        return new TempBasalRateEndedMapperFactory(converterProvider);
    }

    public static TempBasalRateEndedMapper create(TempBasalRateEndedDataConverter converter) {
        return new TempBasalRateEndedMapper(converter);
    }

    @Override
    public TempBasalRateEndedMapper get() {
        return create(converterProvider.get());
    }
}
