package app.injection.factories

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState
import io.reactivex.Flowable

/**
 * The pump connection's state until the pump is connected: the current state, then CONNECTED once
 * the connection is up, and the stream ends.
 */
class PumpConnectionStateUseCase(
    private val waitForPumpConnectionUseCase: WaitForPumpConnectionUseCase,
    private val checkConnectionWithPumpUseCase: CheckConnectionWithPumpUseCase
) {
    fun observeConnectionState(): Flowable<ConnectionState> =
        checkConnectionWithPumpUseCase.checkConnection().take(1)
            .concatWith(waitForPumpConnectionUseCase.waitForConnection().andThen(Flowable.just(ConnectionState.CONNECTED)))
            .distinctUntilChanged()
}
