/*
 * Dagger factory for HistoryRefTimeTransformer, fed by providers for the two reference time
 * converters. get asks both providers on every call and builds a new transformer, and create only
 * stores the providers. createTransformer builds one straight from converters. The same two
 * converter types back ReferenceTimeRecordMapper, and both classes choose between them by event
 * type.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.NgpReferenceTimeDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.ReferenceTimeDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferenceTimeTransformerProvider implements Factory<HistoryRefTimeTransformer> {
    private final Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider;

    private final Provider<NgpReferenceTimeDataConverter> ngpConverterProvider;

    public ReferenceTimeTransformerProvider(Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider, Provider<NgpReferenceTimeDataConverter> ngpConverterProvider) {
        this.referenceTimeConverterProvider = referenceTimeConverterProvider;
        this.ngpConverterProvider = ngpConverterProvider;
    }

    @Override
    public HistoryRefTimeTransformer get() {
        // Argument order matters: the plain reference converter goes first and the NGP one second,
        // matching the transformer's constructor.
        return
                createTransformer(referenceTimeConverterProvider.get(), ngpConverterProvider.get());
    }

    public static ReferenceTimeTransformerProvider create(Provider<ReferenceTimeDataConverter> referenceTimeConverterProvider, Provider<NgpReferenceTimeDataConverter> ngpConverterProvider) {
        return new
                ReferenceTimeTransformerProvider(referenceTimeConverterProvider, ngpConverterProvider);
    }

    public static HistoryRefTimeTransformer createTransformer(ReferenceTimeDataConverter referenceTimeDataConverter, NgpReferenceTimeDataConverter ngpReferenceTimeDataConverter) {
        return new
                HistoryRefTimeTransformer(referenceTimeDataConverter, ngpReferenceTimeDataConverter);
    }
}
