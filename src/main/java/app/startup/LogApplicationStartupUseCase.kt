/*
 * Writes one startup record to the log: the package version, then fixed build markers and the
 * device's Build properties. The version lookup can fail without stopping the record, because the
 * details are written in a finally block using whatever version string was reached.
 */
package app.startup

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.platform.PackageInfoUtils
import org.slf4j.LoggerFactory
import java.util.Arrays
import java.util.Locale

/**
 * Use case that logs details about the application and the device the app is executing on.
 */
class LogApplicationStartupUseCase(
        private val context: Context
) {
    private val logger = LoggerFactory.getLogger("LogApplicationStartupUseCase")

    fun logStartup() {

        // If either package lookup throws, this placeholder is what gets logged.
        var version = "N/A"

        try {
            val packageVersion = PackageInfoUtils.getVersionName(context)
            val packageBuildVersion = PackageInfoUtils.getLongVersionCode(context)

            // Locale.US keeps the digits stable, so versionName "3.1" with version code 42 yields
            // "3.1 (42)".
            version = String.format(Locale.US, "%s (%d)", packageVersion, packageBuildVersion)
        } catch (e: PackageManager.NameNotFoundException) {
            // Logs the exception with an empty message, then falls through to the finally block.
            logger.warn("", e)
        } finally {
            // Details are logged even when the package version could not be read
            logStartupDetails(version)
        }
    }

    private fun logStartupDetails(version: String) {

        // The info marker comes first; every later line is logged at debug level.
        logger.info("<APP_STARTED>");

        logger.debug("{} APP VERSION:    {}", "<APP_VERSION>", version)
        logger.debug("APP BUILD ID:   {}", "2.5.0-publicus-240130-4fa5036")
        logger.debug("STAGING:        {}", true)
        logger.debug("MANUFACTURER:   {}", Build.MANUFACTURER)
        logger.debug("{} MODEL:          {}", "<HW_INFO>", Build.MODEL)
        logger.debug("{} HARDWARE:       {}", "<HW_INFO>", Build.HARDWARE)
        logger.debug("RADIO:          {}", Build.getRadioVersion())
        // Arrays.toString renders the ABI array as a bracketed, comma-separated list.
        logger.debug("SUPPORTED_ABIS: {}", Arrays.toString(Build.SUPPORTED_ABIS))
        logger.debug("BUILD_ID:       {} - {}", Build.ID, Build.VERSION.INCREMENTAL)
        logger.debug("BOOTLOADER:     {}", Build.BOOTLOADER)
        logger.debug("API LEVEL:      {}", Build.VERSION.SDK_INT)
        logger.debug("{} OS VERSION:     {}", "<OS_VERSION>", Build.VERSION.RELEASE)
    }
}
