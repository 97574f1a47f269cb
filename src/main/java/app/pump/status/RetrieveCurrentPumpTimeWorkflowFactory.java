/*
 * Dagger factory for RetrieveCurrentPumpTimeWorkflow. get takes the pump data API, repository and
 * Session from their providers on every call and passes them to provide, which builds a new
 * workflow each time.
 */
package app.pump.status;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import session.Session;

import javax.inject.Provider;

public final class RetrieveCurrentPumpTimeWorkflowFactory implements Factory<RetrieveCurrentPumpTimeWorkflow> {
    private final Provider<PumpTherapyDataApi> pumpDataApiProvider;

    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<Session> connectionModeProvider;

    public RetrieveCurrentPumpTimeWorkflowFactory(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                                  Provider<TypedRepository> repositoryProvider,
                                                  Provider<Session> connectionModeProvider) {
        this.pumpDataApiProvider = pumpDataApiProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionModeProvider = connectionModeProvider;
    }

    /**
     * Only wraps the three providers; nothing is read from them until get is called.
     */
    public static RetrieveCurrentPumpTimeWorkflowFactory create(Provider<PumpTherapyDataApi> pumpDataApiProvider,
                                                                Provider<TypedRepository> repositoryProvider,
                                                                Provider<Session> connectionModeProvider) {
        return new RetrieveCurrentPumpTimeWorkflowFactory(pumpDataApiProvider, repositoryProvider,
                connectionModeProvider);
    }

    /**
     * Usable without providers. The Session argument is what the workflow watches for connected
     * changes that end its time sync.
     */
    public static RetrieveCurrentPumpTimeWorkflow provide(PumpTherapyDataApi pumpDataApi,
                                                          TypedRepository repository, Session connectionMode) {
        return new RetrieveCurrentPumpTimeWorkflow(pumpDataApi, repository, connectionMode);
    }

    @Override
    public RetrieveCurrentPumpTimeWorkflow get() {
        // Argument order follows the workflow constructor: API, repository, Session.
        return provide(this.pumpDataApiProvider.get(), this.repositoryProvider.get(),
                this.connectionModeProvider.get());
    }
}
