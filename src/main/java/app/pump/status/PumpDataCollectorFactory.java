/*
 * Dagger factory that builds a StatusUpdateProcessor from six providers. The constructor and
 * create only keep the providers. get takes one value from each provider on every call and passes
 * them to provide, which forwards them unchanged and in the same order to the
 * StatusUpdateProcessor constructor, so each get returns a new instance.
 */
package app.pump.status;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import pump.ids.api.IdsHistoryStreams;

import javax.inject.Provider;

import app.platform.Clock;

import app.format.StatusUpdater;

public final class PumpDataCollectorFactory implements Factory<StatusUpdateProcessor> {
    private final Provider<PumpTherapyDataApi> pumpDataApiProvider;

    private final Provider<TypedRepository> repositoryProvider;

    /**
     * Supplies the IdsHistoryStreams that provide passes on as historyBackfillSource.
     */
    private final Provider<IdsHistoryStreams> deviceProvider;

    /**
     * Supplies the Clock.
     */
    private final Provider<Clock> historyProvider;

    /**
     * Supplies the PumpDataSource.
     */
    private final Provider<PumpDataSource> dataProviderProvider;

    /**
     * Supplies the StatusUpdater.
     */
    private final Provider<StatusUpdater> sessionProvider;

    public PumpDataCollectorFactory(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                    Provider<TypedRepository> repositoryProvider,
                                    Provider<IdsHistoryStreams> deviceProvider,
                                    Provider<Clock> historyProvider,
                                    Provider<PumpDataSource> dataProviderProvider,
                                    Provider<StatusUpdater> sessionProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.deviceProvider = deviceProvider;
        this.historyProvider = historyProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PumpDataCollectorFactory create(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                                  Provider<TypedRepository> repositoryProvider,
                                                  Provider<IdsHistoryStreams> deviceProvider,
                                                  Provider<Clock> historyProvider,
                                                  Provider<PumpDataSource> dataProviderProvider,
                                                  Provider<StatusUpdater> sessionProvider) {
        return new PumpDataCollectorFactory(pumpDataApiProvider, repositoryProvider, deviceProvider,
                historyProvider, dataProviderProvider, sessionProvider);
    }
    /**
     * All six parameter types differ, so swapping two arguments is a compile error rather than a
     * silent miswiring. The method can also be called directly with ready instances.
     */
    public static StatusUpdateProcessor provide(PumpTherapyDataApi pumpDataApi,
                                          TypedRepository repository,
                                             IdsHistoryStreams historyBackfillSource,
                                              Clock clock,
                                             PumpDataSource dataSource,
                                             StatusUpdater statusUpdater) {
        return new StatusUpdateProcessor(pumpDataApi, repository, historyBackfillSource, clock, dataSource, statusUpdater);
    }

    @Override
    public StatusUpdateProcessor get() {
        // Provider order here must match the parameter list of provide: API, repository, history
        // streams, clock, data source, status updater.
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get(), this.deviceProvider.get(),
                this.historyProvider.get(), this.dataProviderProvider.get(), this.sessionProvider.get());
    }
}
