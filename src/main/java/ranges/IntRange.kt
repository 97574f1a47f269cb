/*
 * An integer progression with step 1 that is also a ClosedRange, reading its bounds from the
 * progression's first and last. All empty ranges are equal, and each hashes to -1 to agree with
 * that. EMPTY, 1..0, is the shared empty instance.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    
    public override val start: Int
        get() = this.first
    public override val endInclusive: Int
        get() = this.last
    
    /**
     * Compares the bounds directly as ints instead of using the Comparable default from
     * ClosedRange.
     */
    override fun contains(value: Int) : Boolean {
        return this.first <= value && value <= this.last
    }
    override fun equals(other: Any?) : Boolean {
        val res: Boolean;
        if (other is ranges.IntRange) {
            // all empty ranges are equal to each other
            if (!this.isEmpty() || !other.isEmpty()) {
                if (this.first != other.first || this.last != other.last) {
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
    override fun hashCode(): Int {
        if (this.isEmpty()) {
            return -1
        } else {
            // e.g. 2..5 hashes to 2*31+5 = 67; large values simply wrap on Int overflow.
            return this.first * 31 + this.last
        }
    }
    
    public override fun isEmpty() : Boolean {
        return this.first > this.last
    }
    
    public override fun toString() : String {
        // Empty ranges print their raw bounds, so EMPTY shows 1..0.
        return this.first.toString() + ".." + this.last
    }
    
    companion object {
        val EMPTY: ranges.IntRange = ranges.IntRange(1, 0)
    }
}
