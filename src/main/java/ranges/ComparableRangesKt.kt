/*
 * Builds ranges of comparable values and rejects progression steps that are not positive.
 */
package ranges

internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: " + step + ".")
    }
}

public fun <T : Comparable<T>> T.rangeTo(that: T) : ClosedRange<T> {
    return ClosedRangeImpl(this, that)
}
