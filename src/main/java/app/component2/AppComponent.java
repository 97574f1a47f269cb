/*
 * Declares the application's object graph as one interface. By extending MainComponent,
 * CoreComponent, AppDependencies, DataAccess and ServiceProvider, it exposes all of their getters
 * alongside its own. Its own getters hand out pump, status, notification, analytics, diagnostics,
 * consent, GDPR and configuration objects. The nested Builder takes modules, other components and
 * several ready-made instances through setters that each return the Builder, so calls can be
 * chained, and build() then returns the finished AppComponent. Each getter is known here only by
 * its return type; how the object behind it is made is not part of this interface.
 */
package app.component2;

import analytics2.AppAnalyticsScheduler;
import analytics2.AnalyticsCollectorProxy;
import app.syvador.analytics.AnalyticsConfigurator;
import app.syvador.analytics.AnalyticsNetworkClient;
import app.syvador.periodic.InternetConnectionChecker;
import config.ConfigHolder;
import app.di.component.MainComponent;
import component.CoreComponent;
import app.di3.ApplicationModule;
import app.di3.BackendModule;
import app.di3.ExtensionRegistry;
import app.di3.FeatureSwitchModule;
import app.di3.ServiceModule;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import app.diagnostics.AppLogsNetworkClient;
import app.diagnostics.DiagnosticLogsManager;
import app.diagnostics.DiagnosticLogsStorageDispatcher;
import app.format.DateFormatter;
import app.instruction2.UserInstructionManager;
import app.logging.AppLoggerConfigurator;
import app.pump.connection.PumpConnectionComponent;
import app.resources2.ResourcesHelper;
import appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase;
import app.stream.NgpSecureSessionComponent;
import app.timer.TimerManager;
import alarm.AlarmManagerProxy;
import consent.UserConsentManager;
import database.migration.MigrationTask;
import di.component.FotaComponent;
import gdpr.GdprFacade;
import rangefilter.RecordFilter;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.notification.NightModeProvider;
import com.pririrex.minimed.bl.notification.NotificationController;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.bl.notification.NotificationViews;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

public interface AppComponent extends MainComponent, CoreComponent, AppDependencies, DataAccess, ServiceProvider {

    SystemStatusDataProvider getDataProvider();

    @Override
    DataStorageHandler getDataStorageHandler();

    InternetConnectionChecker getBackupService();

    ConfigHolder getConfigHolder();

    /**
     * The pump's data exchange after connecting; its host (WorkerService) calls initialize().
     */
    pump.PumpDataManager getPumpDataManager();

    /**
     * Whether the pump's data is available and a history back-fill runs; saved for the app while
     * its host (WorkerService) has initialized it.
     */
    app.appstatus.AppStatusManager getAppStatusManager();

    CommunicationStatusProvider getCgmDataProvider();

    UserInstructionManager getPumpStatus();

    RecordFilter getRecordFilter();

    MigrationTask getTimeProvider();

    OutdatedDiscoveryConfigurationHandler getOutdatedDiscoveryHandler();

    OutdatedDiscoveryConfigurationMonitor getDeviceRegistry();

    InitializeAppInstanceIdOnFirstLaunchUseCase getSessionManager();

    LansaLiaManager getAppSetup();

    AlarmManagerProxy getPairingService();

    AppAnalyticsScheduler getUnitPreferences();

    AnalyticsCollectorProxy getDashboardAnalyticsCollectorProxy();

    SecureSessionsManager getSecureSession();

    NotificationController getNotificationManager2();

    GdprFacade getCommandRepository();

    ResourcesHelper getResourcesHelper();

    NightModeProvider getNotificationSettings();

    NotificationCoordinator getNotificationRouter();

    Notifier getNotificationPolicy();

    AnalyticsNetworkClient getAlertSettings();

    DeviceConfigurationMonitor getDeviceConfigMonitor();

    AppLogsNetworkClient getPumpDataStore();

    DateFormatter getSensorSettings();

    DiagnosticLogsManager getDiagnosticLogsManager();

    UserConsentManager getUserConsentManager();

    /**
     * This interface is the Builder to build {@link AppComponent}
     */
    interface Builder {

        Builder applicationModule(ApplicationModule module);

        Builder posonaBackendModule(BackendModule posonaBackendModule);

        /**
         * Takes a MainComponent as an input even though AppComponent itself extends MainComponent,
         * so a separately built MainComponent can be handed to this one.
         */
        Builder main(MainComponent component);

        Builder fota(FotaComponent component);

        /**
         * The Notifier given here is the same type that getNotificationPolicy returns on the built
         * component.
         */
        Builder notifier(Notifier notifier);

        Builder notificationViews(NotificationViews notificationViews);

        Builder pumpConnection(PumpConnectionComponent component);

        Builder serviceModule(ServiceModule module);

        Builder ngpSecureSession(NgpSecureSessionComponent ngpSecureSessionComponent);

        Builder extensionRegistry(ExtensionRegistry extensionRegistry);

        /**
         * Returns the component assembled from the values set so far, so every setter a caller
         * needs must be called before this.
         */
        AppComponent build();

        Builder analyticsConfigurator(AnalyticsConfigurator analyticsConfigurator);

        Builder appLogger(AppLoggerConfigurator appLoggerConfigurator);

        Builder featureSwitch(FeatureSwitchModule module);

        /**
         * Takes a RecordFilter instance, the same type that getRecordFilter exposes on the built
         * component.
         */
        Builder recordFilter(RecordFilter recordFilter);
    }
}
