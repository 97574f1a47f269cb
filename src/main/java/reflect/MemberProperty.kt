/*
 * A property read from a receiver T by get, by invocation, or through a named accessor.
 */
package reflect

import kotlin.reflect.KProperty

interface MemberProperty<T : Any?, V : Any?> : KProperty<V>, (T) -> V {
    fun get(receiver: T): V
    fun getAccessor(): MemberAccessor<T, V>

    interface MemberAccessor<T : Any?, V : Any?> : NamedProperty<V>, (T) -> V
}
