/*
 * Marks the pre-update checklist as done, carrying only a state whose one value is COMPLETED.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class PreUpdateChecklistEventData(
    @SerializedName("state")
    val state: PreUpdateChecklistState
) : EventData {
    enum class PreUpdateChecklistState {
        @SerializedName("COMPLETED")
        COMPLETED
    }
}
