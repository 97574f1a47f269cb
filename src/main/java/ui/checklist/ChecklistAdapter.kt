/*
 * Shows a checklist of header, content and bulleted-content rows in a RecyclerView and tracks how
 * many checkable rows are ticked. setItems replaces the whole list, recounts the rows and triggers
 * a full rebind. Each row kind maps to its own view type, layout and holder. The two content
 * holders get onItemClickListener, which toggles the item, recounts and returns the new checked
 * state for the holder to draw. After every recount, onItemsCheckedAction receives whether all
 * checkable rows are checked, how many are checked, and how many there are.
 */
package ui.checklist

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pririrex.diabetes.minimedmobile.us.R
import app.ui.list.ListItem as ChecklistItem

class ChecklistAdapter(
    context: Context,
    private val onItemsCheckedAction: (Boolean, Int, Int) -> Unit
) : RecyclerView.Adapter<ChecklistViewHolder>() {

    /**
     * This is the adapter's own list. setItems clears it and copies the elements in, so the
     * caller's list object is not kept.
     */
    private val items = mutableListOf<ChecklistItem>()

    private val inflater = LayoutInflater.from(context)
    /**
     * allItemsChecked and the two counts below are written only by updateCheckedState.
     */
    private var allItemsChecked: Boolean = false
    private var toggleableCount: Int = 0
    private var checkedToggleableCount: Int = 0

    /**
     * Assumes the item at the clicked position is Checkable, and the cast throws if it is not. The
     * item is changed in place and no notify call follows, so the clicked holder must update its
     * own checkbox from the returned value.
     */
    private val onItemClickListener: (Int) -> Boolean = { position ->
        val item = getItem(position) as ChecklistItem.Checkable
        item.toggle()
        updateCheckedState()
        item.isChecked
    }

    /**
     * The list is still empty at this point, so onItemsCheckedAction is called during construction
     * with (true, 0, 0).
     */
    init {
        updateCheckedState()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ChecklistItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The recount runs before the notify call, so the callback sees the new list's counts.
        updateCheckedState()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * View types are enum ordinals. onCreateViewHolder matches against the same ordinals, so the
     * two stay in step as long as both use ChecklistItemType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ChecklistItem.Header -> ChecklistItemType.HEADER.ordinal
            is ChecklistItem.Content -> ChecklistItemType.CONTENT.ordinal
            is ChecklistItem.ContentBullet -> ChecklistItemType.CONTENT_BULLET.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChecklistViewHolder {
        return when (viewType) {
            ChecklistItemType.HEADER.ordinal -> {
                ChecklistViewHolder.ChecklistHeaderViewHolder(
                    inflater.inflate(
                        R.layout.item_checklist_header,
                        parent,
                        false
                    )
                )
            }

            ChecklistItemType.CONTENT.ordinal -> {
                ChecklistViewHolder.ChecklistContentViewHolder(
                    inflater.inflate(
                        R.layout.item_checklist,
                        parent,
                        false
                    ), onItemClickListener
                )
            }

            ChecklistItemType.CONTENT_BULLET.ordinal -> {
                ChecklistViewHolder.ChecklistContentBulletViewHolder(
                    inflater.inflate(
                        R.layout.item_checklist_content_bullet,
                        parent,
                        false
                    ), onItemClickListener
                )
            }

            else -> {
                // This is reached only for a view type that getItemViewType never produces.
                error("Unexpected view type : $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ChecklistViewHolder, position: Int) {
        // The holder class was chosen from this position's view type, so each cast below matches
        // the item at that position.
        when (holder) {
            is ChecklistViewHolder.ChecklistContentViewHolder -> {
                val contentItem = getItem(position) as ChecklistItem.Content
                holder.bind(contentItem)
            }

            is ChecklistViewHolder.ChecklistContentBulletViewHolder -> {
                val contentBulletItem = getItem(position) as ChecklistItem.ContentBullet
                holder.bind(contentBulletItem)
            }

            is ChecklistViewHolder.ChecklistHeaderViewHolder -> {
                val contentItem = getItem(position) as ChecklistItem.Header
                holder.bind(contentItem)
            }
        }
    }

    private fun getItem(position: Int): ChecklistItem {
        return items[position]
    }

    // Recounts the toggleable items and reports whether all of them are checked.
    private fun updateCheckedState() {
        val toggleableItems =
            items.filterIsInstance<ChecklistItem.Checkable>()
        toggleableCount = toggleableItems.size
        checkedToggleableCount = toggleableItems.count { it.isChecked }
        // Example: three checkable items with two checked reports (false, 2, 3). With no checkable
        // items, the else branch reports (true, 0, 0), so an empty or header-only list counts as
        // all checked.
        if (toggleableItems.isNotEmpty()) {
            // The loop stops at the first unchecked item, reports false and returns, so the
            // callback fires exactly once per call.
            toggleableItems.forEach {
                val checked = it.isChecked
                if (!checked) {
                    allItemsChecked = checked
                    onItemsCheckedAction(allItemsChecked, checkedToggleableCount, toggleableCount)
                    return
                }
            }
            allItemsChecked = true
            onItemsCheckedAction(allItemsChecked, checkedToggleableCount, toggleableCount)
        } else {
            allItemsChecked = true
            onItemsCheckedAction(allItemsChecked, checkedToggleableCount, toggleableCount)
        }
    }

    private enum class ChecklistItemType {
        HEADER,
        CONTENT,
        CONTENT_BULLET
    }
}
