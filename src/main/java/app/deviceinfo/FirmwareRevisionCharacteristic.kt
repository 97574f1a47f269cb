/*
 * Answers reads with the environment's firmwareVersion passed through the sanitizer's truncate,
 * which by default keeps 20 characters; clientAddress is unused.
 */
package app.deviceinfo

class FirmwareRevisionCharacteristic (
    private val environmentInfoProvider: EnvironmentInfoProvider,
    private val deviceInfoValueSanitizer: DeviceInfoValueSanitizer
) : AbstractGattCallback<String> () {
    override fun getValue(clientAddress: String): String = deviceInfoValueSanitizer.truncate(environmentInfoProvider.firmwareVersion())
}
