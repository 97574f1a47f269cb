/*
 * Each get() pulls a SyvaDorApiImpl from its provider, passes it through
 * SyvaDorModule.bindSyvaDorApi and throws a NullPointerException if the result is null. The
 * factory holds no other state.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.SyvaDorApiImpl;

/**
 * Exposes the concrete API implementation under its interface. SyvaDorModule.bindSyvaDorApi
 * returns the argument unchanged.
 */
public final class SyvaDorApiFactory implements dagger.internal.Factory<SyvaDorApi> {
    private final javax.inject.Provider<SyvaDorApiImpl> apiImplProvider;

    public SyvaDorApiFactory(javax.inject.Provider<SyvaDorApiImpl> apiImplProvider) {
        this.apiImplProvider = apiImplProvider;
    }

    public static SyvaDorApiFactory create(javax.inject.Provider<SyvaDorApiImpl> apiImplProvider) {
        return new SyvaDorApiFactory(apiImplProvider);
    }

    /**
     * Static form of the same binding, for callers that already have an implementation and no
     * provider.
     */
    public static SyvaDorApi provideSyvaDorApi(SyvaDorApiImpl apiImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyvaDorModule.bindSyvaDorApi(apiImpl));

    }

    @Override
    public SyvaDorApi get(){
        return provideSyvaDorApi(this.apiImplProvider.get());
    }
}
