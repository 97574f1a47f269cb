/*
 * Carries the payload for entering or leaving a screen: the screen's id, title and uiddRef
 * strings, plus a SCREEN_ENTER or SCREEN_EXIT state.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class ScreenTransitionEventData(
    @SerializedName("state")
    val state: ScreenTransitionState,
    @SerializedName("screenId")
    val screenId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("uiddRef")
    val uiddRef: String,
) : EventData {
    enum class ScreenTransitionState {
        @SerializedName("SCREEN_ENTER")
        SCREEN_ENTER,

        @SerializedName("SCREEN_EXIT")
        SCREEN_EXIT,
    }
}
