package com.pririrex.minimed.bl.backend.snapshotqueue

import com.pririrex.minimed.common.repository.Identity

/**
 * Carries snapshot upload time.
 */
@Identity(uuid = "f271718a-74eb-4093-8474-ee5da7d81ffc")
data class SnapshotUploadTime(
    val scheduledTimeMs: Long
)
