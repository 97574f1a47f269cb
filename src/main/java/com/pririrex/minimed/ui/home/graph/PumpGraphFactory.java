/*
 * Builds PumpGraphPresenter instances for dagger from six injected providers. get asks every
 * provider for one value on each call and hands them, in constructor order, to newInstance, so
 * each call yields a new presenter even when the providers return shared objects. create only
 * wraps the constructor, and newInstance lets callers pass ready values without going through
 * providers.
 */
package com.pririrex.minimed.ui.home.graph;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import rangefilter.RecordFilter;

public final class PumpGraphFactory implements Factory<PumpGraphPresenter> {
    /**
     * The field names do not follow the types they supply: pumpDataSourceProvider yields a
     * PumpHistorySource and pumpDataProviderProvider yields a PumpDataSource, so match by type and
     * by the presenter constructor's argument order when changing them.
     */
    private final Provider<PumpHistorySource> pumpDataSourceProvider;
    private final Provider<PumpDataSource> pumpDataProviderProvider;
    private final Provider<PumpTimeSource> pumpTimeSourceProvider;
    private final Provider<RecordFilter> limitCheckerProvider;
    private final Provider<TypedRepository> historyRepositoryProvider;
    private final Provider<SystemStatusDataProvider> systemStatusProviderProvider;

    /**
     * Only stores the providers and never calls them, so building the factory requests no values;
     * the first values are requested when get runs.
     */
    public PumpGraphFactory(Provider<PumpHistorySource> pumpDataSourceProvider, Provider<PumpDataSource> pumpDataProviderProvider, Provider<PumpTimeSource> pumpTimeSourceProvider, Provider<RecordFilter> limitCheckerProvider, Provider<TypedRepository> historyRepositoryProvider, Provider<SystemStatusDataProvider> systemStatusProviderProvider) {
        this.pumpDataSourceProvider = pumpDataSourceProvider;
        this.pumpDataProviderProvider = pumpDataProviderProvider;
        this.pumpTimeSourceProvider = pumpTimeSourceProvider;
        this.limitCheckerProvider = limitCheckerProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.systemStatusProviderProvider = systemStatusProviderProvider;
    }

    public static PumpGraphFactory create(Provider<PumpHistorySource> pumpDataSourceProvider, Provider<PumpDataSource> pumpDataProviderProvider, Provider<PumpTimeSource> pumpTimeSourceProvider, Provider<RecordFilter> limitCheckerProvider, Provider<TypedRepository> historyRepositoryProvider, Provider<SystemStatusDataProvider> systemStatusProviderProvider) {
        return new PumpGraphFactory(pumpDataSourceProvider, pumpDataProviderProvider, pumpTimeSourceProvider, limitCheckerProvider, historyRepositoryProvider, systemStatusProviderProvider);
    }

    public static PumpGraphPresenter newInstance(PumpHistorySource pumpDataSource, PumpDataSource pumpDataProvider, PumpTimeSource pumpTimeSource, RecordFilter limitChecker, TypedRepository historyRepository, SystemStatusDataProvider systemStatusProvider) {
        return new PumpGraphPresenter(pumpDataSource, pumpDataProvider, pumpTimeSource, limitChecker, historyRepository, systemStatusProvider);
    }

    @Override
    public PumpGraphPresenter get() {
        // Every provider's get runs before the presenter constructor, so a provider that throws
        // stops the call before any presenter exists.
        return newInstance(pumpDataSourceProvider.get(), pumpDataProviderProvider.get(), pumpTimeSourceProvider.get(), limitCheckerProvider.get(), historyRepositoryProvider.get(), systemStatusProviderProvider.get());
    }
}
