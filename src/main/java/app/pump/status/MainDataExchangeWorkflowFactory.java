package app.pump.status;

import app.rx.SingleThreadSchedulerProvider;
import session.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provider-based factory for MainDataExchangeWorkflow. Every get() resolves all eight providers
 * again, and nothing is cached.
 */
public final class MainDataExchangeWorkflowFactory implements Factory<MainDataExchangeWorkflow> {
    private final Provider<ReadPumpInfoAndFeaturesWorkflow> connectionProvider;

    private final Provider<RetrievePumpBatteryLevelWorkflow> collectorProvider;

    private final Provider<RetrieveSensorBatteryLevelWorkflow> retrieveProvider;

    private final Provider<RetrieveCurrentPumpTimeWorkflow> statusProvider;

    private final Provider<RetrieveTherapyDataWorkflow> therapyProvider;

    private final Provider<HistoryAndTraceCollector> scheduleProvider;

    private final Provider<Session> connectionModeProvider;

    private final Provider<SingleThreadSchedulerProvider> schedulerProvider;

    public MainDataExchangeWorkflowFactory(
            Provider<ReadPumpInfoAndFeaturesWorkflow> connectionProvider,
            Provider<RetrievePumpBatteryLevelWorkflow> collectorProvider,
            Provider<RetrieveSensorBatteryLevelWorkflow> retrieveProvider,
            Provider<RetrieveCurrentPumpTimeWorkflow> statusProvider,
            Provider<RetrieveTherapyDataWorkflow> therapyProvider,
            Provider<HistoryAndTraceCollector> scheduleProvider,
            Provider<Session> connectionModeProvider,
            Provider<SingleThreadSchedulerProvider> schedulerProvider) {

        this.connectionProvider = connectionProvider;
        this.collectorProvider = collectorProvider;
        this.retrieveProvider = retrieveProvider;
        this.statusProvider = statusProvider;
        this.therapyProvider = therapyProvider;
        this.scheduleProvider = scheduleProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static MainDataExchangeWorkflowFactory create(Provider<ReadPumpInfoAndFeaturesWorkflow> connectionProvider, Provider<RetrievePumpBatteryLevelWorkflow> collectorProvider, Provider<RetrieveSensorBatteryLevelWorkflow> retrieveProvider, Provider<RetrieveCurrentPumpTimeWorkflow> statusProvider, Provider<RetrieveTherapyDataWorkflow> therapyProvider, Provider<HistoryAndTraceCollector> scheduleProvider, Provider<Session> connectionModeProvider, Provider<SingleThreadSchedulerProvider> schedulerProvider) {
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
