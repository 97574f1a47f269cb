package comparisons

/** A comparator that imposes the reverse of the _natural ordering_ on a collection of objects that implement
 * [Comparable] interface.
 */
@Suppress("UNCHECKED_CAST")
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {

    /**
     * Swapping the operands inverts the natural comparison, and reversed() returns the natural
     * singleton.
     */
    public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return (b).compareTo(a)
    }

    public override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator
}
