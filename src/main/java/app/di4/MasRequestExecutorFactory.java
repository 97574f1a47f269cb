package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl;

/**
 * Exposes the concrete MAS request executor under its interface.
 * SyvaDorModule.bindMasRequestExecutor returns its argument unchanged.
 */
public final class MasRequestExecutorFactory implements ej.d_2<MasRequestExecutor> {
    private final ik.a_2<MasRequestExecutorImpl> executorImplProvider;

    public MasRequestExecutorFactory(ik.a_2<MasRequestExecutorImpl> executorImplProvider) {
        this.executorImplProvider = executorImplProvider;
    }

    public static MasRequestExecutorFactory create(ik.a_2<MasRequestExecutorImpl> executorImplProvider) {
        return new MasRequestExecutorFactory(executorImplProvider);
    }

    public static MasRequestExecutor provideMasRequestExecutor(MasRequestExecutorImpl executorImpl) {
        return ej.g_2.f(SyvaDorModule.bindMasRequestExecutor(executorImpl));

    }

    @Override
    public MasRequestExecutor get(){
        // The executor implementation provider is resolved on every call. This factory caches
        // nothing itself.
        return provideMasRequestExecutor(this.executorImplProvider.get());
    }
}
