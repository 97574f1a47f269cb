package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import session.Session;

import ik.a_2;

/**
 * A new workflow is created per get(). Its constructor is package-private, so code outside the
 * package uses create or provide.
 */
public final class RetrieveCurrentPumpTimeWorkflowFactory implements d_2<RetrieveCurrentPumpTimeWorkflow> {
    private final a_2<PumpTherapyDataApi> pumpDataApiProvider;

    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<Session> connectionModeProvider;

    public RetrieveCurrentPumpTimeWorkflowFactory(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                                  a_2<TypedRepository> repositoryProvider,
                                                  a_2<Session> connectionModeProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionModeProvider = connectionModeProvider;
    }

    public static RetrieveCurrentPumpTimeWorkflowFactory create(a_2<PumpTherapyDataApi> pumpDataApiProvider,
                                                                a_2<TypedRepository> repositoryProvider,
                                                                a_2<Session> connectionModeProvider) {
        return new RetrieveCurrentPumpTimeWorkflowFactory(pumpDataApiProvider, repositoryProvider,
                connectionModeProvider);
    }

    /**
     * The argument order must match the package-private workflow constructor: API, repository,
     * then Session.
     */
    public static RetrieveCurrentPumpTimeWorkflow provide(PumpTherapyDataApi pumpDataApi,
                                                          TypedRepository repository, Session connectionMode) {
        return new RetrieveCurrentPumpTimeWorkflow(pumpDataApi, repository, connectionMode);
    }

    @Override
    public RetrieveCurrentPumpTimeWorkflow get() {
        // All three providers are resolved on every call, so each workflow gets whatever they
        // currently supply.
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get(),
                this.connectionModeProvider.get());
    }
}
