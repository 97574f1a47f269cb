package app.sync;

import com.pririrex.minimed.bl.backend.BackendApi2;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.syvador.periodic.PeriodicMessageSource;

import session.Session;

/**
 * Each get() resolves all three Providers anew and returns a new instance. Nothing is cached
 * between calls.
 */
public final class PeriodicDataSyncOperationProviderFactory implements Factory<PeriodicDataSyncOperationProvider> {
    private final Provider<PeriodicMessageSource> bleExchangeProvider;

    private final Provider<BackendApi2> backendProvider;

    private final Provider<Session> periodicDataSourceProvider;

    public PeriodicDataSyncOperationProviderFactory(Provider<PeriodicMessageSource> bleExchangeProvider, Provider<BackendApi2> backendProvider, Provider<Session> periodicDataSourceProvider) {
        this.bleExchangeProvider = bleExchangeProvider;
        this.backendProvider = backendProvider;
        this.periodicDataSourceProvider = periodicDataSourceProvider;
    }

    public static PeriodicDataSyncOperationProviderFactory create(Provider<PeriodicMessageSource> bleExchangeProvider, Provider<BackendApi2> backendProvider, Provider<Session> periodicDataSourceProvider) {
        return new PeriodicDataSyncOperationProviderFactory(bleExchangeProvider, backendProvider, periodicDataSourceProvider);
    }

    /**
     * Public route to the package-private constructor, usable without going through Provider
     * lookups.
     */
    public static PeriodicDataSyncOperationProvider newInstance(PeriodicMessageSource bleExchange, BackendApi2 backend, Session periodicDataSource) {
        return new PeriodicDataSyncOperationProvider(bleExchange, backend, periodicDataSource);
    }

    @Override
    public PeriodicDataSyncOperationProvider get() {
        return newInstance(bleExchangeProvider.get(), backendProvider.get(), periodicDataSourceProvider.get());
    }
}
