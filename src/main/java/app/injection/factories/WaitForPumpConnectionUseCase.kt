package app.injection.factories

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import config.ConfigHolder
import io.reactivex.Completable

/**
 * Completes once the pump is connected (at once if it already is).
 */
class WaitForPumpConnectionUseCase(private val connectionManager: ConfigHolder) {
    fun waitForConnection(): Completable =
        connectionManager.observeConnectionState()
            .filter { it == ConnectionState.CONNECTED }
            .firstOrError()
            .ignoreElement()
}
