/*
 * Tracks whether the whole app process is visible through ProcessLifecycleOwner. It tells
 * registered listeners when the app enters the foreground or background, and whether a screen lock
 * or unlock caused the change. Activity stop callbacks record whether the screen was off, and the
 * later process ON_STOP combines that with the keyguard state. The same flag is reported again on
 * the next ON_START. Listeners stay in a plain list until removeListener drops them.
 */
package com.pririrex.minimed.data.utilities

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.os.Bundle
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import org.slf4j.LoggerFactory

class AppForegroundStateProvider(
    application: Application,
    private val powerManager: PowerManager,
    private val keyguardManager: KeyguardManager
) : LifecycleEventObserver {

    interface ForegroundStateListener {

        /**
         * Call when app moves to foreground.
         *
         * @param screenUnlocked if true - move to foreground due to screen unlock.
         */
        fun onForeground(screenUnlocked: Boolean) {}

        /**
         * Call when app moves to background.
         *
         * @param screenLocked if true - move to background due to screen lock.
         */
        fun onBackground(screenLocked: Boolean) {}
    }

    private companion object {
        private val LOGGER = LoggerFactory.getLogger("AppForegroundStateProvider")
    }

    private val listeners = mutableListOf<ForegroundStateListener>()

    /**
     * Set when an activity stops and widened at process ON_STOP, but never cleared on ON_START, so
     * a foreground report carries whatever the last background computed. Example: turning the
     * screen off stops the activity while isInteractive is false, so the flag becomes true,
     * onBackground(true) fires, and the next ON_START sends onForeground(true).
     */
    private var screenUnlocked = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    // Do nothing
                }

                override fun onActivityStarted(activity: Activity) {
                    // Do nothing
                }

                override fun onActivityResumed(activity: Activity) {
                    // Do nothing
                }

                override fun onActivityPaused(activity: Activity) {
                    // Do nothing
                }

                override fun onActivityStopped(activity: Activity) {
                    // True if the screen was off when this activity stopped; a stop with the
                    // screen on resets the flag to false.
                    screenUnlocked = !powerManager.isInteractive
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    // Do nothing
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Do nothing
                }
            }
        )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Listeners are called before the log lines, in the order they were added.
                listeners.forEach {
                    it.onForeground(screenUnlocked)
                }
                LOGGER.info("<APP_FOREGROUND>")
                LOGGER.debug("App moved to foreground. Due to screen unlock: {}.", screenUnlocked)
            }
            Lifecycle.Event.ON_STOP -> {
                // A keyguard still shown with the screen on also counts as a lock, and an earlier
                // true value is kept.
                screenUnlocked = screenUnlocked || keyguardManager.isKeyguardLocked
                listeners.forEach {
                    it.onBackground(screenUnlocked)
                }
                LOGGER.info("<APP_BACKGROUND>")
                LOGGER.debug("App moved to background. Due to screen lock: {}.", screenUnlocked)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * NOTE: when you use [addListener] please don't forget to use also [removeListener]
     *       to avoid "memory leak"
     */
    fun addListener(listener: ForegroundStateListener) {
        listeners.add(listener)
    }

    fun isInForeground(): Boolean {
        // Both STARTED and RESUMED count as foreground.
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun removeListener(listener: ForegroundStateListener) {
        listeners.remove(listener)
    }
}
