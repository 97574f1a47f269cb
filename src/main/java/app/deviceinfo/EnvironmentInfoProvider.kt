package app.deviceinfo

/**
 * The phone's own device information, served by the app's Device Information characteristics
 * (manufacturer, model, serial = device id, hardware = build id, firmware, software = app version).
 * Implemented by integration.adapters.DeviceInfoSource.
 */
interface EnvironmentInfoProvider {
    fun buildId(): String
    fun deviceId(): String
    fun model(): String
    fun appVersion(): String
    fun manufacturer(): String
    fun firmwareVersion(): String
}
