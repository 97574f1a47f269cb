/*
 * Assembles the business-logic AppComponent from components that AppComponents.init has already
 * built. It adds a pump notification manager and a status view that reads through a shared
 * reference. The single method first builds the local helpers, then passes everything through one
 * builder chain and returns the result. It keeps no state of its own.
 */
package app.injection

import android.app.Application
import app.syvador.analytics.AnalyticsConfigurator
import app.component2.AppComponent
import app.component2.AppComponentFactory
import app.di.component.MainComponent
import app.di3.ApplicationModule
import app.di3.BackendModule
import app.di3.ExtensionRegistry
import app.di3.FeatureSwitchModule
import app.di3.ServiceModule
import app.format.DateFormatter
import app.logging.AppLoggerConfigurator
import app.notification.PumpNotificationBuilder
import app.notification.PumpNotificationManager
import app.notification.ui.AlarmNotificationRenderer
import app.notification.ui.DelegatingStatusNotificationView
import app.pump.connection.PumpConnectionComponent
import app.stream.NgpSecureSessionComponent
import com.pririrex.minimed.bl.notification.NotificationViews
import com.pririrex.minimed.ui.util.DefaultTimeFormatter
import com.pririrex.minimed.ui.util.DefaultUiUtils
import database.migration.Migration
import di.component.FotaComponent
import java.util.concurrent.atomic.AtomicReference
import rangefilter.RecordFilter

internal object BlComponentAssembler {
    /**
     * When AppComponents.init calls this, systemStatusNotificationViewRef is still empty. The
     * delegating view receives the reference itself rather than its current content, so a value
     * set after this method returns is reachable through it.
     */
    fun createBlComponent(
        application: Application,
        systemStatusNotificationViewRef: AtomicReference<NotificationViews>,
        dataComponent: MainComponent,
        ngpConnectComponent: PumpConnectionComponent,
        ngpSecureSessionComponent: NgpSecureSessionComponent,
        fotaBlComponent: FotaComponent,
        maySimulateAppStatusAmount: Boolean,
        runSimulation: Boolean,
        valuesValidator: RecordFilter,
        migrationSet: Set<Migration>,
        appLoggerConfigurator: AppLoggerConfigurator,
        syvadorAnalyticsConfigurator: AnalyticsConfigurator
    ): AppComponent {
        // Combines three parts, all tied to the application context: an alarm renderer that
        // formats times with the default UI utilities and a date formatter, the data component's
        // own notification manager, and a notification builder.
        val notificationManager = PumpNotificationManager(
            application,
            AlarmNotificationRenderer(application, DefaultTimeFormatter(DefaultUiUtils(), DateFormatter())),
            dataComponent.notificationManager,
            PumpNotificationBuilder(application)
        )

        // runSimulation configures both the backend module and the service module, while
        // maySimulateAppStatusAmount only sets the feature-switch module. The migration set
        // reaches the component wrapped in an ExtensionRegistry.
        val result =
            AppComponentFactory.newBuilder()
                .main(dataComponent)
                .pumpConnection(ngpConnectComponent)
                .ngpSecureSession(ngpSecureSessionComponent)
                .applicationModule(ApplicationModule())
                .featureSwitch(FeatureSwitchModule(maySimulateAppStatusAmount))
                .posonaBackendModule(BackendModule(runSimulation))
                .serviceModule(ServiceModule(runSimulation))
                .notifier(notificationManager)
                .notificationViews(DelegatingStatusNotificationView(systemStatusNotificationViewRef))
                .recordFilter(valuesValidator)
                .appLogger(appLoggerConfigurator)
                .analyticsConfigurator(syvadorAnalyticsConfigurator)
                .extensionRegistry(ExtensionRegistry(migrationSet))
                .fota(fotaBlComponent)
                .build()
        return result
    }
}
