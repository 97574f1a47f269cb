/*
 * Dagger factory that builds RetrieveTherapyDataWorkflow, not the battery-level workflow, from
 * seven providers. create wraps the providers, and get takes one value from each in a fixed order
 * and hands them to newInstance, which calls the constructor. The provider and parameter order
 * must stay aligned with RetrieveTherapyDataWorkflow's constructor, because several parameters
 * differ only by type.
 */
package app.pump.status;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import pump.CommunicationWakeLock;

import pump.ids.api.IdsHistoryStreams;

import session.Session;

import javax.inject.Provider;

import app.appstatus.AppStatusManager;

public final class WorkflowFactory implements Factory<RetrieveTherapyDataWorkflow> {
    private final Provider<TypedRepository> repositoryProvider;

    /**
     * Field names do not follow their types. connectionProvider supplies IdsHistoryStreams,
     * sensorProvider the Session, pumpProvider the CommunicationWakeLock, therapyProvider the
     * StatusUpdateProcessor, settingsProvider the AppStatusManager, and alertProvider the
     * StatusUpdateMonitor.
     */
    private final Provider<IdsHistoryStreams> connectionProvider;

    private final Provider<Session> sensorProvider;

    private final Provider<CommunicationWakeLock> pumpProvider;

    private final Provider<StatusUpdateProcessor> therapyProvider;

    private final Provider<AppStatusManager> settingsProvider;

    private final Provider<StatusUpdateMonitor> alertProvider;

    /**
     * Parameters are stored one to one into the same-named fields. Swapping two of them compiles
     * only if their types match, so order matters when editing.
     */
    public WorkflowFactory(Provider<TypedRepository> repositoryProvider,
            Provider<IdsHistoryStreams> connectionProvider,
            Provider<Session> sensorProvider,
            Provider<CommunicationWakeLock> pumpProvider,
            Provider<StatusUpdateProcessor> therapyProvider,
            Provider<AppStatusManager> settingsProvider,
            Provider<StatusUpdateMonitor> alertProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectionProvider = connectionProvider;
        this.sensorProvider = sensorProvider;
        this.pumpProvider = pumpProvider;
        this.therapyProvider = therapyProvider;
        this.settingsProvider = settingsProvider;
        this.alertProvider = alertProvider;
    }

    public static WorkflowFactory create(Provider<TypedRepository> repositoryProvider,
            Provider<IdsHistoryStreams> connectionProvider,
            Provider<Session> sensorProvider,
            Provider<CommunicationWakeLock> pumpProvider,
            Provider<StatusUpdateProcessor> therapyProvider,
            Provider<AppStatusManager> settingsProvider,
            Provider<StatusUpdateMonitor> alertProvider) {
        return new WorkflowFactory(repositoryProvider, connectionProvider, sensorProvider, pumpProvider, therapyProvider, settingsProvider, alertProvider);
    }

    public static RetrieveTherapyDataWorkflow newInstance(TypedRepository repository,
            IdsHistoryStreams connection,
            Session session,
            CommunicationWakeLock wakeLock,
            StatusUpdateProcessor statusUpdateProcessor,
            AppStatusManager appStatusManager,
            StatusUpdateMonitor statusUpdateMonitor) {
        // Passes repository, history streams, session, wake lock, processor, status manager and
        // monitor in exactly the constructor's order.
        return new RetrieveTherapyDataWorkflow(repository, connection, session, wakeLock, statusUpdateProcessor, appStatusManager, statusUpdateMonitor);
    }

    @Override
    public RetrieveTherapyDataWorkflow get() {
        // Calls every provider once per get, so each call yields a new workflow. Whether the
        // dependencies are shared depends on the providers' own scoping.
        return newInstance(repositoryProvider.get(), connectionProvider.get(), sensorProvider.get(), pumpProvider.get(), therapyProvider.get(), settingsProvider.get(), alertProvider.get());
    }
}
