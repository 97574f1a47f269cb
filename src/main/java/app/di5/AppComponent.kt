package app.di5

import app.bluetooth.state.FeatureFlags
import app.connectivity2.ConnectivityMonitor
import app.di.component.MainComponent
import app.pump.settings.SecureTokenStorage
import app.testing.TlsCertificateStore
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import crypto2.CertificateParser
import data.injection.NetworkModule
import scheduler.TimerManager

/**
 * Root data dependency container.
 */
interface AppComponent : RepositoryProvider, PersistenceProvider, ContextProvider, ServiceProvider,
    NotificationProvider, ConnectionDependencies {

    /**
     * Exposes feature flags.
     */
    val analyticsComponent: FeatureFlags

    /**
     * Provides resolved parameters for testing.
     */
    val parametersForTesting: ParametersForTesting

    /**
     * Exposes the connectivity monitor.
     */
    val networkComponent: ConnectivityMonitor

    /**
     * Exposes the TLS certificate store.
     */
    val deviceComponent: TlsCertificateStore

    /**
     * Exposes the timer manager.
     */
    val pumpDataComponent: TimerManager

    /**
     * Exposes the certificate parser.
     */
    val timeComponent: CertificateParser

    /**
     * Provides access to the secure token storage.
     */
    val schedulerComponent: SecureTokenStorage

    /**
     * Exposes the app foreground status.
     */
    val appForegroundStateProvider: AppForegroundStateProvider

    /**
     * Builds [AppComponent] instances.
     */
    interface Builder {

        /**
         * Provides network module dependencies.
         */
        fun withAppContext(networkModule: NetworkModule): Builder

        /**
         * Provides the FOTA notification content factory.
         */
        fun withFotaNotificationProvider(notificationContentFactory: NotificationContentFactory): Builder

        /**
         * Provides the main component.
         */
        fun withSessionStore(mainComponent: MainComponent): Builder

        /**
         * Constructs the [AppComponent].
         */
        fun build(): AppComponent
    }
}
