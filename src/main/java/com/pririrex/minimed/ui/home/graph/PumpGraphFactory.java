package com.pririrex.minimed.ui.home.graph;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import rangefilter.RecordFilter;

/**
 * Builds a new PumpGraphPresenter on every get(). None of the six dependencies is resolved until
 * that call.
 */
public final class PumpGraphFactory implements Factory<PumpGraphPresenter> {
    private final Provider<PumpHistorySource> dataProvider;
    private final Provider<PumpDataSource> settingsProvider;
    private final Provider<PumpTimeSource> historyProvider;
    private final Provider<RecordFilter> statsProvider;
    private final Provider<TypedRepository> repositoryProvider;
    private final Provider<SystemStatusDataProvider> glucoseProvider;

    public PumpGraphFactory(Provider<PumpHistorySource> dataProvider, Provider<PumpDataSource> settingsProvider, Provider<PumpTimeSource> historyProvider, Provider<RecordFilter> statsProvider, Provider<TypedRepository> repositoryProvider, Provider<SystemStatusDataProvider> glucoseProvider) {
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.historyProvider = historyProvider;
        this.statsProvider = statsProvider;
        this.repositoryProvider = repositoryProvider;
        this.glucoseProvider = glucoseProvider;
    }

    public static PumpGraphFactory create(Provider<PumpHistorySource> dataProvider, Provider<PumpDataSource> settingsProvider, Provider<PumpTimeSource> historyProvider, Provider<RecordFilter> statsProvider, Provider<TypedRepository> repositoryProvider, Provider<SystemStatusDataProvider> glucoseProvider) {
        return new PumpGraphFactory(dataProvider, settingsProvider, historyProvider, statsProvider, repositoryProvider, glucoseProvider);
    }

    /**
     * Arguments are passed on by position, so their order must match the PumpGraphPresenter
     * constructor. Go by the parameter types rather than the names.
     */
    public static PumpGraphPresenter newInstance(PumpHistorySource dataProvider, PumpDataSource settingsProvider, PumpTimeSource historyProvider, RecordFilter statsProvider, TypedRepository repositoryProvider, SystemStatusDataProvider glucoseProvider) {
        return new PumpGraphPresenter(dataProvider, settingsProvider, historyProvider, statsProvider, repositoryProvider, glucoseProvider);
    }

    @Override
    public PumpGraphPresenter get() {
        // Every call asks each provider again, so whether presenters share a dependency depends on
        // how that provider is scoped.
        return newInstance(dataProvider.get(), settingsProvider.get(), historyProvider.get(), statsProvider.get(), repositoryProvider.get(), glucoseProvider.get());
    }
}
