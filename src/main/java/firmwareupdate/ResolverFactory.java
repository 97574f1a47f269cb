package firmwareupdate;

import app.di.controller.EvreBexStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * FotaRetryHandler is built from EvreBexStatus alone. ContextFactory, SessionFactory and
 * ModelFactory each request it through their own provider.
 */
public final class ResolverFactory implements Factory<FotaRetryHandler> {

    private final Provider<EvreBexStatus> sourceProvider;

    public ResolverFactory(Provider<EvreBexStatus> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public FotaRetryHandler get() {
        return provide(sourceProvider.get());
    }

    public static ResolverFactory create(Provider<EvreBexStatus> sourceProvider) {
        return new ResolverFactory(sourceProvider);
    }

    public static FotaRetryHandler provide(EvreBexStatus source) {
        return new FotaRetryHandler(source);
    }
}
