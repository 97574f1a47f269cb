/*
 * Dagger factory that builds AutoModeStateMapper from two converter providers. get asks each
 * provider for a converter on every call and returns a new mapper, so repeated calls give separate
 * instances. create only stores the providers, and createMapper builds a mapper straight from
 * converters for code that has no providers.
 */
package app.history.map;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.Cl1TransitionEventDataConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history.TherapyContextDataConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoModeStateMapperProvider implements Factory<AutoModeStateMapper> {
    private final Provider<Cl1TransitionEventDataConverter> cl1ConverterProvider;

    private final Provider<TherapyContextDataConverter> therapyConverterProvider;

    public AutoModeStateMapperProvider(Provider<Cl1TransitionEventDataConverter> cl1ConverterProvider, Provider<TherapyContextDataConverter> therapyConverterProvider) {
        this.cl1ConverterProvider = cl1ConverterProvider;
        this.therapyConverterProvider = therapyConverterProvider;
    }

    @Override
    public AutoModeStateMapper get() {
        return
                createMapper(cl1ConverterProvider.get(), therapyConverterProvider.get());
    }

    public static AutoModeStateMapperProvider create(Provider<Cl1TransitionEventDataConverter> cl1ConverterProvider, Provider<TherapyContextDataConverter> therapyConverterProvider) {
        return new
                AutoModeStateMapperProvider(cl1ConverterProvider, therapyConverterProvider);
    }

    /**
     * Can reach the package-private mapper constructor because both classes share a package.
     */
    public static AutoModeStateMapper createMapper(Cl1TransitionEventDataConverter cl1TransitionEventDataConverter, TherapyContextDataConverter therapyContextDataConverter) {
        return new AutoModeStateMapper(cl1TransitionEventDataConverter, therapyContextDataConverter);
    }
}
