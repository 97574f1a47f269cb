/*
 * Dagger factory for AnnunciationClearedMapper, whose constructor is package-private. get asks the
 * provider for a converter on each call and hands it to newInstance, so each call builds a new
 * mapper. create and newInstance are static entry points for injector code or direct construction.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.AnnunciationClearedConverter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnnunciationClearedMapperFactory implements Factory<AnnunciationClearedMapper> {

    private final Provider<AnnunciationClearedConverter> converterProvider;

    public AnnunciationClearedMapperFactory(Provider<AnnunciationClearedConverter> converterProvider) {
        this.converterProvider = converterProvider;
    }

    public static AnnunciationClearedMapperFactory create(Provider<AnnunciationClearedConverter> converterProvider) {
        return new AnnunciationClearedMapperFactory(converterProvider);
    }

    public static AnnunciationClearedMapper newInstance(AnnunciationClearedConverter annunciationClearedConverter) {
        return new AnnunciationClearedMapper(annunciationClearedConverter);
    }

    @Override
    public AnnunciationClearedMapper get() {
        // The provider is consulted here rather than in the constructor, so no converter is
        // obtained until a mapper is requested.
        return AnnunciationClearedMapperFactory.newInstance(this.converterProvider.get());
    }
}
