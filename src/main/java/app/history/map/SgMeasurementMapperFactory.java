/*
 * Dagger factory for SgMeasurementMapper, whose constructor is package-private. create builds the
 * factory around a converter provider. newInstance wraps a given converter in a new mapper.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.SgMeasurementDataConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SgMeasurementMapperFactory implements Factory<SgMeasurementMapper> {

    private final Provider<SgMeasurementDataConverter> converterProvider;

    public SgMeasurementMapperFactory(Provider<SgMeasurementDataConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static SgMeasurementMapperFactory create(Provider<SgMeasurementDataConverter> converterProvider) {
        return new SgMeasurementMapperFactory(converterProvider);
    }

    public static SgMeasurementMapper newInstance(SgMeasurementDataConverter sgMeasurementDataConverter) {
        return new SgMeasurementMapper(sgMeasurementDataConverter);
    }

    @Override
    public SgMeasurementMapper get() {
        // Asks the provider on every call, so each get returns a new mapper.
        return SgMeasurementMapperFactory.newInstance(this.converterProvider.get());
    }
}
