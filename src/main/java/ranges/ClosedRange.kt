/*
 * A range of comparable values, inclusive at both ends, that is empty when start exceeds
 * endInclusive.
 */
package ranges

interface ClosedRange<T : Comparable<T>> {
    public val start: T
    public val endInclusive: T

    public operator fun contains(value: T) : Boolean {
        return value >= this.start && value <= this.endInclusive
    }

    public fun isEmpty() : Boolean {
        return this.start > this.endInclusive
    }
}
