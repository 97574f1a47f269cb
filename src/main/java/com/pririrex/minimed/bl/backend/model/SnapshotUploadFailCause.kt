package com.pririrex.minimed.bl.backend.model

/**
 * The list of possible fail cause when uploading information snapshot
 */
enum class SnapshotUploadFailCause {
    /**
     * Entry order sets ordinal(); append new causes rather than reordering.
     */
    AUTHENTICATION_FAILED,
    SYVADOR_UPLOAD_FAILED,
    PUMP_OUT_OF_RANGE,
    SERVER_UPLOAD_FAILED,
    PUMP_COMMUNICATION_ERROR,
    PUMP_NOT_PAIRED,
    NO_INTERNET_CONNECTION,
    SECURITY_ERROR
}
