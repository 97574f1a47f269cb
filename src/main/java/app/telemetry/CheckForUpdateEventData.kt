/*
 * Carries the payload for an update check: a state running from STARTED to its outcome, optional
 * error text, and a Result holding the current and new package versions.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class CheckForUpdateEventData(
    @SerializedName("state")
    val state: CheckForUpdateState,
    @SerializedName("detailedReason")
    val errorStacktrace: String? = null,
    @SerializedName("reason")
    val errorDescription: String? = null,
    @SerializedName("result")
    val result: Result? = null
) : EventData {
    enum class CheckForUpdateState {
        @SerializedName("STARTED")
        STARTED,

        @SerializedName("FAILED")
        FAILED,

        @SerializedName("UP_TO_DATE")
        UP_TO_DATE,

        @SerializedName("UPDATE_AVAILABLE")
        UPDATE_AVAILABLE,
    }

    data class Result(
        @SerializedName("currentPackageVersion")
        val currentPackageVersion: String,
        @SerializedName("newPackageVersion")
        val newPackageVersion: String
    )
}
