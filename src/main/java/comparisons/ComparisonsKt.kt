package comparisons

/**
 * Orders null before any non-null value; two nulls compare equal.
 */
public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) return 0 // also matches if both are null
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}

/**
 * Returns a [Comparator] that imposes the _natural ordering_ on a collection of objects that implement the
 * [Comparable] interface.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>
