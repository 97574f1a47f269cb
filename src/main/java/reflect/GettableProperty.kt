/*
 * A property without a receiver whose value is read by get() or by invoking it.
 */
package reflect

import kotlin.reflect.KProperty

interface GettableProperty<V : Any?> : KProperty<V>, () -> V {
    fun get(): V
}
