/*
 * Turns the provider's enabled flag into a stream of adapter states. It emits the current flag
 * first and then the flowable's values, maps each to ENABLED or DISABLED, drops repeats and logs
 * each state.
 */
package app.bluetooth2

import app.bluetooth.state.FeatureFlags
import app.bluetooth2.BluetoothAdapterState.DISABLED
import app.bluetooth2.BluetoothAdapterState.ENABLED
import io.reactivex.Flowable
import org.slf4j.LoggerFactory

/**
 * Monitors and exposes Bluetooth adapter state.
 * Exposes state of the Bluetooth adapter as [ENABLED] or [DISABLED].
 */
class MonitorBluetoothStateUseCase(private val bluetoothAdapterStateProvider: FeatureFlags) {

    /**
     * startWith gives subscribers the current state without waiting for the flowable.
     * distinctUntilChanged then drops a repeat: for example, true followed by true yields a single
     * ENABLED.
     */
    fun observeState(): Flowable<BluetoothAdapterState> = bluetoothAdapterStateProvider.observeEnabledFlowable()
        .startWith(bluetoothAdapterStateProvider.isEnabled)
        .map(::toState)
        .distinctUntilChanged()
        .doOnNext { log.info("Bluetooth state: {}.", it) }

    private fun toState(isEnabled: Boolean) = if (isEnabled) ENABLED else DISABLED

    companion object {
        private val log = LoggerFactory.getLogger("MonitorBluetoothStateUseCase")
    }
}
