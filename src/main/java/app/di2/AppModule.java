/*
 * Application-wide module in which each method builds or returns one dependency: Android web
 * singletons, resource-backed formatters, or an implementation handed back as its interface. The
 * Provide*Factory classes call these methods and null-check what they return. provideApplication
 * returns the application given to the constructor. provideResourceProvider, provideStringProvider
 * and provideWebHelper each take an Application, so the application object feeds the formatters
 * and the web client.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.pririrex.minimed.BleConnectApplication;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor;
import com.pririrex.minimed.bl.notification.Notifier;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ui.home.DefaultTickerSource;
import com.pririrex.minimed.ui.home.TickerSource;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouterImpl;
import com.pririrex.minimed.ui.util.CarbConverter;
import com.pririrex.minimed.ui.util.ConsentWebViewClient;
import com.pririrex.minimed.ui.util.DefaultCarbConverter;
import com.pririrex.minimed.ui.util.DefaultTimeFormatter;
import com.pririrex.minimed.ui.util.ResourceSpanStringFormatter;
import com.pririrex.minimed.ui.util.SpanStringFormatter;
import com.pririrex.minimed.ui.util.TimeFormatter;
import com.pririrex.minimed.ui.util.UndoRedoHistory;

import app.devicestatus.ConfigurationStatusHandler;
import app.devicestatus.ConfigurationStatusTextProvider;
import app.di.controller.FotaSession;
import app.di.session.ConsentStatusMonitor;
import app.firmwareupdate.DiagnosticLogsController;
import app.firmwareupdate.ServiceLifecycle;
import app.platform.Clock;
import app.platform.PowerSaveModeMonitor;
import format.ResourceUnitFormatter;
import glucose.unit.UnitFormatter;

public class AppModule {
    private final BleConnectApplication application;

    public AppModule(BleConnectApplication application) {
        this.application = application;
    }

    /**
     * Static, so ProvideAppControllerFactory can call it without a module instance; it builds a
     * new ConfigurationStatusHandler on every call and passes its twelve arguments in the order
     * the constructor takes them.
     */
    static ConfigurationStatusHandler provideAppController(
            Context application, LansaLiaManager lansaLiaManager,
            DiagnosticLogsController diagnosticLogsController, ServiceLifecycle lifecycle, FotaSession session,
            DeviceConfigurationMonitor configurationMonitor, ConsentStatusMonitor consentStatusMonitor,
            PowerSaveModeMonitor batterySaverMonitor, TypedRepository configurationRepository,
            Notifier notifier, ConfigurationStatusTextProvider configurationStatusTextProvider, Clock clock) {
        return new ConfigurationStatusHandler(application,lansaLiaManager,diagnosticLogsController,
                lifecycle,session,configurationMonitor,consentStatusMonitor,batterySaverMonitor,
                configurationRepository,notifier,configurationStatusTextProvider,clock);
    }

    TickerSource provideHome() {
        return new DefaultTickerSource();
    }

    /**
     * Returns the process-wide CookieManager from getInstance instead of creating one.
     */
    CookieManager provideCookieManager() {
        return CookieManager.getInstance();
    }

    /**
     * Returns the process-wide WebStorage from getInstance instead of creating one.
     */
    WebStorage provideWebStorage() {
        return WebStorage.getInstance();
    }

    Application provideApplication(){
        return application;
    }

    /**
     * The cookie manager and web storage arrive as dagger.Lazy, so their providers run only when
     * the client first calls get on them; the client is given the application context, not the
     * Application itself.
     */
    ConsentWebViewClient provideWebHelper(Application application, dagger.Lazy<CookieManager> cookieManager, dagger.Lazy<WebStorage> webStorage) {
        return new ConsentWebViewClient(application.getApplicationContext(), cookieManager, webStorage);
    }

    /**
     * The formatter reads its text from the application's Resources.
     */
    UnitFormatter provideResourceProvider(Application application){
        return new ResourceUnitFormatter(application.getResources());
    }

    SpanStringFormatter provideStringProvider(Application application) {
        return new ResourceSpanStringFormatter(application.getResources());
    }

    /**
     * Hands back the injected LansaLiaRouterImpl unchanged as the LansaLiaRouter interface.
     */
    LansaLiaRouter provideLansaLiaRouter(LansaLiaRouterImpl router) {
        return router;
    }

    /**
     * Same pattern: the injected DefaultTimeFormatter serves as the TimeFormatter.
     */
    TimeFormatter provideUiState(DefaultTimeFormatter formatter) {
        return formatter;
    }

    /**
     * Creates a new raw-typed UndoRedoHistory on each call; no instance is cached in this module.
     */
    UndoRedoHistory provideSharedState(){
        return new UndoRedoHistory<>();
    }

    /**
     * Hands back the injected DefaultCarbConverter unchanged as the CarbConverter interface.
     */
    CarbConverter provideBindingHelper(DefaultCarbConverter helper){
        return helper;
    }
}
