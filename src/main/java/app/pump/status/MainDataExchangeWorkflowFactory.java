/*
 * Builds MainDataExchangeWorkflow instances for dependency injection by pulling each collaborator
 * from its Provider. create wraps the eight providers, newInstance calls the package-private
 * constructor with ready objects, and get combines the two. Every get call asks each provider
 * again, so whether collaborators are shared depends on the providers' own scoping, while each
 * returned workflow always has its own lock and its own pair of schedulers.
 */
package app.pump.status;

import app.rx.SingleThreadSchedulerProvider;
import session.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainDataExchangeWorkflowFactory implements Factory<MainDataExchangeWorkflow> {
    private final Provider<ReadPumpInfoAndFeaturesWorkflow> readPumpInfoAndFeaturesWorkflowProvider;

    private final Provider<RetrievePumpBatteryLevelWorkflow> retrievePumpBatteryLevelWorkflowProvider;

    private final Provider<RetrieveSensorBatteryLevelWorkflow> retrieveSensorBatteryLevelWorkflowProvider;

    private final Provider<RetrieveCurrentPumpTimeWorkflow> retrieveCurrentPumpTimeWorkflowProvider;

    /**
     * Supplies the therapy workflow passed as the constructor's retrieveWorkflow argument.
     */
    private final Provider<RetrieveTherapyDataWorkflow> therapyProvider;

    private final Provider<HistoryAndTraceCollector> historyAndTraceCollectorProvider;

    /**
     * Supplies the Session that becomes the workflow's connectionModeManager.
     */
    private final Provider<Session> connectionModeProvider;

    /**
     * Supplies the object on which the workflow's constructor calls createScheduler twice.
     */
    private final Provider<SingleThreadSchedulerProvider> schedulerProvider;

    public MainDataExchangeWorkflowFactory(
            Provider<ReadPumpInfoAndFeaturesWorkflow> readPumpInfoAndFeaturesWorkflowProvider,
            Provider<RetrievePumpBatteryLevelWorkflow> retrievePumpBatteryLevelWorkflowProvider,
            Provider<RetrieveSensorBatteryLevelWorkflow> retrieveSensorBatteryLevelWorkflowProvider,
            Provider<RetrieveCurrentPumpTimeWorkflow> retrieveCurrentPumpTimeWorkflowProvider,
            Provider<RetrieveTherapyDataWorkflow> therapyProvider,
            Provider<HistoryAndTraceCollector> historyAndTraceCollectorProvider,
            Provider<Session> connectionModeProvider,
            Provider<SingleThreadSchedulerProvider> schedulerProvider) {

        // Providers are only stored here; nothing is resolved until get.
        this.readPumpInfoAndFeaturesWorkflowProvider = readPumpInfoAndFeaturesWorkflowProvider;
        this.retrievePumpBatteryLevelWorkflowProvider = retrievePumpBatteryLevelWorkflowProvider;
        this.retrieveSensorBatteryLevelWorkflowProvider = retrieveSensorBatteryLevelWorkflowProvider;
        this.retrieveCurrentPumpTimeWorkflowProvider = retrieveCurrentPumpTimeWorkflowProvider;
        this.therapyProvider = therapyProvider;
        this.historyAndTraceCollectorProvider = historyAndTraceCollectorProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Static equivalent of the public constructor; no provider is called and no collaborator is
     * built here.
     */
    public static MainDataExchangeWorkflowFactory create(Provider<ReadPumpInfoAndFeaturesWorkflow> readPumpInfoAndFeaturesWorkflowProvider, Provider<RetrievePumpBatteryLevelWorkflow> retrievePumpBatteryLevelWorkflowProvider, Provider<RetrieveSensorBatteryLevelWorkflow> retrieveSensorBatteryLevelWorkflowProvider, Provider<RetrieveCurrentPumpTimeWorkflow> retrieveCurrentPumpTimeWorkflowProvider, Provider<RetrieveTherapyDataWorkflow> therapyProvider, Provider<HistoryAndTraceCollector> historyAndTraceCollectorProvider, Provider<Session> connectionModeProvider, Provider<SingleThreadSchedulerProvider> schedulerProvider) {
        return new MainDataExchangeWorkflowFactory(readPumpInfoAndFeaturesWorkflowProvider, retrievePumpBatteryLevelWorkflowProvider, retrieveSensorBatteryLevelWorkflowProvider, retrieveCurrentPumpTimeWorkflowProvider, therapyProvider, historyAndTraceCollectorProvider, connectionModeProvider, schedulerProvider);
    }

    /**
     * For callers that already hold the collaborators; the argument order matches the constructor
     * exactly, so any reordering there must be mirrored here.
     */
    public static MainDataExchangeWorkflow newInstance(ReadPumpInfoAndFeaturesWorkflow readPumpInfoAndFeaturesWorkflow, RetrievePumpBatteryLevelWorkflow retrievePumpBatteryLevelWorkflow, RetrieveSensorBatteryLevelWorkflow retrieveSensorBatteryLevelWorkflow, RetrieveCurrentPumpTimeWorkflow retrieveCurrentPumpTimeWorkflow, RetrieveTherapyDataWorkflow retrieveWorkflow, HistoryAndTraceCollector historyAndTraceCollector, Session connectionModeManager, SingleThreadSchedulerProvider schedulerProvider) {
        return new MainDataExchangeWorkflow(readPumpInfoAndFeaturesWorkflow, retrievePumpBatteryLevelWorkflow, retrieveSensorBatteryLevelWorkflow, retrieveCurrentPumpTimeWorkflow, retrieveWorkflow, historyAndTraceCollector, connectionModeManager, schedulerProvider);
    }

    @Override
    public MainDataExchangeWorkflow get() {
        // Providers are called left to right in constructor order; a provider that throws aborts
        // the build before any workflow exists.
        return newInstance(readPumpInfoAndFeaturesWorkflowProvider.get(), retrievePumpBatteryLevelWorkflowProvider.get(), retrieveSensorBatteryLevelWorkflowProvider.get(), retrieveCurrentPumpTimeWorkflowProvider.get(), therapyProvider.get(), historyAndTraceCollectorProvider.get(), connectionModeProvider.get(), schedulerProvider.get());
    }
}
