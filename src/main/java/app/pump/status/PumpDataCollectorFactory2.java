package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import session.Session;

import ej.d_2;

import ik.a_2;

/**
 * Asks each provider on every get() and builds a new RetrievePumpBatteryLevelWorkflow. Nothing is
 * cached between calls.
 */
public final class PumpDataCollectorFactory2 implements d_2<RetrievePumpBatteryLevelWorkflow> {
    private final a_2<PumpTherapyDataApi> apiProvider;

    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<Session> statusProvider;

    public PumpDataCollectorFactory2(
            a_2<PumpTherapyDataApi> apiProvider,
            a_2<TypedRepository> repositoryProvider,
            a_2<Session> statusProvider) {

        this.apiProvider = apiProvider;
        this.repositoryProvider = repositoryProvider;
        this.statusProvider = statusProvider;
    }

    public static PumpDataCollectorFactory2 create(a_2<PumpTherapyDataApi> apiProvider, a_2<TypedRepository> repositoryProvider, a_2<Session> statusProvider) {
        return new PumpDataCollectorFactory2(apiProvider, repositoryProvider, statusProvider);
    }

    /**
     * Builds the workflow from dependencies that are already resolved, without going through the
     * providers.
     */
    public static RetrievePumpBatteryLevelWorkflow newInstance(PumpTherapyDataApi api, TypedRepository repository, Session connectedState) {
        return new RetrievePumpBatteryLevelWorkflow(api, repository, connectedState);
    }

    @Override
    public RetrievePumpBatteryLevelWorkflow get() {
        return newInstance(apiProvider.get(), repositoryProvider.get(), statusProvider.get());
    }
}
