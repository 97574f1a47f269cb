/*
 * Wraps the backend's UpdatePathDescriptor as firmware update metadata in a single-field value
 * class.
 */
package com.pririrex.minimed.fota.data.backend.model

import com.pririrex.minimed.common.repository.Identity
import app.firmwareupdate.metadata.UpdatePathDescriptor

@Identity(uuid = "c962bbee-486a-47e9-9a13-8b798a16af1f")
data class FirmwareUpdateMetadata(
    val updatePathDescriptor: UpdatePathDescriptor
)
