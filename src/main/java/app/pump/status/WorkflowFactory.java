package app.pump.status;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import pump.CommunicationWakeLock;

import pump.ids.api.IdsHistoryStreams;

import session.Session;

import ik.a_2;

import app.appstatus.AppStatusManager;

/**
 * Builds a new RetrieveTherapyDataWorkflow on every get() call. Nothing is cached here.
 */
public final class WorkflowFactory implements d_2<RetrieveTherapyDataWorkflow> {
    private final a_2<TypedRepository> repositoryProvider;

    private final a_2<IdsHistoryStreams> connectionProvider;

    private final a_2<Session> sensorProvider;

    private final a_2<CommunicationWakeLock> pumpProvider;

    private final a_2<StatusUpdateProcessor> therapyProvider;

    private final a_2<AppStatusManager> settingsProvider;

    private final a_2<StatusUpdateMonitor> alertProvider;

    public WorkflowFactory(a_2<TypedRepository> repositoryProvider,
            a_2<IdsHistoryStreams> connectionProvider,
            a_2<Session> sensorProvider,
            a_2<CommunicationWakeLock> pumpProvider,
            a_2<StatusUpdateProcessor> therapyProvider,
            a_2<AppStatusManager> settingsProvider,
            a_2<StatusUpdateMonitor> alertProvider) {
        this.repositoryProvider = repositoryProvider;
        this.connectionProvider = connectionProvider;
        this.sensorProvider = sensorProvider;
        this.pumpProvider = pumpProvider;
        this.therapyProvider = therapyProvider;
        this.settingsProvider = settingsProvider;
        this.alertProvider = alertProvider;
    }

    /**
     * Static entry point that does the same as calling the constructor with the same seven
     * providers.
     */
    public static WorkflowFactory create(a_2<TypedRepository> repositoryProvider,
            a_2<IdsHistoryStreams> connectionProvider,
            a_2<Session> sensorProvider,
            a_2<CommunicationWakeLock> pumpProvider,
            a_2<StatusUpdateProcessor> therapyProvider,
            a_2<AppStatusManager> settingsProvider,
            a_2<StatusUpdateMonitor> alertProvider) {
        return new WorkflowFactory(repositoryProvider, connectionProvider, sensorProvider, pumpProvider, therapyProvider, settingsProvider, alertProvider);
    }

    /**
     * Arguments are passed by position, so their order must match the RetrieveTherapyDataWorkflow
     * constructor. Field names in this class do not match their types, so go by type when
     * reordering.
     */
    public static RetrieveTherapyDataWorkflow newInstance(TypedRepository repository,
            IdsHistoryStreams connection,
            Session session,
            CommunicationWakeLock wakeLock,
            StatusUpdateProcessor statusUpdateProcessor,
            AppStatusManager appStatusManager,
            StatusUpdateMonitor statusUpdateMonitor) {
        return new RetrieveTherapyDataWorkflow(repository, connection, session, wakeLock, statusUpdateProcessor, appStatusManager, statusUpdateMonitor);
    }

    @Override
    public RetrieveTherapyDataWorkflow get() {
        // Every provider is queried on each call, so the workflow gets whatever instances the
        // providers hand out at that moment.
        return newInstance(repositoryProvider.get(), connectionProvider.get(), sensorProvider.get(), pumpProvider.get(), therapyProvider.get(), settingsProvider.get(), alertProvider.get());
    }
}
