package com.pririrex.minimed.bl.pump

import app.platform.TimeOfDay
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo
import app.text.TextUtils2
import com.pririrex.minimed.common.repository.Identity

/**
 * Holds the data about associated pump.
 *
 * @property macAddress the device MAC address.
 * @property deviceInfo the device info.
 * @property associationTime the time when the pump was associated.
 */
@Identity(uuid = "e3e13b12-6855-457d-92dc-9c24ec70104d")
data class AssociatedPumpInfo(
    val macAddress: String,
    val deviceInfo: DeviceInfo,
    val associationTime: TimeOfDay
) {

    companion object {

        /**
         * The blank MAC address makes isValid() return false, so this instance stands for "no pump
         * associated". Its association time is 00:00.
         */
        @JvmStatic
        fun empty() = AssociatedPumpInfo("", DeviceInfo.EMPTY, TimeOfDay(0, 0))
    }

    /**
     * Checks whether AssociatedPump info is valid
     * @return true if AssociatedPumpInfo is valid
     */
    fun isValid() = TextUtils2.isNotNullOrEmpty(macAddress)
}
