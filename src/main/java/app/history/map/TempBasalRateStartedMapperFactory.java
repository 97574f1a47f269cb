/*
 * Dagger factory for TempBasalRateStartedMapper, whose constructor is package-private. create
 * builds the factory from a converter provider. get asks that provider for a converter each time
 * and hands it to newInstance.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TempBasalRateStartedDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TempBasalRateStartedMapperFactory implements Factory<TempBasalRateStartedMapper> {

    private final Provider<TempBasalRateStartedDataConverter> converterProvider;

    public TempBasalRateStartedMapperFactory(Provider<TempBasalRateStartedDataConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static TempBasalRateStartedMapperFactory create(Provider<TempBasalRateStartedDataConverter> converterProvider) {
        return new TempBasalRateStartedMapperFactory(converterProvider);
    }

    public static TempBasalRateStartedMapper newInstance(TempBasalRateStartedDataConverter tempBasalRateStartedDataConverter) {
        return new TempBasalRateStartedMapper(tempBasalRateStartedDataConverter);
    }

    @Override
    public TempBasalRateStartedMapper get() {
        // Every call yields a new mapper, so callers that need one shared instance must keep the
        // result themselves.
        return TempBasalRateStartedMapperFactory.newInstance(this.converterProvider.get());
    }
}
