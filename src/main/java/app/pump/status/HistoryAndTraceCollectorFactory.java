package app.pump.status;

import com.pririrex.minimed.bl.pump.hat.HatTransferManager;
import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import session.Session;

import ik.a_2;

import app.syvador.periodic.InternetConnectionChecker;

import auth.AuthService;

/**
 * A new HistoryAndTraceCollector is built on each get(). No provider is resolved at construction.
 */
public final class HistoryAndTraceCollectorFactory implements d_2<HistoryAndTraceCollector> {
    private final a_2<HatTransferManager> pumpCommunicationProvider;

    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<Session> connectionModeProvider;

    private final a_2<InternetConnectionChecker> serverStatusProvider;

    /**
     * Despite its name, this provider supplies the AuthService that is passed as the collector's
     * last argument.
     */
    private final a_2<AuthService> dataProviderProvider;

    public HistoryAndTraceCollectorFactory(a_2<HatTransferManager> pumpCommunicationProvider,
                                           a_2<TypedRepository> repositoryProvider,
                                           a_2<Session> connectionModeProvider,
                                           a_2<InternetConnectionChecker> serverStatusProvider,
                                           a_2<AuthService> dataProviderProvider) {
        this.pumpCommunicationProvider = pumpCommunicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.serverStatusProvider = serverStatusProvider;
        this.dataProviderProvider = dataProviderProvider;
    }

    public static HistoryAndTraceCollectorFactory create(a_2<HatTransferManager> pumpCommunicationProvider,
                                                         a_2<TypedRepository> repositoryProvider,
                                                         a_2<Session> connectionModeProvider,
                                                         a_2<InternetConnectionChecker> serverStatusProvider,
                                                         a_2<AuthService> dataProviderProvider) {
        return new HistoryAndTraceCollectorFactory(pumpCommunicationProvider, repositoryProvider,
                connectionModeProvider, serverStatusProvider, dataProviderProvider);
    }
    /**
     * The collector constructor is package-private, so code outside the package goes through this
     * method. The InternetConnectionChecker is named appStatus here and serverStatus in the
     * collector.
     */
    public static HistoryAndTraceCollector provide(HatTransferManager pumpCommunication,
                                            TypedRepository repository,
                                            Session connectionMode,
                                            InternetConnectionChecker appStatus,
                                            AuthService authService) {
        return new HistoryAndTraceCollector(pumpCommunication, repository, connectionMode, appStatus, authService);
    }

    @Override
    public HistoryAndTraceCollector get() {
        // All five providers are resolved on every call, in constructor argument order.
        return provide(this.pumpCommunicationProvider.get(), this.repositoryProvider.get(),
                this.connectionModeProvider.get(), this.serverStatusProvider.get(), this.dataProviderProvider.get());
    }
}
