/*
 * Describes one telemetry record as a Gson-mapped envelope, where category, type and group sit
 * beside an EventData payload and the timestamp, client and device strings. Each SerializedName
 * fixes the JSON key, so Kotlin properties can be renamed freely, but keys such as "cat" or "cid"
 * must stay unchanged for whatever reads the JSON.
 */
package app.telemetry

import com.google.gson.annotations.SerializedName

data class AppAnalyticsEvent(
    @SerializedName("cat")
    val category: EventCategory,
    @SerializedName("type")
    val type: EventType,
    @SerializedName("grp")
    val group: EventGroup,
    @SerializedName("data")
    val data: EventData,
    @SerializedName("ts")
    val timestamp: String,
    @SerializedName("cid")
    val clientId: String,
    @SerializedName("osType")
    val osType: String,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("deviceModel")
    val deviceModel: String,
) {
    enum class EventCategory {
        @SerializedName("analytics")
        ANALYTICS,

        @SerializedName("error")
        ERROR,

        @SerializedName("debug")
        DEBUG,
    }

    /**
     * Gson writes each constant as its SerializedName string, not its Kotlin name, so
     * SCREEN_TRANSITION_EVENT becomes "ScreenTransitionEvent". The type is stored apart from the
     * payload, so callers must pair it with the matching data class.
     */
    enum class EventType {
        @SerializedName("ScreenTransitionEvent")
        SCREEN_TRANSITION_EVENT,

        @SerializedName("UserLoginEvent")
        USER_LOGIN_EVENT,

        @SerializedName("PumpPairingEvent")
        PUMP_PAIRING_EVENT,

        @SerializedName("PumpConnectionEvent")
        PUMP_CONNECTION_EVENT,

        @SerializedName("BleConnectionEvent")
        BLE_CONNECTION_EVENT,

        @SerializedName("AdvertisementEvent")
        ADVERTISEMENT_EVENT,

        @SerializedName("CheckForUpdateEvent")
        CHECK_FOR_UPDATE_EVENT,

        @SerializedName("FirmwareDownloadEvent")
        FIRMWARE_DOWNLOAD_EVENT,

        @SerializedName("PreUpdateCheckListCompletedEvent")
        PRE_UPDATE_CHECK_LIST_COMPLETED_EVENT,

        @SerializedName("ConfirmUpdateEvent")
        CONFIRM_UPDATE_EVENT,

        @SerializedName("PostUpdateChecklistCompletedEvent")
        POST_UPDATE_CHECK_LIST_COMPLETED_EVENT,

        @SerializedName("CheckInstalledPackageEvent")
        CHECK_INSTALLED_PACKAGE_EVENT,

        @SerializedName("AppStateChangeEvent")
        APP_STATE_CHANGE_EVENT,

        @SerializedName("ClassName")
        ERROR_EVENT,

        @SerializedName("IFUContentValidationError")
        IFU_CONTENT_VALIDATION_ERROR,
    }

    enum class EventGroup {
        @SerializedName("APP")
        APP,

        @SerializedName("PUMP")
        PUMP,
    }
}
