/*
 * Immutable upload state made of a running flag, Progress counts and an optional SyvaDorException
 * that defaults to null.
 */
package com.pririrex.minimed.bl.backend.model

import com.pririrex.minimed.data.syvador.exception.SyvaDorException

data class PumpSnapshotUploadStatus @JvmOverloads constructor(
    val inProgress: Boolean,
    val progress: Progress,
    val error: SyvaDorException? = null
)
