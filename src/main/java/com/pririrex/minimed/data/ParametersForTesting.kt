package com.pririrex.minimed.data

import android.content.Context
import com.pririrex.minimed.common.DoNotObfuscate
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.message.ServerConfigurationMessage
import com.pririrex.minimed.connect.ble.proxy.tcp.communication.utils.SocketConfig
import com.pririrex.minimed.data.parametersfortesting.FotaParametersForTesting
import org.slf4j.LoggerFactory
import com.google.gson.Gson
import java.io.IOException
import app.text.TextUtils2
import app.platform.TimeOfDay
import java.util.concurrent.TimeUnit

/**
 * Every property has a default, so the no-argument constructor and copy() can build an instance
 * that overrides any subset of fields.
 */
@DoNotObfuscate
data class ParametersForTesting(

    val isUseTranslucentBackgroundWhereApplicable: Boolean = true,

    val isBalloonContrastEnabled: Boolean = false,

    val isRetrieveRealSakeKeys: Boolean = true,

    val isPerformSecurityCheck: Boolean = true,

    val isSimulateRootedDevice: Boolean = false,

    val isSimulateDeveloperOptionOn: Boolean = false,

    val isPerformDeveloperOptionCheck: Boolean = true,

    val isPerformConfigurationCheck: Boolean = true,

    val sakeServerUrl: String = "",

    /**
     * Used to set upload time of the day, formatted as hours:minutes[:seconds]
     */
    private val backgroundUploadTime: String = "",

    val simulatedOsVersion: String = "",

    val simulatedOsVersionBuildId: String = "",

    val simulatedDeviceModelId: String = "",

    val simulatedAppVersion: String = "",

    val simulatedApprovedConfigurationListExpiration: Boolean = false,

    val isAddLongBannerTextForTickerEffectVerification: Boolean = false,

    val balloonAutoCloseDelay: Int = -1,

    /**
     * Notification delay for simulation of completion:
     * - logs uploading
     */
    val logsUploadingResultDeliveryDelaySec: Long = 0L,

    /**
     * Notification delay for simulation of completion:
     * - logs exporting
     */
    val logsExportingResultDeliveryDelaySec: Long = 0L,

    /**
     * Used to override SyvaDor domain
     */
    val baseSyvaDorEntryPoint: String = "",

    val isPerformCertificatePinning: Boolean = true,

    /**
     * Primary public SSL certificate of SyvaDor entry point
     */
    val primarySyvaDorEntryPointCertificate: String = "",

    /**
     * Secondary public SSL certificate of SyvaDor entry point
     */
    val secondarySyvaDorEntryPointCertificate: String = "",

    val discoverySignatureKey: String = "",

    val isPerformDiscoverySignatureValidation: Boolean = true,

    /**
     * Specification for BLE-over-TCP communication; when set, BLE-over-TCP simulation is used.
     */
    val socketConfig: SocketConfig? = null,

    val serverConfigurationMessage: ServerConfigurationMessage? = null,

    /**
     * Pump firmware update.
     */
    val fotaParametersForTesting: FotaParametersForTesting = FotaParametersForTesting(),

    val useSimulatedApprovedConfigurations: Boolean = false,

    val isPerformExternalFileContentLogging: Boolean = false,

    val isPreventScreenshotOnLoginScreen: Boolean = true,

    val appAnalyticsAndDiagnosticLogsEncryptionKey: String = "",

    /**
     * Used to override the default value for App analytics periodic uploading.
     * By default, the value is [TimeUnit.MINUTES.toMillis(15)].
     */
    val appAnalyticsPeriodicUploadingIntervalSec: Long = TimeUnit.MINUTES.toMillis(15),

    /**
     * Used to override the default value for diagnostic logs periodic uploading.
     * By default, the value is [TimeUnit.HOURS.toMillis(24)].
     */
    val diagnosticLogsPeriodicUploadingIntervalSec: Long = TimeUnit.HOURS.toMillis(24),

    /**
     * The default value for this parameter is -1.
     */
    val consentsCheckDelay: Long = -1,

    /**
     * Notification delay for simulation of completion when exporting of diagnostic logs is performed
     */
    val exportingDiagnosticLogsNotificationDelaySeconds: Int = 0,

    /**
     * Notification delay for simulation of completion when uploading of diagnostic logs is performed
     */
    val uploadingDiagnosticLogsNotificationDelaySeconds: Int = 0,

    /**
     * Used to override the default pump firmware update transaction timeout
     * By default, the value is 1200 sec.
     */
    val pumpFirmwareUpdateTransactionDefaultTimeoutSec: Int = 20 * 60, //1200

    /**
     * Allows to force the system to report the screen locked status, no matter what the real screen status is
     */
    val simulateScreenLock: Boolean = true,

    /**
     * Allows to verify the status of the screen lock;
     * If false, we are not performing the check if the screen is locked
     */
    val performScreenLockCheck: Boolean = true,

    /**
     * Used to override the default minimum display duration of the splash screen
     */
    val minSplashScreenDisplayDurationSeconds: Int = 1,

    /*
    * Used to simulate database corruption
    */
    val simulateDatabaseCorruption: Boolean = false,

    val simulatePumpCommunication: Boolean = false,

    /**
     * Allows to enable Firmware Update execution.
     */
    val enableFirmwareUpdateFeature: Boolean = false,
) {
    // An empty string, which is the default, yields null instead of a time. Any other value goes
    // through strict parsing, which can throw.
    fun getBackgroundUploadTime(): TimeOfDay? =
        if (TextUtils2.isNullOrEmpty(backgroundUploadTime)) {
            null
        } else {
            parseTimeParts(backgroundUploadTime)
        }

    // The presence of socketConfig alone turns on the simulation. serverConfigurationMessage is
    // not consulted here.
    fun useBleOverTcpSimulation(): Boolean =
        socketConfig != null

    companion object {
        private const val SERVER_CONFIG_FILE = "server-config.json"
        private val LOGGER = LoggerFactory.getLogger("ParametersForTesting")

        /**
         * Parses "hours:minutes[:seconds]", e.g. "8:30" gives TimeOfDay(8, 30, 0) and "08:30:15"
         * gives TimeOfDay(8, 30, 15). A part that is not a number throws NumberFormatException.
         */
        private fun parseTimeParts(token: String): TimeOfDay {
            val parts = token.split(":")

            // A token with no colon has only one part, so reading parts[1] throws
            // IndexOutOfBoundsException.
            val hour = parts[0].toInt()
            val minute = parts[1].toInt()
            // Seconds are read only when there are exactly three parts. With four or more parts
            // the seconds fall back to 0 and the extra parts are ignored.
            val second = if (parts.size == 3) parts[2].toInt() else 0

            return TimeOfDay(hour, minute, second)
        }

        /**
         * Reads the test parameters from the settings file that ships with the app
         * (assets/server-config.json). Properties missing from the file keep their defaults; a
         * missing or unreadable file yields the defaults.
         */
        @JvmStatic
        fun load(context: Context): ParametersForTesting =
            try {
                context.assets.open(SERVER_CONFIG_FILE).reader(Charsets.UTF_8).use {
                    Gson().fromJson(it, ParametersForTesting::class.java) ?: createDefault(context)
                }
            } catch (e: IOException) {
                LOGGER.warn("No test parameters read from {}: {}", SERVER_CONFIG_FILE, e.message)
                createDefault(context)
            }

        /**
         * Creates parameters with all default values.
         */
        fun createDefault(context: Context): ParametersForTesting {
            // The result matches the no-argument constructor. The context is not read.
            return ParametersForTesting()
        }
    }
}
