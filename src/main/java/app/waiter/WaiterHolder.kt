/*
 * Wraps an ItemBinder, exposed to Java as a plain field, with a readable toString.
 */
package app.waiter

import app.item.ItemBinder

internal class WaiterHolder(@JvmField val waiter: ItemBinder) {

    override fun toString() = "WaiterEB($waiter)"

}
