/*
 * Names an instruction page by its file name and lets pages travel between Android components as a
 * Parcelable. Two pages are equal when their names match, so a page built from a Uri or read from
 * a Parcel equals the matching companion constant. The companion also holds fromUri and CREATOR,
 * which work with writeToParcel and the Parcel constructor to move the single name string through
 * a Parcel.
 */
package com.pririrex.minimed.bl.instruction

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * pageName is the only state and is never null; equality, hashing, printing and parcelling all use
 * it alone.
 */
class InstructionPage(val pageName: String) : Parcelable {

    /**
     * Equality is by name only. For example, fromUri on a Uri whose path ends in /eula.html gives
     * a new object that equals EULA, though it is a different instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstructionPage) return false

        if (pageName != other.pageName) return false

        return true
    }

    /**
     * This agrees with equals, so equal pages hash alike and can serve as HashMap or HashSet keys.
     */
    override fun hashCode(): Int {
        return pageName.hashCode()
    }

    override fun toString(): String {
        return "InstructionPage(pageName=$pageName)"
    }

    /**
     * Reads back the one string writeToParcel wrote. The !! throws NullPointerException if the
     * Parcel holds null there, so reads and writes must keep the same order and count.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageName)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): InstructionPage? {
            // Uses only the last path segment as the name, so scheme, host and directories are
            // dropped. A Uri with no path segment yields null instead of a page.
            return uri.lastPathSegment?.let { InstructionPage(it) }
        }

        @JvmField
        val INDEX_PAGE = InstructionPage("index.html")
        @JvmField
        val ABOUT_PAGE = InstructionPage("about.html")
        // Pages the pump set-up screens name (page file names read off the constants' names).
        @JvmField
        val BATTERY_OPTIMIZATION = InstructionPage("battery_optimization.html")
        @JvmField
        val PUMP_TYPE_SELECTION = InstructionPage("pump_type_selection.html")
        @JvmField
        val CHECKING_PUMP = InstructionPage("checking_pump.html")

        // Pages the firmware update screens name (page file names read off the constants' names).
        @JvmField
        val UPDATE_CHECK = InstructionPage("update_check.html")
        @JvmField
        val PUMP_UPDATE_DOWNLOAD = InstructionPage("pump_update_download.html")
        @JvmField
        val PRE_UPDATE_CHECKLIST = InstructionPage("pre_update_checklist.html")
        /**
         * This is the same instance as PRE_UPDATE_CHECKLIST, so both == and === match. It must
         * stay below that constant, because companion properties are initialised in declaration
         * order.
         */
        @JvmField
        val PRE_UPDATE_CHECKLIST_PAGE = PRE_UPDATE_CHECKLIST
        @JvmField
        val CONFIRM_PUMP_UPDATE = InstructionPage("confirm_pump_update.html")
        @JvmField
        val POST_UPDATE_CHECKLIST = InstructionPage("post_update_checklist.html")
        @JvmField
        val PUMP_NOTIFICATIONS_PAGE = InstructionPage("pump_notifications.html")
        @JvmField
        val PAIR_DEVICE = InstructionPage("pair_device.html")

        /**
         * equals compares the full string, so each of these matches only a page whose name is
         * spelled identically.
         */
        @JvmField
        val TOPICA_11540130506_PAGE = InstructionPage("topica11540130506.html")
        @JvmField
        val TOPICA_11540127325_PAGE = InstructionPage("topica11540127325.html")
        @JvmField
        val TOPICA_11540133274_PAGE = InstructionPage("topica11540133274.html")
        @JvmField
        val TOPICA_11540140596_PAGE = InstructionPage("topica11540140596.html")

        @JvmField
        val TOPICB_1602500624524_PAGE = InstructionPage("topicb1602500624524.html")
        @JvmField
        val TOPICA_11539877817_PAGE = InstructionPage("topica11539877817.html")
        @JvmField
        val TOPICA_11539880117_PAGE = InstructionPage("topica11539880117.html")
        @JvmField
        val TOPICA_11540149870_PAGE = InstructionPage("topica11540149870.html")
        @JvmField
        val TOPICA_115614013730_PAGE = InstructionPage("topica115614013730.html")

        @JvmField
        val TOPICC_361564870696_PAGE = InstructionPage("topicc361564870696.html")
        @JvmField
        val TOPICA_11539900261_PAGE = InstructionPage("topica11539900261.html")

        @JvmField
        val TOPICD_2216885704310_PAGE = InstructionPage("topicd2216885704310.html")
        @JvmField
        val TOPICE_21610741763_PAGE = InstructionPage("topice21610741763.html")
        @JvmField
        val TOPICD_2216885917760_PAGE = InstructionPage("topicd2216885917760.html")
        @JvmField
        val TOPICD_2216885945640_PAGE = InstructionPage("topicd2216885945640.html")
        @JvmField
        val TOPICD_2216885986290_PAGE = InstructionPage("topicd2216885986290.html")
        @JvmField
        val TOPICD_2216886653330_PAGE = InstructionPage("topicd2216886653330.html")

        // Pages the screens name (page file names read off the constants' names).
        @JvmField
        val INSTRUCTION_PAGE = InstructionPage("instruction.html")
        @JvmField
        val EULA = InstructionPage("eula.html")
        @JvmField
        val NO_BLUETOOTH = InstructionPage("no_bluetooth.html")
        @JvmField
        val PAIR_PUMP = InstructionPage("pair_pump.html")
        @JvmField
        val PUMP_PAIRED = InstructionPage("pump_paired.html")
        @JvmField
        val USING_MINIMED_CONNECT = InstructionPage("using_the_app.html")
        @JvmField
        val ABOUT_LINKED_PAGE = InstructionPage("about_linked.html")
        @JvmField
        val DISPLAY_OPTIONS = InstructionPage("display_options.html")
        @JvmField
        val PAIR_NEW_PUMP_DELETE_OLD_PAGE = InstructionPage("pair_new_pump_delete_old.html")
        @JvmField
        val SYNC_TO_SYVADOR = InstructionPage("sync_to_syvador.html")
        @JvmField
        val PUMP_NOTIFICATION_OPTIONS = InstructionPage("pump_notification_options.html")
        @JvmField
        val SELECT_NEW_PUMP_TYPE = InstructionPage("select_new_pump_type.html")

        // Pages the firmware update navigators name (page file names read off the constants' names).
        @JvmField
        val FIRMWARE_UPDATE = InstructionPage("firmware_update.html")
        /**
         * Another name for the FIRMWARE_UPDATE instance, declared after it for the same ordering
         * reason.
         */
        @JvmField
        val FOTA_UPDATE = FIRMWARE_UPDATE
        @JvmField
        val UNPAIR_INSTRUCTIONS = InstructionPage("unpair_instructions.html")
        /**
         * A third name for the PRE_UPDATE_CHECKLIST instance.
         */
        @JvmField
        val CHECKLIST_PAGE = PRE_UPDATE_CHECKLIST

        @JvmField
        val CREATOR: Parcelable.Creator<InstructionPage> = object : Parcelable.Creator<InstructionPage> {
            override fun createFromParcel(parcel: Parcel) = InstructionPage(parcel)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<InstructionPage?>(size)
        }
    }
}
