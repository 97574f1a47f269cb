package app.pump.status;

import app.rx.SingleThreadSchedulerProvider;
import session.Session;

import ej.d_2;

import ik.a_2;

/**
 * Provider-based factory for MainDataExchangeWorkflow. Every get() resolves all eight providers
 * again, and nothing is cached.
 */
public final class MainDataExchangeWorkflowFactory implements d_2<MainDataExchangeWorkflow> {
    private final a_2<ReadPumpInfoAndFeaturesWorkflow> connectionProvider;

    private final a_2<RetrievePumpBatteryLevelWorkflow> collectorProvider;

    private final a_2<RetrieveSensorBatteryLevelWorkflow> retrieveProvider;

    private final a_2<RetrieveCurrentPumpTimeWorkflow> statusProvider;

    private final a_2<RetrieveTherapyDataWorkflow> therapyProvider;

    private final a_2<HistoryAndTraceCollector> scheduleProvider;

    private final a_2<Session> connectionModeProvider;

    private final a_2<SingleThreadSchedulerProvider> schedulerProvider;

    public MainDataExchangeWorkflowFactory(
            a_2<ReadPumpInfoAndFeaturesWorkflow> connectionProvider,
            a_2<RetrievePumpBatteryLevelWorkflow> collectorProvider,
            a_2<RetrieveSensorBatteryLevelWorkflow> retrieveProvider,
            a_2<RetrieveCurrentPumpTimeWorkflow> statusProvider,
            a_2<RetrieveTherapyDataWorkflow> therapyProvider,
            a_2<HistoryAndTraceCollector> scheduleProvider,
            a_2<Session> connectionModeProvider,
            a_2<SingleThreadSchedulerProvider> schedulerProvider) {

        this.connectionProvider = connectionProvider;
        this.collectorProvider = collectorProvider;
        this.retrieveProvider = retrieveProvider;
        this.statusProvider = statusProvider;
        this.therapyProvider = therapyProvider;
        this.scheduleProvider = scheduleProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static MainDataExchangeWorkflowFactory create(a_2<ReadPumpInfoAndFeaturesWorkflow> connectionProvider, a_2<RetrievePumpBatteryLevelWorkflow> collectorProvider, a_2<RetrieveSensorBatteryLevelWorkflow> retrieveProvider, a_2<RetrieveCurrentPumpTimeWorkflow> statusProvider, a_2<RetrieveTherapyDataWorkflow> therapyProvider, a_2<HistoryAndTraceCollector> scheduleProvider, a_2<Session> connectionModeProvider, a_2<SingleThreadSchedulerProvider> schedulerProvider) {
        return new MainDataExchangeWorkflowFactory(connectionProvider, collectorProvider, retrieveProvider, statusProvider, therapyProvider, scheduleProvider, connectionModeProvider, schedulerProvider);
    }

    /**
     * Builds the workflow from resolved dependencies. The scheduler provider is used only inside
     * the constructor, to create two schedulers.
     */
    public static MainDataExchangeWorkflow newInstance(ReadPumpInfoAndFeaturesWorkflow connection, RetrievePumpBatteryLevelWorkflow collector, RetrieveSensorBatteryLevelWorkflow statusSource, RetrieveCurrentPumpTimeWorkflow dataProvider, RetrieveTherapyDataWorkflow retrieveWorkflow, HistoryAndTraceCollector initialStateReader, Session connectionModeManager, SingleThreadSchedulerProvider schedulerProvider) {
        return new MainDataExchangeWorkflow(connection, collector, statusSource, dataProvider, retrieveWorkflow, initialStateReader, connectionModeManager, schedulerProvider);
    }

    @Override
    public MainDataExchangeWorkflow get() {
        // Every call builds a new workflow with two new schedulers and its own clean up lock, so
        // separate instances share no lock.
        return newInstance(connectionProvider.get(), collectorProvider.get(), retrieveProvider.get(), statusProvider.get(), therapyProvider.get(), scheduleProvider.get(), connectionModeProvider.get(), schedulerProvider.get());
    }
}
