/*
 * Turns the post-update checklist values from firmware update metadata into screen rows.
 * Duplicates are dropped, the rest are sorted by their natural ordering, and each value is mapped
 * to resource-based list content. A fixed header always comes first.
 */
package app.fota.postupdate

import app.firmwareupdate.metadata.PostUpdateChecklistItem
import app.ui.list.ListItem
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Provider of the checklist items.
 */
class ChecklistItemsProvider {

    /**
     * Build list of the checklist items.
     */
    fun buildChecklist(
        data: List<PostUpdateChecklistItem>
    ): List<ListItem> {
        // Mapping runs after toSet() and sorted(); each remaining item yields exactly one list entry.
        val checkListItems = data.toSet().sorted().map { item -> item.toChecklistItem() }

        // The header is always the first entry, so the result has one more entry than there are
        // distinct items. An empty input yields only the header.
        return mutableListOf<ListItem>(
            ListItem.Header(
                R.string.FOTA_LABEL_COMPLETE_POST_UPDATE,
                R.string.FOTA_LABEL_ACKNOWLEDGE_UPDATE
            )
        ).apply {
            addAll(checkListItems)
        }
    }

    /**
     * This when expression has no else branch, so it must cover every PostUpdateChecklistItem
     * value. A new value fails compilation until a mapping is added here.
     */
    private fun PostUpdateChecklistItem.toChecklistItem(): ListItem = when (this) {
        // The first four values map to ListItem.Content, each with an item id, an icon, a title
        // and a single body string.
        PostUpdateChecklistItem.CHECK_BASAL_BOLUS_SENSOR -> ListItem.Content(
            itemId = R.id.step_checklist_screen_check_bolus_settings,
            icon = R.drawable.pump_settings,
            title = R.string.FOTA_LABEL_POST_UPDATE_CHECK1,
            body = R.string.FOTA_TIP_POST_UPDATE_CHECK1
        )
        PostUpdateChecklistItem.CONFIRM_SMARTGUARD -> ListItem.Content(
            itemId = R.id.step_checklist_screen_confirm_smartguard,
            icon = R.drawable.pump_sensor_glucose,
            title = R.string.FOTA_LABEL_POST_UPDATE_CHECK2,
            body = R.string.FOTA_TIP_POST_UPDATE_CHECK2
        )
        PostUpdateChecklistItem.AUTOMODE_UNAVAILABLE -> ListItem.Content(
            itemId = R.id.step_checklist_screen_automode_unavailable,
            icon = R.drawable.pump_auto_mode_star,
            title = R.string.FOTA_LABEL_COMPLETE_INSTALL_CHECK3,
            body = R.string.FOTA_TIP_POST_UPDATE_CHECK3
        )
        PostUpdateChecklistItem.USE_SUSPEND_FEATURE -> ListItem.Content(
            itemId = R.id.step_checklist_screen_suspend_feature,
            icon = R.drawable.pump_reservoir_full,
            title = R.string.FOTA_LABEL_POST_UPDATE_CHECK4,
            body = R.string.FOTA_TIP_POST_UPDATE_CHECK4
        )
        // This is the only value shown as ListItem.ContentBullet, which carries two tip strings
        // instead of one body.
        PostUpdateChecklistItem.NEED_TO_RE_PAIR -> ListItem.ContentBullet(
            itemId = R.id.step_checklist_screen_need_to_repair,
            icon = R.drawable.pump_repair,
            title = R.string.FOTA_LABEL_POST_UPDATE_CHECK5,
            tip1 = R.string.FOTA_TIP_POST_UPDATE_CHECK5_TRANSMITTER,
            tip2 = R.string.FOTA_TIP_POST_UPDATE_CHECK5_BG_METER
        )
    }
}
