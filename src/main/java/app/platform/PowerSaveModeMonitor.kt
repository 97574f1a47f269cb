/*
 * Streams whether the device's power save mode is on. observeMode first emits a reading taken when
 * it is called. Each subscription then registers a receiver for the mode-changed broadcast and
 * rereads PowerManager whenever that broadcast arrives. The stream suppresses repeated values,
 * keeps only the latest under backpressure, and unregisters the receiver once the subscription is
 * cancelled.
 */
package app.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.pririrex.minimed.data.utilities.PowerSaveMode
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

private const val ACTION_POWER_SAVE_MODE_CHANGED = "android.os.action.POWER_SAVE_MODE_CHANGED"

class PowerSaveModeMonitor(
    private val context: Context,
    private val powerManager: PowerManager,
) {
    private fun readPowerSaveMode(): PowerSaveMode = if (powerManager.isPowerSaveMode) {
        PowerSaveMode.POWER_SAVE_MODE_ENABLED
    } else {
        PowerSaveMode.POWER_SAVE_MODE_DISABLED
    }

    /**
     * Because the starting reading is taken at call time, distinctUntilChanged drops a first
     * broadcast that reports the same mode.
     */
    fun observeMode(): Flowable<PowerSaveMode> =
        Flowable.create<PowerSaveMode>(::registerModeReceiver, BackpressureStrategy.LATEST)
            .startWith(Flowable.just(readPowerSaveMode()))
            .distinctUntilChanged()

    private fun registerModeReceiver(emitter: FlowableEmitter<PowerSaveMode>) {
        val psmReceiver = PowerSaveModeReceiver(emitter, this)
        val filter = IntentFilter(ACTION_POWER_SAVE_MODE_CHANGED)
        context.registerReceiver(psmReceiver, filter)
        // Without this cancellable, the receiver would outlive the subscription and remain
        // registered with the context.
        emitter.setCancellable { unregisterModeReceiver(psmReceiver) }
    }

    private fun unregisterModeReceiver(receiver: BroadcastReceiver) {
        context.unregisterReceiver(receiver)
    }

    class PowerSaveModeReceiver(
        private val emitter: FlowableEmitter<PowerSaveMode>,
        private val monitor: PowerSaveModeMonitor,
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts arriving after cancellation, and broadcasts with any other action or a
            // null intent, are ignored.
            if (!emitter.isCancelled && (ACTION_POWER_SAVE_MODE_CHANGED == intent?.action)) {
                emitter.onNext(monitor.readPowerSaveMode())
            }
        }
    }
}
