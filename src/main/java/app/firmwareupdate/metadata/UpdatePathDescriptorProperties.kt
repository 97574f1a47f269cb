/*
 * Holds the properties of one update path as Gson parses them: pairing and training flags plus
 * pre- and post-update checklist items in JSON order.
 */
package app.firmwareupdate.metadata

import com.google.gson.annotations.SerializedName

data class UpdatePathDescriptorProperties(

    @SerializedName("pump_pairing_required")
    val pumpPairingRequired: Boolean,

    @SerializedName("training_required")
    val trainingRequired: Boolean,

    @SerializedName("pre_update_checklist")
    val preUpdateChecklist: List<PreUpdateChecklistItem>,

    @SerializedName("post_update_checklist")
    val postUpdateChecklist: List<PostUpdateChecklistItem>,
)
