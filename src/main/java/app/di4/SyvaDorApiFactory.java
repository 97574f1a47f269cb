package app.di4;

import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.SyvaDorApiImpl;

/**
 * Exposes the concrete API implementation under its interface. SyvaDorModule.bindSyvaDorApi
 * returns the argument unchanged.
 */
public final class SyvaDorApiFactory implements ej.d_2<SyvaDorApi> {
    private final ik.a_2<SyvaDorApiImpl> apiImplProvider;

    public SyvaDorApiFactory(ik.a_2<SyvaDorApiImpl> apiImplProvider) {
        this.apiImplProvider = apiImplProvider;
    }

    public static SyvaDorApiFactory create(ik.a_2<SyvaDorApiImpl> apiImplProvider) {
        return new SyvaDorApiFactory(apiImplProvider);
    }

    public static SyvaDorApi provideSyvaDorApi(SyvaDorApiImpl apiImpl) {
        return ej.g_2.f(SyvaDorModule.bindSyvaDorApi(apiImpl));

    }

    @Override
    public SyvaDorApi get(){
        // The provider is resolved on every call.
        return provideSyvaDorApi(this.apiImplProvider.get());
    }
}
