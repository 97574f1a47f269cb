package app.injection.factories

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import config.ConfigHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * The pump connection's state: the current one first, then each change.
 */
class CheckConnectionWithPumpUseCase(private val connectionManager: ConfigHolder) {
    fun checkConnection(): Flowable<ConnectionState> =
        connectionManager.observeConnectionState().toFlowable(BackpressureStrategy.LATEST)
}
