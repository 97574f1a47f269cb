/*
 * Supplies the SyvaDorEndpointBuilder by fetching a SyvaDorEndpointBuilderImpl from the provider
 * on each get(). The builder is routed through SyvaDorModule.bindSyvaDorEndpointBuilder and a null
 * is rejected with a NullPointerException. Nothing is cached here, so the provider's scope decides
 * whether callers share one builder.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilder;
import com.pririrex.minimed.data.syvador.SyvaDorEndpointBuilderImpl;

/**
 * Exposes the concrete endpoint builder under its interface.
 * SyvaDorModule.bindSyvaDorEndpointBuilder returns its argument unchanged.
 */
public final class SyvaDorEndpointBuilderFactory implements dagger.internal.Factory<SyvaDorEndpointBuilder> {
    private final javax.inject.Provider<SyvaDorEndpointBuilderImpl> builderImplProvider;

    public SyvaDorEndpointBuilderFactory(javax.inject.Provider<SyvaDorEndpointBuilderImpl> builderImplProvider) {
        this.builderImplProvider = builderImplProvider;
    }

    public static SyvaDorEndpointBuilderFactory create(javax.inject.Provider<SyvaDorEndpointBuilderImpl> builderImplProvider) {
        return new SyvaDorEndpointBuilderFactory(builderImplProvider);
    }

    /**
     * Static entry point that applies the same binding and null check as get() to an
     * implementation the caller already has.
     */
    public static SyvaDorEndpointBuilder provideSyvaDorEndpointBuilder(SyvaDorEndpointBuilderImpl builderImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyvaDorModule.bindSyvaDorEndpointBuilder(builderImpl));

    }

    @Override
    public SyvaDorEndpointBuilder get(){
        return provideSyvaDorEndpointBuilder(this.builderImplProvider.get());
    }
}
