package app.di4;

import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilderImpl;

/**
 * Exposes the concrete endpoint builder under its interface.
 * SyvaDorModule.bindSyvaDorEndpointBuilder returns its argument unchanged.
 */
public final class SyvaDorEndpointBuilderFactory implements ej.d_2<SyvaDorEndpointBuilder> {
    private final ik.a_2<SyvaDorEndpointBuilderImpl> builderImplProvider;

    public SyvaDorEndpointBuilderFactory(ik.a_2<SyvaDorEndpointBuilderImpl> builderImplProvider) {
        this.builderImplProvider = builderImplProvider;
    }

    public static SyvaDorEndpointBuilderFactory create(ik.a_2<SyvaDorEndpointBuilderImpl> builderImplProvider) {
        return new SyvaDorEndpointBuilderFactory(builderImplProvider);
    }

    public static SyvaDorEndpointBuilder provideSyvaDorEndpointBuilder(SyvaDorEndpointBuilderImpl builderImpl) {
        return ej.g_2.f(SyvaDorModule.bindSyvaDorEndpointBuilder(builderImpl));

    }

    @Override
    public SyvaDorEndpointBuilder get(){
        // The implementation provider is resolved on every call. This factory keeps no instance
        // between calls.
        return provideSyvaDorEndpointBuilder(this.builderImplProvider.get());
    }
}
