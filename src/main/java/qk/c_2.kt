package qk

import java.io.Serializable
import kotlin.collections.AbstractList

/**
 * Read-only list over enum values; lookups go by ordinal, so entries must be in ordinal order.
 */
internal class c_2<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), a_2<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        AbstractList.b(index, entries.size)
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Check by identity at the element's ordinal: no two values of an enum share an ordinal
        return entries.getOrNull(element.ordinal) === element
    }

    /**
     * Returns index of the [element] in this enum class or `-1` if there's no such element in this enum class.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Returns index of the [element] in this enum class or `-1` if there's no such element in this enum class.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
