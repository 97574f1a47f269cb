/*
 * Lists the pre-update checklist items of the update metadata JSON, each constant bound by Gson to
 * its snake_case name; automode_unavailable also appears in PostUpdateChecklistItem.
 */
package app.firmwareupdate.metadata

import com.google.gson.annotations.SerializedName

enum class PreUpdateChecklistItem {

    @SerializedName("delivery_suspended")
    DELIVERY_SUSPENDED,

    @SerializedName("sg_unavailable")
    SG_UNAVAILABLE,

    @SerializedName("automode_unavailable")
    AUTOMODE_UNAVAILABLE,

    @SerializedName("no_bolus_delivery")
    NO_BOLUS_DELIVERY,

    @SerializedName("no_alarms_alerts")
    NO_ALARMS_ALERTS,

    @SerializedName("battery_charge")
    BATTERY_CHARGE,

    @SerializedName("pump_restart")
    PUMP_RESTART
}
