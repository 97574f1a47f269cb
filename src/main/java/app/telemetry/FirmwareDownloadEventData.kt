/*
 * Carries the payload for a firmware download, with a STARTED, FAILED or COMPLETED state. Both
 * error strings default to null, and under Gson's default settings nulls are left out of the JSON.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class FirmwareDownloadEventData(
    @SerializedName("state")
    val state: FirmwareDownloadState,
    @SerializedName("detailedReason")
    val errorStacktrace: String? = null,
    @SerializedName("reason")
    val errorDescription: String? = null
) : EventData {
    enum class FirmwareDownloadState {
        @SerializedName("STARTED")
        STARTED,

        @SerializedName("FAILED")
        FAILED,

        @SerializedName("COMPLETED")
        COMPLETED,
    }
}
