/*
 * Dependency-injection factory that builds a StatusUpdateMonitor from a pump data API provider and
 * a PumpDataExchangeMonitor provider.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;

import pump.PumpDataExchangeMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusUpdateMonitorFactory implements Factory<StatusUpdateMonitor> {
    private final Provider<PumpTherapyDataApi> apiProvider;

    /**
     * Supplies the PumpDataExchangeMonitor passed as the constructor's second argument.
     */
    private final Provider<PumpDataExchangeMonitor> workflowsProvider;

    public StatusUpdateMonitorFactory(
            Provider<PumpTherapyDataApi> apiProvider,
            Provider<PumpDataExchangeMonitor> workflowsProvider) {

        this.apiProvider = apiProvider;
        this.workflowsProvider = workflowsProvider;
    }

    public static StatusUpdateMonitorFactory create(Provider<PumpTherapyDataApi> apiProvider, Provider<PumpDataExchangeMonitor> workflowsProvider) {
        return new StatusUpdateMonitorFactory(apiProvider, workflowsProvider);
    }

    public static StatusUpdateMonitor newInstance(PumpTherapyDataApi pumpApi, PumpDataExchangeMonitor flagRepository) {
        return new StatusUpdateMonitor(pumpApi, flagRepository);
    }

    @Override
    public StatusUpdateMonitor get() {
        // Each call builds a new monitor with its own empty active set and statusSubject, so
        // consumers share flags only if they share one instance.
        return newInstance(apiProvider.get(), workflowsProvider.get());
    }
}
