/*
 * Dependency-injection factory that builds a RetrievePumpBatteryLevelWorkflow from a pump data
 * API, a typed repository and a Session, asking each provider again on every get call.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import session.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrievePumpBatteryLevelWorkflowFactory implements Factory<RetrievePumpBatteryLevelWorkflow> {
    private final Provider<PumpTherapyDataApi> apiProvider;

    private final Provider<TypedRepository> repositoryProvider;

    /**
     * Its Session is handed to the workflow's connectedState parameter.
     */
    private final Provider<Session> statusProvider;

    public RetrievePumpBatteryLevelWorkflowFactory(
            Provider<PumpTherapyDataApi> apiProvider,
            Provider<TypedRepository> repositoryProvider,
            Provider<Session> statusProvider) {

        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.statusProvider = statusProvider;
    }

    public static RetrievePumpBatteryLevelWorkflowFactory create(Provider<PumpTherapyDataApi> apiProvider, Provider<TypedRepository> repositoryProvider, Provider<Session> statusProvider) {
        return new RetrievePumpBatteryLevelWorkflowFactory(apiProvider, repositoryProvider, statusProvider);
    }

    public static RetrievePumpBatteryLevelWorkflow newInstance(PumpTherapyDataApi api, TypedRepository repository, Session connectedState) {
        return new RetrievePumpBatteryLevelWorkflow(api, repository, connectedState);
    }

    @Override
    public RetrievePumpBatteryLevelWorkflow get() {
        // Arguments are resolved left to right in newInstance's order; no instance is cached here,
        // so each call yields a new workflow.
        return newInstance(apiProvider.get(), repositoryProvider.get(), statusProvider.get());
    }
}
