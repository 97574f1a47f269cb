package app.firmware.update

/**
 * Progress of the package upload to the pump, stamped with the elapsed real time in milliseconds.
 */
data class ProgressEvent(
    val timestamp: Long,
    val totalBytes: Long,
    val bytesTransferred: Long
)
