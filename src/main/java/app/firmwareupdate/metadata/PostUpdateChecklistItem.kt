/*
 * Lists the post-update checklist items, each bound by Gson to the snake_case string used for it
 * in the update metadata JSON.
 */
package app.firmwareupdate.metadata

import com.google.gson.annotations.SerializedName

enum class PostUpdateChecklistItem {

    @SerializedName("check_basal_bolus_sensor")
    CHECK_BASAL_BOLUS_SENSOR,

    @SerializedName("confirm_smart_guard")
    CONFIRM_SMARTGUARD,

    @SerializedName("automode_unavailable")
    AUTOMODE_UNAVAILABLE,

    @SerializedName("use_suspend_feature")
    USE_SUSPEND_FEATURE,

    @SerializedName("you_need_to_re_pair")
    NEED_TO_RE_PAIR
}
