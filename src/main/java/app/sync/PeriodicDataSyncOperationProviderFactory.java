/*
 * Builds PeriodicDataSyncOperationProvider instances from three javax.inject Providers, following
 * the Dagger Factory interface. The static newInstance reaches the package-private constructor,
 * and get() resolves each Provider and passes the values through it.
 */
package app.sync;

import com.pririrex.minimed.bl.backend.BackendApi2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.syvador.periodic.PeriodicMessageSource;

import session.Session;

public final class PeriodicDataSyncOperationProviderFactory implements Factory<PeriodicDataSyncOperationProvider> {
    private final Provider<PeriodicMessageSource> periodicMessageSourceProvider;

    private final Provider<BackendApi2> backendProvider;

    private final Provider<Session> sessionProvider;

    public PeriodicDataSyncOperationProviderFactory(Provider<PeriodicMessageSource> periodicMessageSourceProvider, Provider<BackendApi2> backendProvider, Provider<Session> sessionProvider) {
        this.periodicMessageSourceProvider = periodicMessageSourceProvider;
        this.backendProvider = backendProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PeriodicDataSyncOperationProviderFactory create(Provider<PeriodicMessageSource> periodicMessageSourceProvider, Provider<BackendApi2> backendProvider, Provider<Session> sessionProvider) {
        return new PeriodicDataSyncOperationProviderFactory(periodicMessageSourceProvider, backendProvider, sessionProvider);
    }

    public static PeriodicDataSyncOperationProvider newInstance(PeriodicMessageSource periodicMessageSource, BackendApi2 backend, Session session) {
        return new PeriodicDataSyncOperationProvider(periodicMessageSource, backend, session);
    }

    @Override
    public PeriodicDataSyncOperationProvider get() {
        // Each call to get() queries the Providers again and returns a new provider. A new
        // provider does not mean a new Session, since that depends on how the Session Provider is
        // scoped.
        return newInstance(periodicMessageSourceProvider.get(), backendProvider.get(), sessionProvider.get());
    }
}
