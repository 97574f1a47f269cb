/*
 * Answers environment queries from Android build constants, the package manager and a lazily
 * resolved device-id source.
 */
package integration.adapters

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.device.DeviceIdSource
import app.deviceinfo.EnvironmentInfoProvider

class DeviceInfoSource(
    private val context: Context,
    private val deviceIdProvider: Lazy<DeviceIdSource>
) : EnvironmentInfoProvider {

    override fun buildId() = Build.ID

    /**
     * Blocks the calling thread until the device-id source yields a value.
     */
    override fun deviceId() = deviceIdProvider.value.observeValue().blockingGet()

    override fun model() = Build.MODEL

    override fun appVersion(): String {
        return try {
            // Every reported version name carries this fixed suffix after a space; if the package
            // lookup fails, "N/A" is returned instead.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName + " 4fa5036"
        } catch (e: PackageManager.NameNotFoundException) {
            // Package lookup failed: no version to report
            "N/A"
        }
    }

    override fun manufacturer() = Build.MANUFACTURER

    override fun firmwareVersion() = Build.VERSION.INCREMENTAL
}
