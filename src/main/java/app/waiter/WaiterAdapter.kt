/*
 * Adapts a typed item adapter to ItemBinder by forwarding each bind call.
 */
package app.waiter

import app.holder.ItemViewHolder
import app.item.ItemAdapter
import app.item.ItemBinder

/**
 * Forwards [bind] to [delegate].
 */
internal class WaiterAdapter<T> : ItemBinder {

    /**
     * Must be assigned before the first bind, since reading an unset lateinit property throws.
     */
    lateinit var delegate: ItemAdapter<ElementResult<out T>>

    override fun bind(holder: ItemViewHolder<*>, index: Int) {
        delegate.bind(holder, index)
    }

}
