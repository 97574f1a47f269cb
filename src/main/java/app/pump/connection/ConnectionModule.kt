/*
 * Dagger module that binds the connection layer's interfaces to concrete objects and picks between
 * the real and the simulated pump. The simulated flag is fixed at construction and decides both
 * the SecureConnection and the PairingSession. The remaining providers return their injected
 * argument under an interface type.
 */
package app.pump.connection

import connection.ConnectionBinder
import app.binding.SessionParameters
import app.pump.PostConnectionRoutine
import app.pairing.session.PairingSession
import com.pririrex.minimed.ngpsdk.connect.pump.sake.SakeHandshakeManagerImpl
import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider
import connect.ble.nos.NetworkOperationalStateManager
import connection.api.ConnectionStatusSource
import connection.api.SecureConnection
import dagger.Module
import dagger.Provides
import deviceinfo.DeviceInfoReader
import javax.inject.Provider
import pump.connect.PumpConnectionApiImpl
import pump.connect.SimulatedPumpConnectionApi
import pump.connect.StatusReader
import pump.deviceinfo.DeviceInfoSource

@Module
class ConnectionModule(
    val postConnectionRoutine: PostConnectionRoutine,
    private val simulated: Boolean
) {
    /**
     * The returned lambda queries the state manager each time the MTU is asked for, so it reports
     * the current effective MTU rather than a value captured when this provider ran.
     */
    @Provides
    fun provideMtuSizeProvider(
        networkOperationalStateManager: NetworkOperationalStateManager
    ): ConnectionMtuSizeProvider = ConnectionMtuSizeProvider {
        networkOperationalStateManager.requestEffectiveMtu()
    }

    @Provides
    fun provideCurrentTimeService(currentTimeServiceApi: SessionParameters): ConnectionBinder {
        return currentTimeServiceApi
    }

    @Provides
    fun provideDeviceInfoService(deviceInfoServiceApiImpl: DeviceInfoReader): DeviceInfoSource {
        return deviceInfoServiceApiImpl
    }

    /**
     * Taking Provider arguments means only the chosen implementation is constructed, when get() is
     * called, and the other is never built. Example: simulated = true calls only
     * simulatedPumpConnectionApiImpl.get().
     */
    @Provides
    fun providePumpConnectionApi(
        pumpConnectionApiImpl: Provider<PumpConnectionApiImpl>,
        simulatedPumpConnectionApiImpl: Provider<SimulatedPumpConnectionApi>
    ): SecureConnection {
        return if (simulated) {
            simulatedPumpConnectionApiImpl.get()
        } else {
            pumpConnectionApiImpl.get()
        }
    }

    /**
     * The simulated pump is its own SAKE session; the real pump's is run by the handshake manager.
     */
    @Provides
    fun providePairingSession(
        sakeHandshakeManager: Provider<SakeHandshakeManagerImpl>,
        simulatedPumpConnectionApiImpl: Provider<SimulatedPumpConnectionApi>
    ): PairingSession {
        // As in providePumpConnectionApi, only the branch selected by simulated has its object
        // created.
        return if (simulated) {
            simulatedPumpConnectionApiImpl.get()
        } else {
            sakeHandshakeManager.get()
        }
    }

    @Provides
    fun provideRssiSource(rssiSourceImpl: StatusReader): ConnectionStatusSource {
        return rssiSourceImpl
    }
}
