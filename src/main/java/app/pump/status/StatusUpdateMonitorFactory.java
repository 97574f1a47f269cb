package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;

import pump.PumpDataExchangeMonitor;

import ej.d_2;

import ik.a_2;

/**
 * Provider-based factory. Each get() resolves both providers and builds a new StatusUpdateMonitor
 * with its own empty flag set.
 */
public final class StatusUpdateMonitorFactory implements d_2<StatusUpdateMonitor> {
    private final a_2<PumpTherapyDataApi> apiProvider;

    private final a_2<PumpDataExchangeMonitor> workflowsProvider;

    public StatusUpdateMonitorFactory(
            a_2<PumpTherapyDataApi> apiProvider,
            a_2<PumpDataExchangeMonitor> workflowsProvider) {

        this.apiProvider = apiProvider;
        this.workflowsProvider = workflowsProvider;
    }

    public static StatusUpdateMonitorFactory create(a_2<PumpTherapyDataApi> apiProvider, a_2<PumpDataExchangeMonitor> workflowsProvider) {
        return new StatusUpdateMonitorFactory(apiProvider, workflowsProvider);
    }

    public static StatusUpdateMonitor newInstance(PumpTherapyDataApi pumpApi, PumpDataExchangeMonitor flagRepository) {
        return new StatusUpdateMonitor(pumpApi, flagRepository);
    }

    @Override
    public StatusUpdateMonitor get() {
        return newInstance(apiProvider.get(), workflowsProvider.get());
    }
}
