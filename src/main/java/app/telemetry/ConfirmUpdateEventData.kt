/*
 * Carries the payload for confirming an update, with a STARTED, FAILED or SUCCESS state and
 * optional error text, where errorStacktrace goes out as "detailedReason" and errorDescription as
 * "reason".
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class ConfirmUpdateEventData(
    @SerializedName("state")
    val state: ConfirmUpdateState,
    @SerializedName("detailedReason")
    val errorStacktrace: String? = null,
    @SerializedName("reason")
    val errorDescription: String? = null
) : EventData {
    enum class ConfirmUpdateState {
        @SerializedName("STARTED")
        STARTED,

        @SerializedName("FAILED")
        FAILED,

        @SerializedName("SUCCESS")
        SUCCESS,
    }
}
