package qk

/**
 * Wraps the given enum values in an [a_2] list.
 */
fun <E : Enum<E>> a(entries: Array<E>): a_2<E> = c_2(entries)
