/*
 * Clamping and progression helpers for Int and Long. Each coerce function returns the value
 * unchanged when it is inside the bound and the bound otherwise. coerceIn also needs minimum ≤
 * maximum. downTo, step and until build their results through IntProgression.fromClosedRange or
 * IntRange.
 */
package ranges

/**
 * e.g. 3.coerceAtLeast(5) is 5, while 7.coerceAtLeast(5) stays 7.
 */
public fun Int.coerceAtLeast(minimumValue: Int) : Int {
    val res: Int;
    if (this < minimumValue) {
        res = minimumValue
    } else {
        res = this
    }
    return res
}

public fun Long.coerceAtLeast(minimumValue: Long) : Long {
    val res: Long;
    if (this < minimumValue) {
        res = minimumValue
    } else {
        res = this
    }
    return res
}

/**
 * e.g. 12.coerceAtMost(10) is 10, while 4 stays 4.
 */
public fun Int.coerceAtMost(maximumValue: Int) : Int {
    val res: Int;
    if (this > maximumValue) {
        res = maximumValue
    } else {
        res = this
    }
    return res
}

public fun Long.coerceAtMost(maximumValue: Long) : Long {
    val res: Long;
    if (this > maximumValue) {
        res = maximumValue
    } else {
        res = this
    }
    return res
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int) : Int {
    // Checked before clamping, so an inverted range throws even when the value lies between the
    // two limits.
    if (minimumValue > maximumValue) {
        throw IllegalArgumentException(
        "Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".")
    } else {
        val res: Int;
        // e.g. 12.coerceIn(0, 10) gives 10, -4 gives 0, and 6 stays 6.
        if (this < minimumValue) {
            res = minimumValue
        } else {
            if (this > maximumValue) {
                res = maximumValue
            } else {
                res = this
            }
        }
        return res
    }
}

public fun Int.downTo(to: Int) : IntProgression {
    // A step of -1 makes the progression run from this down toward to.
    return IntProgression.Companion.fromClosedRange(this, to, -1)
}

public fun IntProgression.step(step: Int) : IntProgression {
    // Zero or negative steps throw IllegalArgumentException before any progression is built.
    checkStepIsPositive(if (step > 0) true else false, step)
    return IntProgression.Companion.fromClosedRange(
    this.first,
    this.last,
    if (this.step > 0) step else -step
    )
}

public fun Int.until(to: Int) : IntRange {
    // to - 1 would overflow at Int.MIN_VALUE, and no Int lies below it, so the shared empty range
    // is returned.
    if (to <= Int.MIN_VALUE) {
        return ranges.IntRange.EMPTY
    } else {
        // The end is exclusive, e.g. 0.until(3) covers 0..2.
        return ranges.IntRange(this, to - 1)
    }
}
