/*
 * Plain enum of three causes, held inside a FAILED PeriodicUploadStatus.
 */
package com.pririrex.minimed.bl.backend.model

enum class PeriodicUploadFailCause {
    AUTHENTICATION_FAILED,
    FAIL,
    SECURITY_ERROR
}
