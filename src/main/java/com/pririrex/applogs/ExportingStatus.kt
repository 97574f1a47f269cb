/*
 * Lifecycle states of an export run; Failed carries the error that ended it.
 */
package com.pririrex.applogs

sealed class ExportingStatus {
    object Idle : ExportingStatus()
    object InProgress : ExportingStatus()
    object Finished : ExportingStatus()
    data class Failed(val error: Throwable) : ExportingStatus()
}
