package app.deviceinfo

/**
 * Open, as is truncate, so a subclass can change how every device information string is cut.
 */
open class DeviceInfoValueSanitizer {

    // Limits the value to its first 20 characters
    open fun truncate(originalValue: String): String = originalValue.take(20)

    companion object
}
