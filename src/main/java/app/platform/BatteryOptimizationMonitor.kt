/*
 * Reports whether the app is exempt from battery optimization and streams changes to that state.
 * currentState reads PowerManager once. observeState emits that reading first. Each subscription
 * then registers its own receiver for the whitelist-changed broadcast, which rereads the state on
 * every broadcast. The stream drops repeated values, keeps only the newest under backpressure, and
 * unregisters the receiver when the subscriber cancels.
 */
package app.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.platform.BatteryOptimizationState.BATTERY_OPTIMIZATION_DISABLED
import app.platform.BatteryOptimizationState.BATTERY_OPTIMIZATION_ENABLED
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class BatteryOptimizationMonitor(
    private val context: Context,
    private val powerManager: PowerManager,
) {

    fun currentState(): BatteryOptimizationState {
        // 'true' The app is suppose to IGNORE BATTERY OPTIMIZATION
        // 'false' The app is NOT suppose to IGNORE BATTERY OPTIMIZATION (that means the app will be affected by battery optimization)
        val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
        // Being ignored by battery optimization maps to DISABLED, so the enum says whether
        // optimization applies to the app.
        return if (ignoringBatteryOptimizations) {
            BATTERY_OPTIMIZATION_DISABLED
        } else {
            BATTERY_OPTIMIZATION_ENABLED
        }
    }

    /**
     * currentState() runs when observeState is called, not when a subscriber subscribes. A later
     * subscriber therefore first gets that earlier reading, and distinctUntilChanged hides a
     * broadcast that only repeats it.
     */
    fun observeState(): Flowable<BatteryOptimizationState> {
        return Flowable.create<BatteryOptimizationState>(::observeWhitelistChanges, BackpressureStrategy.LATEST)
            .startWith(Flowable.just(currentState()))
            .distinctUntilChanged()
    }

    private fun observeWhitelistChanges(
        emitter: FlowableEmitter<BatteryOptimizationState>,
    ) {
        val wlReceiver = WhitelistReceiver(emitter, this)
        val filter = IntentFilter(ACTION_POWER_SAVE_WHITELIST_CHANGED)
        context.registerReceiver(wlReceiver, filter)
        // Unregistering is tied to disposal; without this call the receiver would stay registered
        // with the context after the subscriber cancels.
        emitter.setCancellable {
            unregisterWhitelistReceiver(wlReceiver)
        }
    }

    private fun unregisterWhitelistReceiver(
        receiver: BroadcastReceiver,
    ) {
        context.unregisterReceiver(receiver)
    }

    class WhitelistReceiver(
        private val emitter: FlowableEmitter<BatteryOptimizationState>,
        private val monitor: BatteryOptimizationMonitor,
    ) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast that arrives after cancellation is ignored instead of being emitted.
            if (!emitter.isCancelled) {
                val action = intent?.action
                if (ACTION_POWER_SAVE_WHITELIST_CHANGED == action) {
                    val state = monitor.currentState()
                    emitter.onNext(state)
                }
            }
        }
    }

    companion object {

        private const val ACTION_POWER_SAVE_WHITELIST_CHANGED = "android.os.action.POWER_SAVE_WHITELIST_CHANGED"
    }
}
