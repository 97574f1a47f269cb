/*
 * Two states recording whether the device's power save mode is enabled.
 */
package com.pririrex.minimed.data.utilities

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "c7a7f865-167f-47fa-a64e-e9a805f7bf35")
enum class PowerSaveMode {
    POWER_SAVE_MODE_ENABLED,
    POWER_SAVE_MODE_DISABLED,
}
