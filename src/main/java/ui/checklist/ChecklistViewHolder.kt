/*
 * Row holders for the checklist: two checkable kinds and a header. Each checkable holder installs
 * its click listener once, when it is created. On a click it passes its current adapter position
 * to the listener and writes the returned boolean to its checkbox. bind fills the views from an
 * item, including the checkbox from the item's checked flag, so a recycled holder shows the state
 * of whichever item it is bound to.
 */
package ui.checklist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.ListItem as ChecklistItem
import ui.fota.binding.ChecklistItemBinding
import ui.fota.binding.ItemChecklistContentBulletBinding
import ui.fota.binding.SoftwareUpdateTitleBinding

sealed class ChecklistViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    data class ChecklistContentViewHolder(private val view: View, private val onItemClickListener: (Int) -> Boolean) : ChecklistViewHolder(view) {
        private val binding =
            ChecklistItemBinding.bind(view)

        init {
            // The listener is set here rather than in bind, so rebinding never stacks listeners.
            // The position is read at click time, so it follows the item the holder currently
            // shows.
            binding.root.setOnClickListener {
                handleItemClick(it)
            }
        }

        private fun handleItemClick(view: View) {
            // The listener toggles the item and returns its new state. The holder applies that
            // state to the checkbox itself, because the adapter does not rebind after a click.
            val isChecked = onItemClickListener.invoke(bindingAdapterPosition)
            setChecked(isChecked)
        }

        private fun setChecked(isChecked: Boolean) {
            binding.checkBoxChecklistItem.isChecked = isChecked
        }

        fun bind(item: ChecklistItem.Content) = with(binding) {
            // The root view id comes from the item, so each bound row carries its item's id.
            root.id = item.itemId
            imageViewChecklistItemIcon.setImageResource(item.icon)
            textViewChecklistItemTitle.setText(item.title)
            textViewChecklistItemBody.setText(item.body)
            checkBoxChecklistItem.isChecked = item.checked
        }
    }

    data class ChecklistContentBulletViewHolder(private val view: View, private val onItemClickListener: (Int) -> Boolean) : ChecklistViewHolder(view) {
        private val binding =
            ItemChecklistContentBulletBinding.bind(view)

        init {
            binding.root.setOnClickListener {
                handleItemClick(it)
            }
        }

        private fun handleItemClick(view: View) {
            val isChecked = onItemClickListener.invoke(bindingAdapterPosition)
            setChecked(isChecked)
        }

        private fun setChecked(isChecked: Boolean) {
            binding.checkBox.isChecked = isChecked
        }

        /**
         * Works like the content bind, but with two tip texts in place of a single body.
         */
        fun bind(item: ChecklistItem.ContentBullet) = with(binding) {
            root.id = item.itemId
            icon.setImageResource(item.icon)
            titleText.setText(item.title)
            firstText.setText(item.tip1)
            secondText.setText(item.tip2)
            checkBox.isChecked = item.checked
        }
    }

    /**
     * Headers get no click listener, so they never call the adapter's toggle and never change the
     * counts.
     */
    class ChecklistHeaderViewHolder(view: View) : ChecklistViewHolder(view) {
        private val binding = SoftwareUpdateTitleBinding.bind(view)

        fun bind(item: ChecklistItem.Header) = with(binding) {
            screenTitleText.setText(item.title)
            acknowledgeTitleText.setText(item.acknowledgeTitle)
        }
    }
}
