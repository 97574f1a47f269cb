package app.association

import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo

/**
 * Simple data class to hold address and deviceInfo of a pump.
 */
data class PumpInfo(val address: String, val deviceInfo: DeviceInfo)
