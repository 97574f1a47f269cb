/*
 * Stores a comparable start and end as a ClosedRange with value equality. Every empty range equals
 * every other empty range, and the hash code matches that.
 */
package ranges

internal class ClosedRangeImpl<T : Comparable<T>>(override val start: T, override val endInclusive: T) : ClosedRange<T> {

    override fun equals(other: Any?) : Boolean {
        val res: Boolean;
        if (other is ClosedRangeImpl<*>) {
            // all empty ranges are equal to each other
            if (!this.isEmpty() || !other.isEmpty()) {
                // Reached when at least one side is non-empty; an empty and a non-empty range
                // always differ here, because their bounds cannot both match.
                if (this.start != other.start || this.endInclusive != other.endInclusive) {
                    res = false
                } else {
                    res = true
                }
            } else {
                res = true
            }
        } else {
            res = false
        }
        return res
    }
    override fun hashCode() : Int {
        // All empty ranges share -1 so that equal ranges hash alike, e.g. 5..1 and 9..2.
        if (this.isEmpty()) {
            return -1
        } else {
            return this.start.hashCode() * 31 + this.endInclusive.hashCode()
        }
    }
    /**
     * Bounds print as stored, so an empty range still shows something like 5..1.
     */
    override fun toString() : String {
        return this.start.toString() + ".." + this.endInclusive.toString()
    }
}
