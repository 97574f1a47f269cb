package app.pump.connection

import app.device.DeviceIdSource
import app.encryption.GattEncryptor
import app.injection.hub.SakeKeyStore
import app.pairing.session.PairingSession
import app.pairing.session.SakeModule
import app.pump.callback.PumpListener
import app.pump.postconnection.ConfigHolder
import app.pump.postconnection.PostConnectionRoutineProvider
import app.deviceinfo.EnvironmentInfoProvider
import ble.di.BleApiComponent
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import connection.api.ConnectionStatusSource
import dagger.Subcomponent
import storage.Repository

/**
 * Subcomponent for one pump connection. ConnectionModule has constructor arguments, so Dagger
 * cannot create it and it must be passed in through setConnectionModule before build().
 */
@Subcomponent(modules = [ConnectionModule::class])
interface PumpConnectionComponent {

    /**
     * Each accessor below exposes a binding from this subcomponent's graph, including those
     * supplied by ConnectionModule.
     */
    val connectionRoutine: DeviceIdSource
    val postConnectionRoutine: ConfigHolder
    val mtuSizeProvider: ConnectionMtuSizeProvider
    val pumpSession: PairingSession
    val pumpRequestFactory: GattEncryptor
    val commandQueue: SakeKeyStore
    val rssiSource: ConnectionStatusSource

    /**
     * Every setter returns the builder so calls can be chained. build() is the only way to get the
     * component.
     */
    @Subcomponent.Builder
    interface PumpConnectionComponentBuilder {
        fun setGattCallback(pumpEncryptionCallbackComponent: BleApiComponent): PumpConnectionComponentBuilder
        fun setScanner(deviceScannerComponent: Repository): PumpConnectionComponentBuilder
        fun setConnectionModule(connectionModule: ConnectionModule): PumpConnectionComponentBuilder
        fun setPumpSession(sakeModule: SakeModule): PumpConnectionComponentBuilder
        fun setRequestFactory(encryptionModule: NotificationTapAction): PumpConnectionComponentBuilder
        fun setCommandQueue(commandQueueModule: PumpListener): PumpConnectionComponentBuilder
        fun setPostConnectionRoutine(postConnectionRoutineProvider: PostConnectionRoutineProvider): PumpConnectionComponentBuilder
        fun setRssiSource(rssiSource: EnvironmentInfoProvider): PumpConnectionComponentBuilder
        fun build(): PumpConnectionComponent
    }
}
