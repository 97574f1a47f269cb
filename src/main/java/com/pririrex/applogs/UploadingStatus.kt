/*
 * Lifecycle states of an upload run; Failed carries the error that ended it.
 */
package com.pririrex.applogs

sealed class UploadingStatus {
    object Idle : UploadingStatus()
    object InProgress : UploadingStatus()
    object Finished : UploadingStatus()
    data class Failed(val error: Throwable) : UploadingStatus()
}
