/*
 * Dagger subcomponent that installs ConnectionModule and exposes seven objects as getters. Its
 * builder takes module instances and other objects before build(). ConnectionModule has
 * constructor parameters and instance provider methods, so Dagger cannot create it itself. For
 * that reason, connectionModule(...) must be called before build(), or the generated builder
 * throws IllegalStateException.
 */
package app.pump.connection

import app.device.DeviceIdSource
import app.encryption.GattEncryptor
import app.injection.hub.SakeKeyStore
import app.pairing.session.PairingSession
import app.pairing.session.SakeModule
import app.pump.callback.PumpListener
import compatibility.PumpCompatibilityChecker
import config.ConfigHolder
import app.deviceinfo.EnvironmentInfoProvider
import ble.di.BleApiComponent
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import connection.api.ConnectionStatusSource
import dagger.Subcomponent
import storage.Repository

@Subcomponent(modules = [ConnectionModule::class])
interface PumpConnectionComponent {

    /**
     * Property names here do not match their types; the type decides what Dagger supplies, so
     * connectionRoutine yields a DeviceIdSource.
     */
    val connectionRoutine: DeviceIdSource
    val postConnectionRoutine: ConfigHolder
    /**
     * Comes from provideMtuSizeProvider in ConnectionModule.
     */
    val mtuSizeProvider: ConnectionMtuSizeProvider
    /**
     * Supplied through ConnectionModule.providePairingSession, so it is the simulated object or
     * the SAKE handshake manager depending on the module's flag.
     */
    val pumpSession: PairingSession
    val pumpRequestFactory: GattEncryptor
    val commandQueue: SakeKeyStore
    /**
     * From provideRssiSource, which returns the injected StatusReader.
     */
    val rssiSource: ConnectionStatusSource

    /**
     * Each setter returns the builder so calls can be chained; their order does not matter, only
     * that required ones precede build().
     */
    @Subcomponent.Builder
    interface PumpConnectionComponentBuilder {
        fun bleLibraryComponent(pumpEncryptionCallbackComponent: BleApiComponent): PumpConnectionComponentBuilder
        fun identityRepositoryAdapter(deviceScannerComponent: Repository): PumpConnectionComponentBuilder
        fun connectionModule(connectionModule: ConnectionModule): PumpConnectionComponentBuilder
        fun sakeModule(sakeModule: SakeModule): PumpConnectionComponentBuilder
        fun connectModule(encryptionModule: ConnectModule): PumpConnectionComponentBuilder
        fun analyticsCollectorDelegate(commandQueueModule: PumpListener): PumpConnectionComponentBuilder
        fun pumpCompatibilityChecker(postConnectionRoutineProvider: PumpCompatibilityChecker): PumpConnectionComponentBuilder
        fun deviceInfoSource(rssiSource: EnvironmentInfoProvider): PumpConnectionComponentBuilder
        fun build(): PumpConnectionComponent
    }
}
