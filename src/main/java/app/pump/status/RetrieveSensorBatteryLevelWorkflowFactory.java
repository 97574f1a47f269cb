package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import session.Session;

import ik.a_2;

/**
 * Creates a fresh RetrieveSensorBatteryLevelWorkflow on every get() call, using the current
 * instances from the three providers.
 */
public final class RetrieveSensorBatteryLevelWorkflowFactory implements d_2<RetrieveSensorBatteryLevelWorkflow> {
    private final a_2<PumpTherapyDataApi> pumpApiProvider;

    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<Session> connectionProvider;

    public RetrieveSensorBatteryLevelWorkflowFactory(a_2<PumpTherapyDataApi> pumpApiProvider,
            a_2<TypedRepository> repositoryProvider,
            a_2<Session> connectionProvider) {
        this.pumpApiProvider = pumpApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionProvider = connectionProvider;
    }

    public static RetrieveSensorBatteryLevelWorkflowFactory create(a_2<PumpTherapyDataApi> pumpApiProvider,
            a_2<TypedRepository> repositoryProvider,
            a_2<Session> connectionProvider) {
        return new RetrieveSensorBatteryLevelWorkflowFactory(pumpApiProvider, repositoryProvider, connectionProvider);
    }

    /**
     * Public, so it can build the workflow even though the workflow's constructor is
     * package-private. Argument order must match that constructor.
     */
    public static RetrieveSensorBatteryLevelWorkflow newInstance(PumpTherapyDataApi api,
            TypedRepository repository,
            Session connection) {
        return new RetrieveSensorBatteryLevelWorkflow(api, repository, connection);
    }

    @Override
    public RetrieveSensorBatteryLevelWorkflow get() {
        return newInstance(pumpApiProvider.get(), repositoryProvider.get(), connectionProvider.get());
    }
}
