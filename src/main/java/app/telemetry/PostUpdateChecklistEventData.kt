/*
 * Marks the post-update checklist as done, and since COMPLETED is its only state, every instance
 * serializes identically.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class PostUpdateChecklistEventData(
    @SerializedName("state")
    val state: PostUpdateChecklistState
) : EventData {
    enum class PostUpdateChecklistState {
        @SerializedName("COMPLETED")
        COMPLETED
    }
}
