/*
 * Turns the pre-update checklist entries from firmware update metadata into rows for the checklist
 * screen. getChecklistItems removes duplicate entries and sorts them by their natural order. It
 * then maps each entry to a Content row through toChecklistItem and puts a single Header row
 * first. toChecklistItem is a when expression with no else branch, so a new PreUpdateChecklistItem
 * value will not compile until it gets a row here.
 */
package app.install.checklist

import com.pririrex.diabetes.minimedmobile.us.R
import app.firmwareupdate.metadata.PreUpdateChecklistItem
import app.ui.list.ListItem
import app.ui.list.ListItem.Content
import app.ui.list.ListItem.Header

/**
 *
 * Purpose: Provide a list of checklist items that is UI friendly.
 *
 **/
class ChecklistItemsProvider {

    fun getChecklistItems(data: List<PreUpdateChecklistItem>): List<ListItem> {
        // toSet removes repeats, so [BATTERY_CHARGE, DELIVERY_SUSPENDED, BATTERY_CHARGE] gives two
        // rows. Their order comes from sorted(), not from the input order.
        val items = data.toSet().sorted().map { item ->
            toChecklistItem(item)
        }

        // The header is added even when data is empty, so the result always holds at least one
        // row, and the header is always first.
        return mutableListOf<ListItem>().apply {
            add(Header(
                R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECKLIST,
                R.string.FOTA_LABEL_ACKNOWLEDGE_UPDATE
            ))
            addAll(items)
        }
    }

    private fun toChecklistItem(item: PreUpdateChecklistItem): Content {
        // Each row is built from a view id, an icon drawable, a label string and a tip string, in
        // that order.
        return when (item) {
            PreUpdateChecklistItem.DELIVERY_SUSPENDED -> {
                Content(R.id.step_checklist_screen_delivery_suspended, R.drawable.pump_insulin_delivery, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK1, R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK1 )
            }
            PreUpdateChecklistItem.SG_UNAVAILABLE -> {
                Content(R.id.step_checklist_screen_sensor_unavailable, R.drawable.pump_sensor_glucose, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK2, R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK2_MESSAGE)
            }
            PreUpdateChecklistItem.AUTOMODE_UNAVAILABLE -> {
                Content(R.id.step_checklist_screen_automode_unavailable, R.drawable.pump_auto_mode_shield, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK3, R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK3_MESSAGE)
            }
            PreUpdateChecklistItem.NO_BOLUS_DELIVERY -> {
                Content(R.id.step_checklist_screen_bolus_delivery, R.drawable.pump_reservoir_full, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK4, R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK4_MESSAGE)
            }
            PreUpdateChecklistItem.NO_ALARMS_ALERTS -> {
                Content(
                    R.id.step_checklist_screen_alerts_and_alarms, R.drawable.pump_alarm_alert, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK5,
                    R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK5_MESSAGE
                )
            }
            PreUpdateChecklistItem.BATTERY_CHARGE -> {
                Content(R.id.step_checklist_screen_battery, R.drawable.pump_battery, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK6, R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK6_MESSAGE)
            }
            PreUpdateChecklistItem.PUMP_RESTART -> {
                Content(
                    R.id.step_checklist_screen_pump_restart, R.drawable.pump_restart, R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK7,
                    R.string.FOTA_TIP_COMPLETE_INSTALL_CHECK7_MESSAGE
                )
            }
        }
    }

}
