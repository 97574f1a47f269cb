package compatibility

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo

/**
 * Decides from the pump's device information whether the app may keep a connection to it.
 */
interface PumpCompatibilityChecker {
    fun isCompatible(deviceInfo: DeviceInfo): Boolean

    fun isSake2ProductId(productId: String?): Boolean

    fun isSake2Compatible(deviceInfo: DeviceInfo): Boolean
}
