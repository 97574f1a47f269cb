/*
 * Carries an update's firmware version as a string, with no format check.
 */
package com.pririrex.minimed.fota.bl.metadata.model

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "a83f7a2d-ed7c-475d-97dc-65ba0e653787")
data class FirmwareUpdateVersionsInfo(val firmwareVersion: String)
