package app.di

import app.di.component.MainComponent
import app.di5.FotaNotificationComponent
import app.pump.connection.PumpConnectionComponent
import app.stream.NgpSecureSessionComponent
import ble.di.BleApiComponent
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import data.injection.NetworkModule
import di.component.FotaComponent
import di.component.FotaComponentProvider

/**
 * Builds the FOTA side of the app: its data component over the app's data component, then the
 * FOTA component itself over the pump connection and the secure session.
 */
object CommunicationModuleFactory {

    /**
     * runSimulation switches the FOTA data component's network module to its test form;
     * maySimulateAppStatusAmount selects the simulated firmware update exchange.
     */
    fun createCommunicationComponent(
        ngpConnectComponent: PumpConnectionComponent,
        ngpSecureSessionComponent: NgpSecureSessionComponent,
        bleLibraryComponent: BleApiComponent,
        dataComponent: MainComponent,
        parametersForTesting: ParametersForTesting,
        fotaNotificationFactory: NotificationContentFactory,
        systemNotificationManager: Lazy<NotificationPublisher>,
        maySimulateAppStatusAmount: Boolean,
        runSimulation: Boolean
    ): FotaComponent {
        val fotaDataComponent = FotaNotificationComponent.newBuilder()
            .withAppContext(NetworkModule(runSimulation))
            .withSessionStore(dataComponent)
            .withFotaNotificationProvider(fotaNotificationFactory)
            .build()
        return FotaComponentProvider.createBleComponent(
            parametersForTesting,
            fotaDataComponent,
            ngpConnectComponent,
            ngpSecureSessionComponent,
            bleLibraryComponent,
            systemNotificationManager,
            maySimulateAppStatusAmount
        )
    }
}
