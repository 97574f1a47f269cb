/*
 * Hands back the given MobileDeviceIdSource as a DeviceIdSource, unchanged.
 */
package app.device

class DeviceIdProviderModule {

    fun provideDeviceIdProvider(
        deviceIdProvider: MobileDeviceIdSource,
    ): DeviceIdSource {
        return deviceIdProvider
    }
}
