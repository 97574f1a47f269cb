package app.item

import app.holder.ItemViewHolder

/**
 * Binds the item at an index to a holder.
 */
interface ItemBinder {

    fun bind(holder: ItemViewHolder<*>, index: Int)

}
