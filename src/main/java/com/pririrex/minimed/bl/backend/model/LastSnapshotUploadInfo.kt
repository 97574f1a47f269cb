package com.pririrex.minimed.bl.backend.model

import com.pririrex.minimed.common.repository.Identity

/**
 * Model representing the time and date of the successful information snapshot upload.
 * When there is no last upload time register for this pump, then [neverUploaded] will be true and [timeMillis] 0.
 */
@Identity(uuid = "116742e5-bc54-4f05-b043-1b677ff1c51f")
data class LastSnapshotUploadInfo @JvmOverloads constructor(val timeMillis: Long, val neverUploaded: Boolean = false) {
    companion object {
        @JvmField
        val NO_DATA = LastSnapshotUploadInfo(timeMillis = 0, neverUploaded = true)
    }
}
