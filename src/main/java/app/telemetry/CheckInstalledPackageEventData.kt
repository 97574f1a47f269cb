/*
 * Carries the payload for a check of the installed package: its state and optional error text.
 * Both error fields default to null, so a STARTED event needs only the state.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class CheckInstalledPackageEventData(
    @SerializedName("state")
    val state: CheckInstalledPackageState,
    @SerializedName("detailedReason")
    val errorStacktrace: String? = null,
    @SerializedName("reason")
    val errorDescription: String? = null
) : EventData {
    enum class CheckInstalledPackageState {
        @SerializedName("STARTED")
        STARTED,

        @SerializedName("FAILED")
        FAILED,

        @SerializedName("UPDATE_COMPLETED")
        UPDATE_COMPLETED,

        @SerializedName("NEW_UPDATE_AVAILABLE")
        NEW_UPDATE_AVAILABLE,
    }
}
