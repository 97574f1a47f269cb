/*
 * Declares a partial wake lock for discovery configuration checks, giving PartialWakeLock a fixed
 * tag, a five-minute timeout and its own logger.
 */
package app.discovery

import android.content.Context
import app.format.PartialWakeLock
import java.util.concurrent.TimeUnit
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiscoveryConfigurationCheckWakeLock(context: Context) : PartialWakeLock(context, wakeLockTag, timeout) {

    override fun getLogger(): Logger = DiscoveryConfigurationCheckWakeLock.logger

    companion object {

        private val logger = LoggerFactory.getLogger("DiscoveryConfigurationCheckWakeLock")

        private val wakeLockTag = "DiscoveryConfigurationCheckWakeLockTag"
        /**
         * Five minutes is 300000 ms.
         */
        private val timeout: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
