/*
 * Takes percent of count and truncates the result toward zero to a multiple of 0.1 (from 10 up),
 * 0.05, or 0.025 (below 1).
 */
@file:JvmName("PercentRounding")

package app.format

import kotlin.math.roundToInt

fun roundPercent(
    count: Float,
    percent: Float,
): Float {
    val delta = (count * percent) / 100

    val deltaScaled = delta.times(1000).roundToInt()
    val step = stepFor(delta)
    // For example, count 13 and percent 7 give 0.91, which scales to 910; subtracting 910 % 25
    // leaves 900, so the result is 0.9.
    var deltaScaledRoundedScaled = deltaScaled - deltaScaled % step
    return deltaScaledRoundedScaled / 1000f
}

// Rounding step in thousandths: coarser for larger values
private fun stepFor(delta: Float): Int =
    when {
        delta >= 10 -> 100
        delta < 1 -> 25
        else -> 50
    }
