package component;

import alarm.AlarmManagerProxy;
import analytics2.AnalyticsCollectorProxy;
import analytics2.AppAnalyticsScheduler;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import app.ble.BleStatusProvider;
import app.bluetooth.state.BluetoothPermissionChecker;
import app.device.DeviceIdSource;
import app.di6.LogExporter;
import app.diagnostics.DiagnosticLogsManager;
import app.diagnostics.DiagnosticLogsStorageDispatcher;
import app.discovery.OutdatedDiscoveryConfigurationMonitor;
import app.format.DateFormatter;
import app.history.HistoryDataRepository;
import app.history.slice.SliceMetricRepository;
import app.history.transfer.TransferBlockReadRepository;
import app.instruction2.UserInstructionManager;
import app.metrics.MetricsRecorder;
import app.platform.EnvironmentInfoProvider;
import app.platform.LocalizedStrings;
import app.pump.callback.PumpListener;
import app.simulation.SimulationSettings;
import app.syvador.analytics.AnalyticsNetworkClient;
import app.syvador.periodic.InternetConnectionChecker;
import app.testing.TlsCertificateStore;
import app.timer.TimerManager;
import appinstance.InitializeAppInstanceIdOnFirstLaunchUseCase;
import certgen.CertificateErrorParser;
import cgm.CgmStatusRecorder;
import com.google.gson.Gson;
import com.pririrex.applogs.api.AppLogs;
import com.pririrex.minimed.bl.backend.BackendApi;
import com.pririrex.minimed.bl.backend.BackendLifecycle;
import com.pririrex.minimed.bl.backend.IncompleteUserConsentHandler;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.PumpHistorySource;
import com.pririrex.minimed.bl.dataprovider.PumpTimeSource;
import com.pririrex.minimed.bl.dataprovider.SystemStatusDataProvider;
import com.pririrex.minimed.bl.dataprovider.TimeInRangeDataProvider;
import com.pririrex.minimed.bl.gdpr.rediscovery.OutdatedDiscoveryConfigurationHandler;
import com.pririrex.minimed.bl.notification.NightModeProvider;
import com.pririrex.minimed.bl.notification.NotificationController;
import com.pririrex.minimed.bl.notification.NotificationCoordinator;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HatServiceOperator;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HistoryAndTraceDownloader;
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
import com.pririrex.minimed.data.repository.DataStorageHandler;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.syvador.SyvaDorApi;
import com.pririrex.minimed.data.syvador.api.PublicApi;
import com.pririrex.minimed.data.syvador.mas.MasAuthenticator;
import com.pririrex.minimed.data.syvador.mas.MasInitializer;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;
import consent.UserConsentManager;
import crypto2.CertificateParser;
import data.query.QueueRepository;
import diagnostics.DiagnosticLogsStore;
import eventbus.EventBusErrorHandler;
import com.pririrex.minimed.bl.notification.FeatureFlags;
import filter.NotificationFilter;
import gdpr.GdprFacade;
import history.transfer.TransferBlockRepository;
import instructions.UserInstructionsRepository;
import platform.DecimalFormatter;
import repository.DataRepository;
import scheduling.TaskScheduler;
import app.securesession.config.SecureSessionBridarexClientConfigurator;

/**
 * What the app-wide business-logic component exposes to the service component (DaggerAppComponent):
 * one getter per object, each forwarded by it as is.
 */
public interface CoreComponent {

    AnalyticsCollectorProxy getAnalyticsCollectorProxy();

    AppAnalyticsScheduler getAnalyticsCollectorScheduler();

    AnalyticsNetworkClient getAnalyticsNetworkClient();

    AppForegroundStateProvider getAppForegroundStateProvider();

    AppLogs getAppLogs();

    com.pririrex.minimed.bl.appsetup.LansaLiaManager getAppSetup();

    auth.AuthService getAuthService();

    BackendApi getBackendApi();

    BackendLifecycle getBackendLifecycle();

    BleStatusProvider getBleStatusProvider();

    BluetoothPermissionChecker getBluetoothPermissionChecker();

    CertificateErrorParser getCertGenErrorParser();

    CertificateParser getCertificateParser();

    CgmStatusRecorder getCgmStatusRecorder();

    GdprFacade getCommandRepository();

    CommunicationStatusProvider getCommunicationStatusProvider();

    ConnectivityManager getConnectivityManager();

    Context getContext();

    CurrentTimeServiceApi getCurrentTimeServiceApi();

    SystemStatusDataProvider getDataProvider();

    DataRepository getDataRepository();

    DataStorageHandler getDataStorageHandler();

    DecimalFormatter getDecimalFormatter();

    DeviceConfigurationMonitor getDeviceConfigMonitor();

    DeviceIdSource getDeviceIdSource();

    OutdatedDiscoveryConfigurationMonitor getDeviceRegistry();

    DiagnosticLogsManager getDiagnosticLogsManager();

    DiagnosticLogsStorageDispatcher getDiagnosticLogsStorageDispatcher();

    DiagnosticLogsStore getDiagnosticLogsStore();

    EnvironmentInfoProvider getEnvironmentInfoProvider();

    app.eula.EulaStorage getEulaStorage();

    EventBusErrorHandler getEventBus();

    FeatureFlags getFeatureFlagSource();

    Gson getGson();

    HatServiceOperator getHatServiceOperator();

    HistoryAndTraceDownloader getHistoryAndTraceDownloader();

    HistoryDataRepository getHistoryDataRepository();

    IncompleteUserConsentHandler getIncompleteUserConsentHandler();

    InternetConnectionChecker getInternetConnectionChecker();

    KeyedReader getKeyedReader();

    KeyedRepository getKeyedRepository();

    LocalizedStrings getLocalizedStrings();

    LogExporter getLogExporter();

    MasAuthenticator getMasAuthenticator();

    MasInitializer getMasInitializer();

    MetricsRecorder getMetricsRecorder();

    FeatureFlags getNotificationChannelManager();

    NotificationController getNotificationController();

    NotificationFilter getNotificationFilter();

    NotificationManager getNotificationManager();

    Notifier getNotificationPolicy();

    NotificationCoordinator getNotificationRouter();

    NightModeProvider getNotificationSettings();

    OutdatedDiscoveryConfigurationHandler getOutdatedDiscoveryHandler();

    ParametersForTesting getParametersForTesting();

    PowerManager getPowerManager();

    PublicApi getPublicApi();

    UserConsentManager getPumpCommunicator();

    PumpDataSource getPumpDataSource();

    PumpHistorySource getPumpHistorySource();

    PumpListener getPumpListener();

    UserInstructionManager getPumpStatus();

    PumpTherapyDataApi getPumpTherapyDataApi();

    PumpTimeSource getPumpTimeSource();

    QueueRepository getQueueRepository();

    ScreenLockStateMonitor getScreenLockStateMonitor();

    SecureSessionsManager getSecureSession();

    SecureSessionBridarexClientConfigurator getSecureSessionClientConfigurator();

    DateFormatter getSensorSettings();

    com.pririrex.minimed.data.repository.SeriesRepository getSeriesRepository();

    InitializeAppInstanceIdOnFirstLaunchUseCase getSessionManager();

    AlarmManagerProxy getSessionTracker();

    SimulationSettings getSimulationSettings();

    SliceMetricRepository getSliceMetricRepository();

    pump.history.SliceRecordRepository getSliceRecordRepository();

    SyvaDorApi getSyvaDorApi();

    TaskScheduler getTaskScheduler();

    TimeInRangeDataProvider getTimeInRangeDataProvider();

    TimerManager getTimerManager();

    TlsCertificateStore getTlsCertificateStore();

    TransferBlockReadRepository getTransferBlockReadRepository();

    app.history.transfer.TransferBlockReadRepository getTransferBlockReader();

    TransferBlockRepository getTransferBlockRepository();

    TypedRepository getTypedRepository();

    AppAnalyticsScheduler getUnitPreferences();

    UserInstructionsRepository getUserInstructionsRepository();

    /** The valid-range filter built in AppComponents.init and handed to the builder. */
    rangefilter.RecordFilter getRecordFilter();

    /** The database migrations, run by the start-up's database integrity check. */
    database.migration.MigrationTask getTimeProvider();

    /** The backend API the screens share with the business logic. */
    com.pririrex.minimed.bl.backend.BackendApi2 getConnectionManager();

    /** The pump connection, hosted by WorkerService. */
    config.ConfigHolder getConfigHolder();

    /** The pump-paired state the alarm manager and the home screen share. */
    app.fota.BooleanStateSubject getPairedStateSubject();
}
