package com.pririrex.minimed.ui.fota.toolbox

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

object LifecycleUtils {

    /**
     * Runs the block each time the lifecycle reaches STARTED (at once when it is started already),
     * until it is destroyed.
     */
    @JvmStatic
    fun launchRepeatOnStarted(lifecycle: Lifecycle, block: () -> Unit) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                block()
            }
        })
    }

    /**
     * Runs the block once the lifecycle is at least STARTED: at once if it is, else on its next
     * start. Nothing runs if it is destroyed first.
     */
    @JvmStatic
    fun runWhenReady(lifecycle: Lifecycle, block: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            block()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    lifecycle.removeObserver(this)
                    block()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                }
            }
        })
    }
}
