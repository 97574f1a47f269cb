/*
 * Supplies the partial wake lock held during a consent check, passing its tag and a five-minute
 * timeout, and it logs through its own class logger.
 */
package app.di.session

import android.content.Context
import app.format.PartialWakeLock
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ConsentsCheckWakeLock(
    context: Context
) : PartialWakeLock(context, TAG, TIMEOUT_MILLIS) {

    override fun getLogger(): Logger = LOGGER

    companion object {
        private val LOGGER = LoggerFactory.getLogger(ConsentsCheckWakeLock::class.java.simpleName)

        private const val TAG = "ConsentsCheckWakeLockTag"

        private val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
