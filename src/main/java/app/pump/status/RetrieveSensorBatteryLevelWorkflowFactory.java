/*
 * Dagger factory that builds RetrieveSensorBatteryLevelWorkflow from three providers. create wraps
 * the providers, and get takes one value from each and hands them to newInstance, which calls the
 * workflow's package-private constructor. Because it sits in the same package, it can reach that
 * constructor.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import session.Session;

import javax.inject.Provider;

public final class RetrieveSensorBatteryLevelWorkflowFactory implements Factory<RetrieveSensorBatteryLevelWorkflow> {
    private final Provider<PumpTherapyDataApi> pumpApiProvider;

    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<Session> connectionProvider;

    public RetrieveSensorBatteryLevelWorkflowFactory(Provider<PumpTherapyDataApi> pumpApiProvider,
            Provider<TypedRepository> repositoryProvider,
            Provider<Session> connectionProvider) {
        this.pumpApiProvider = pumpApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionProvider = connectionProvider;
    }

    public static RetrieveSensorBatteryLevelWorkflowFactory create(Provider<PumpTherapyDataApi> pumpApiProvider,
            Provider<TypedRepository> repositoryProvider,
            Provider<Session> connectionProvider) {
        return new RetrieveSensorBatteryLevelWorkflowFactory(pumpApiProvider, repositoryProvider, connectionProvider);
    }

    /**
     * Static path for callers that already hold the dependencies. The argument order matches the
     * constructor: API, repository, session.
     */
    public static RetrieveSensorBatteryLevelWorkflow newInstance(PumpTherapyDataApi api,
            TypedRepository repository,
            Session connection) {
        return new RetrieveSensorBatteryLevelWorkflow(api, repository, connection);
    }

    @Override
    public RetrieveSensorBatteryLevelWorkflow get() {
        // Calls each Provider on every get, so whether dependencies are shared depends on those
        // providers. Each call returns a new workflow.
        return newInstance(pumpApiProvider.get(), repositoryProvider.get(), connectionProvider.get());
    }
}
