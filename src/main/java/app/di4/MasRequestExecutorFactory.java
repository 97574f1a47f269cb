/*
 * Each get() pulls a MasRequestExecutorImpl from its provider and returns it as a
 * MasRequestExecutor after a null check, which throws a NullPointerException on null. The factory
 * caches nothing, so the provider's scope decides whether executors are shared.
 */
package app.di4;

import com.pririrex.minimed.data.syvador.mas.MasRequestExecutor;
import com.pririrex.minimed.data.syvador.mas.MasRequestExecutorImpl;

/**
 * Exposes the concrete MAS request executor under its interface.
 * SyvaDorModule.bindMasRequestExecutor returns its argument unchanged.
 */
public final class MasRequestExecutorFactory implements dagger.internal.Factory<MasRequestExecutor> {
    private final javax.inject.Provider<MasRequestExecutorImpl> executorImplProvider;

    public MasRequestExecutorFactory(javax.inject.Provider<MasRequestExecutorImpl> executorImplProvider) {
        this.executorImplProvider = executorImplProvider;
    }

    public static MasRequestExecutorFactory create(javax.inject.Provider<MasRequestExecutorImpl> executorImplProvider) {
        return new MasRequestExecutorFactory(executorImplProvider);
    }

    /**
     * Static entry point for callers that already hold an implementation. It applies the same
     * binding and null check as get().
     */
    public static MasRequestExecutor provideMasRequestExecutor(MasRequestExecutorImpl executorImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(SyvaDorModule.bindMasRequestExecutor(executorImpl));

    }

    @Override
    public MasRequestExecutor get(){
        return provideMasRequestExecutor(this.executorImplProvider.get());
    }
}
