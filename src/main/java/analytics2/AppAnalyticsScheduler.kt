package analytics2

import android.app.Activity
import android.os.Handler
import android.os.Message

/**
 * Posts screen enter events through [handler], so that a screen which is left before its enter
 * event was handled is reported neither as entered nor as exited.
 */
class AppAnalyticsScheduler(private val appAnalyticsTracker: AppAnalyticsTracker, private val handler: Handler) {
    /**
     * Reports the screen exit. If the screen enter has not been handled yet, it is dropped instead.
     */
    fun exitScreen(screenId: String) {
        // Messages match on what 0 and on obj by reference, so the exit must pass the same String
        // instance that was given to enterScreen.
        if (handler.hasMessages(0, screenId)) {
            // For fast screens, unwind the already scheduled open screen task. The close task will never be scheduled.
            handler.removeMessages(0, screenId)
        } else {
            appAnalyticsTracker.onScreenExited(screenId)
        }
    }

    fun enterScreen(screenId: String, activity: Activity?) {
        // what stays 0, which exitScreen relies on. The callback runs later on the handler's
        // thread.
        val msg = Message.obtain(handler) { appAnalyticsTracker.onScreenEntered(screenId, activity) }
        msg.obj = screenId
        handler.sendMessage(msg)
    }
}
