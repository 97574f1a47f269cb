package comparisons

/** A comparator that imposes the _natural ordering_ on a collection of objects that implement the
 * [Comparable] interface.
 */
@Suppress("UNCHECKED_CAST")
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    public override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return (a).compareTo(b)
    }

    /**
     * Reversing returns the shared reverse singleton, so reversing twice gives back this same
     * object.
     */
    public override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
