/*
 * Builds the FOTA dependency graph in two stages and keeps the results in process-wide fields.
 * createBleComponent first assembles the lower-level firmware update component from the
 * connection, secure session and data components, then passes it to the FotaComponent builder. Two
 * inputs of that first stage reach back into the finished FotaComponent through lazy lookups, so
 * the stages must run in this order and those lookups must not be read before the builder returns.
 */
package di.component

import ble.FirmwareUpdateComponent
import ble.di.BleApiComponent
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionStateProvider
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import app.pump.connection.PumpConnectionComponent
import app.di5.AppComponent
import io.reactivex.Flowable
import data.di.FotaFakeSwitchModule
import data.di.NotificationManagerHolder
import fota.securesession.SecureSessionProviderImpl
import app.stream.NgpSecureSessionComponent

/**
 * Provides access to shared FOTA component instances.
 */
object FotaComponentProvider {
    /**
     * Overwritten on every createBleComponent call, then handed to the FotaComponent builder.
     */
    private lateinit var ngpFirmwareUpdateComponent: FirmwareUpdateComponent
    /**
     * Read by the lazy blocks passed to the firmware update factory; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var blComponent: FotaComponent

    /**
     * Creates the [FotaComponent] with required dependencies.
     */
    fun createBleComponent(
        parametersForTesting: ParametersForTesting,
        dataComponent: AppComponent,
        ngpConnectComponent: PumpConnectionComponent,
        ngpSecureSessionComponent: NgpSecureSessionComponent,
        bleLibraryComponent: BleApiComponent,
        systemNotificationManagerLazy: Lazy<NotificationPublisher>,
        simulated: Boolean,
    ): FotaComponent {
        val connectionMtuSizeProvider = ngpConnectComponent.mtuSizeProvider
        // Deferred so the routine is fetched from the connection component only when first read.
        val postConnectionRoutineLazy = lazy { ngpConnectComponent.postConnectionRoutine }
        val connectionStateProvider = object : ConnectionStateProvider {
            // Emits true only for CONNECTED and false for every other state; under backpressure
            // only the latest value is kept.
            override fun observeState(): Flowable<Boolean> = postConnectionRoutineLazy.value.observeConnectionState()
                .map { it == ConnectionState.CONNECTED }.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
        }
        // Draws its identity repository and secure token storage from the data component.
        val fotaSecureSessionProvider = SecureSessionProviderImpl(
            ngpSecureSessionComponent.secureSessionsManager(),
            dataComponent.identityRepository,
            dataComponent.schedulerComponent
        )
        // The two lazy arguments close over blComponent, which is assigned only after this call
        // returns.
        ngpFirmwareUpdateComponent = FotaUpdateComponentFactory.createFirmwareUpdateComponent(
            bleLibraryComponent,
            connectionMtuSizeProvider,
            connectionStateProvider,
            fotaSecureSessionProvider,
            dataComponent.identityRepository,
            postConnectionRoutineLazy,
            lazy { blComponent.retrieveFirmwareMetadataUseCase },
            lazy { blComponent.checkConnectivityStateUseCase },
            parametersForTesting,
            simulated
        )
        // Built second because it consumes the firmware update component created above.
        blComponent = ComponentFactory.createBuilder()
            .withDataComponent(dataComponent)
            .withNgpConnectComponent(ngpConnectComponent)
            .withSimulationFlag(
                FotaFakeSwitchModule(simulated)
            )
            .withNgpSecureSessionComponent(ngpSecureSessionComponent)
            .withFirmwareUpdateComponent(ngpFirmwareUpdateComponent)
            .withSystemNotificationManager(
                NotificationManagerHolder(systemNotificationManagerLazy)
            )
            .build()
        // Same instance the lazy lookups above resolve against once read.
        return blComponent
    }
}
