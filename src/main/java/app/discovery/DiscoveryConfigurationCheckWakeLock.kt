package app.discovery

import android.content.Context
import app.format.PartialWakeLock
import java.util.concurrent.TimeUnit
import wl.c_2
import wl.e_2

class DiscoveryConfigurationCheckWakeLock(context: Context) : PartialWakeLock(context, wakeLockTag, timeout) {

    override val logger: c_2
        get() = DiscoveryConfigurationCheckWakeLock.logger

    companion object {

        private val logger = e_2.l("DiscoveryConfigurationCheckWakeLock")

        private val wakeLockTag = "DiscoveryConfigurationCheckWakeLockTag"
        /**
         * Passed to PartialWakeLock as its timeout: 5 minutes, 300,000 ms.
         */
        private val timeout: Long = TimeUnit.MINUTES.toMillis(5)
    }
}
