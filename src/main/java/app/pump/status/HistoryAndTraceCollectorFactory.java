/*
 * Dagger factory that builds a HistoryAndTraceCollector from five providers. The constructor and
 * create only keep the providers. get pulls one value from each provider on every call and hands
 * them to provide, which calls the collector constructor in the same argument order, so each get
 * returns a new collector.
 */
package app.pump.status;

import com.pririrex.minimed.bl.pump.hat.HatTransferManager;
import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import session.Session;

import javax.inject.Provider;

import app.syvador.periodic.InternetConnectionChecker;

import auth.AuthService;

public final class HistoryAndTraceCollectorFactory implements Factory<HistoryAndTraceCollector> {
    /**
     * Supplies the HatTransferManager that the collector uses to start the transfer.
     */
    private final Provider<HatTransferManager> pumpCommunicationProvider;

    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<Session> connectionModeProvider;

    /**
     * Supplies the InternetConnectionChecker used when mapping upload failures.
     */
    private final Provider<InternetConnectionChecker> serverStatusProvider;

    /**
     * Supplies the AuthService passed as the collector's last constructor argument.
     */
    private final Provider<AuthService> dataProviderProvider;

    public HistoryAndTraceCollectorFactory(Provider<HatTransferManager> pumpCommunicationProvider,
                                           Provider<TypedRepository> repositoryProvider,
                                           Provider<Session> connectionModeProvider,
                                           Provider<InternetConnectionChecker> serverStatusProvider,
                                           Provider<AuthService> dataProviderProvider) {
        this.pumpCommunicationProvider = pumpCommunicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.serverStatusProvider = serverStatusProvider;
        this.dataProviderProvider = dataProviderProvider;
    }

    public static HistoryAndTraceCollectorFactory create(Provider<HatTransferManager> pumpCommunicationProvider,
                                                         Provider<TypedRepository> repositoryProvider,
                                                         Provider<Session> connectionModeProvider,
                                                         Provider<InternetConnectionChecker> serverStatusProvider,
                                                         Provider<AuthService> dataProviderProvider) {
        return new HistoryAndTraceCollectorFactory(pumpCommunicationProvider, repositoryProvider,
                connectionModeProvider, serverStatusProvider, dataProviderProvider);
    }
    /**
     * Static, so a collector can be built directly from ready instances without providers. The
     * five parameter types are all distinct, so a misordered call fails to compile.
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
        // Whether repeated get calls share dependency instances depends on how each provider is
        // scoped, not on this factory.
        return provide(this.pumpCommunicationProvider.get(), this.repositoryProvider.get(),
                this.connectionModeProvider.get(), this.serverStatusProvider.get(), this.dataProviderProvider.get());
    }
}
