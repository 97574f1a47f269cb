package app.pump.status;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import pump.ids.api.HistoryBackfillSource;

import ik.a_2;

import app.platform.Clock;

import app.format.StatusUpdater;

/**
 * Builds a StatusUpdateProcessor from six providers. Each get() resolves every provider again and
 * constructs a new processor, so instances are not shared between calls.
 */
public final class PumpDataCollectorFactory implements d_2<StatusUpdateProcessor> {
    private final a_2<PumpTherapyDataApi> pumpDataApiProvider;

    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<HistoryBackfillSource> deviceProvider;

    private final a_2<Clock> historyProvider;

    private final a_2<PumpDataSource> dataProviderProvider;

    private final a_2<StatusUpdater> sessionProvider;

    /**
     * historyProvider supplies the Clock and sessionProvider the StatusUpdater. get() passes the
     * fields by position, so their order must stay aligned with the processor constructor.
     */
    public PumpDataCollectorFactory(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                    a_2<TypedRepository> repositoryProvider,
                                    a_2<HistoryBackfillSource> deviceProvider,
                                    a_2<Clock> historyProvider,
                                    a_2<PumpDataSource> dataProviderProvider,
                                    a_2<StatusUpdater> sessionProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.deviceProvider = deviceProvider;
        this.historyProvider = historyProvider;
        this.dataProviderProvider = dataProviderProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Only stores the providers. Nothing is resolved until get() is called.
     */
    public static PumpDataCollectorFactory create(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                                  a_2<TypedRepository> repositoryProvider,
                                                  a_2<HistoryBackfillSource> deviceProvider,
                                                  a_2<Clock> historyProvider,
                                                  a_2<PumpDataSource> dataProviderProvider,
                                                  a_2<StatusUpdater> sessionProvider) {
        return new PumpDataCollectorFactory(pumpDataApiProvider, repositoryProvider, deviceProvider,
                historyProvider, dataProviderProvider, sessionProvider);
    }
    /**
     * For callers that already hold the dependencies. The argument order must match the
     * StatusUpdateProcessor constructor.
     */
    public static StatusUpdateProcessor provide(PumpTherapyDataApi pumpDataApi,
                                          TypedRepository repository,
                                             HistoryBackfillSource historyBackfillSource,
                                              Clock clock,
                                             PumpDataSource dataSource,
                                             StatusUpdater statusUpdater) {
        return new StatusUpdateProcessor(pumpDataApi, repository, historyBackfillSource, clock, dataSource, statusUpdater);
    }

    @Override
    public StatusUpdateProcessor get() {
        // All six providers are resolved on every call, in field order.
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get(), this.deviceProvider.get(),
                this.historyProvider.get(), this.dataProviderProvider.get(), this.sessionProvider.get());
    }
}
