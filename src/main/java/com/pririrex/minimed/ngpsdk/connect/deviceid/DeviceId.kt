package com.pririrex.minimed.ngpsdk.connect.deviceid

import com.pririrex.minimed.common.repository.Identity

/**
 * The data class represents the unique device id.
 */
@Identity(uuid = "842fcc73-d7f3-4308-b66a-dd575f38a4a5")
data class DeviceId(val value: String)
