/*
 * Dagger factory for MicroBolusRecordMapper. get takes a converter from the provider on every call
 * and returns a new mapper, and create only stores the provider. createMapper builds a mapper from
 * a converter directly, which works because the mapper's constructor is package-private and this
 * class shares its package.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.MicroBolusDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MicroBolusMapperProvider implements Factory<MicroBolusRecordMapper> {
    private final Provider<MicroBolusDataConverter> microBolusConverterProvider;

    public MicroBolusMapperProvider(Provider<MicroBolusDataConverter> microBolusConverterProvider) {
        this.microBolusConverterProvider = microBolusConverterProvider;
    }

    @Override
    public MicroBolusRecordMapper get() {
        return
                createMapper(microBolusConverterProvider.get());
    }

    public static MicroBolusMapperProvider create(Provider<MicroBolusDataConverter> microBolusConverterProvider) {
        return new
                MicroBolusMapperProvider(microBolusConverterProvider);
    }

    public static MicroBolusRecordMapper createMapper(MicroBolusDataConverter microBolusDataConverter) {
        return new
                MicroBolusRecordMapper(microBolusDataConverter);
    }
}
