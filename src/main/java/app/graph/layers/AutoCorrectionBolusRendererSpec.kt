/*
 * Holds the immutable colors, thickness ranges, height scaling and offset that
 * AutoCorrectionBolusRenderer reads, with a Builder that starts from fixed defaults or from an
 * existing spec. toBuilder copies every field into a Builder so callers can change a few values
 * and build a new spec, which the renderer then takes through setSpec.
 */
package app.graph.layers

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The renderer interpolates barMin/MaxThicknessDp into the inner width and
 * barOutlineMin/MaxThicknessDp into the border width, from the max at 1 hour to the min at 24
 * hours; userMaxBolusAmount is the amount reaching the log-scaled height of 40, and
 * maxMicroBolusBarHeightMgDl is the height of the smallest bar.
 */
data class AutoCorrectionBolusRendererSpec(
    @ColorInt val barColor: Int,
    @ColorInt val outlineColor: Int,
    val barMinThicknessDp: Float,
    val barMaxThicknessDp: Float,
    val barOutlineMinThicknessDp: Float,
    val barOutlineMaxThicknessDp: Float,
    val userMaxBolusAmount: Float,
    val maxMicroBolusBarHeightMgDl: Float,
    val additionalOffsetDp: Float
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder {
        @ColorInt
        private var barColor = getDefaultBarColor()
        @ColorInt
        private var outlineColor = getDefaultOutlineColor()
        // These defaults apply when a Builder starts empty; the copy constructor overwrites all
        // nine fields.
        private var barMinThicknessDp = 2f
        private var barMaxThicknessDp = 6f
        private var barOutlineMinThicknessDp = 0.5f
        private var barOutlineMaxThicknessDp = 1f
        private var userMaxBolusAmount = 10f
        private var maxMicroBolusBarHeightMgDl = 20f
        private var additionalOffsetDp = 2f

        constructor()

        // Delegates to the no-arg constructor first, so the defaults are set and then replaced
        // field by field.
        constructor(origin: AutoCorrectionBolusRendererSpec) : this() {
            barColor = origin.barColor
            outlineColor = origin.outlineColor
            barMinThicknessDp = origin.barMinThicknessDp
            barMaxThicknessDp = origin.barMaxThicknessDp
            barOutlineMinThicknessDp = origin.barOutlineMinThicknessDp
            barOutlineMaxThicknessDp = origin.barOutlineMaxThicknessDp
            userMaxBolusAmount = origin.userMaxBolusAmount
            maxMicroBolusBarHeightMgDl = origin.maxMicroBolusBarHeightMgDl
            additionalOffsetDp = origin.additionalOffsetDp
        }

        // Setters return the Builder through apply so calls can chain.
        fun barColor(@ColorInt barColor: Int) = apply {
            this.barColor = barColor
        }

        fun outlineColor(@ColorInt outlineColor: Int) = apply {
            this.outlineColor = outlineColor
        }

        fun barMinThicknessDp(barMinThicknessDp: Float) = apply {
            this.barMinThicknessDp = barMinThicknessDp
        }

        fun barMaxThicknessDp(barMaxThicknessDp: Float) = apply {
            this.barMaxThicknessDp = barMaxThicknessDp
        }

        fun barOutlineMinThicknessDp(barOutlineMinThicknessDp: Float) = apply {
            this.barOutlineMinThicknessDp = barOutlineMinThicknessDp
        }

        fun barOutlineMaxThicknessDp(barOutlineMaxThicknessDp: Float) = apply {
            this.barOutlineMaxThicknessDp = barOutlineMaxThicknessDp
        }

        fun userMaxBolusAmount(userMaxBolusAmount: Float) = apply {
            this.userMaxBolusAmount = userMaxBolusAmount
        }

        fun maxMicroBolusBarHeightMgDl(maxMicroBolusBarHeightMgDl: Float) = apply {
            this.maxMicroBolusBarHeightMgDl = maxMicroBolusBarHeightMgDl
        }

        fun additionalOffsetDp(additionalOffsetDp: Float) = apply {
            this.additionalOffsetDp = additionalOffsetDp
        }

        // Values pass unchecked into the constructor, in declaration order.
        fun build() = AutoCorrectionBolusRendererSpec(
            barColor,
            outlineColor,
            barMinThicknessDp,
            barMaxThicknessDp,
            barOutlineMinThicknessDp,
            barOutlineMaxThicknessDp,
            userMaxBolusAmount,
            maxMicroBolusBarHeightMgDl,
            additionalOffsetDp
        )
    }

    companion object {
        @ColorInt
        private val DEFAULT_BAR_COLOR: Int = Color.parseColor("#00B4DC")

        @ColorInt
        private val DEFAULT_OUTLINE_COLOR: Int = Color.parseColor("#080808")

        fun getDefaultBarColor() = DEFAULT_BAR_COLOR

        fun getDefaultOutlineColor() = DEFAULT_OUTLINE_COLOR

        fun newBuilder() = Builder()

        @JvmStatic
        fun createDefault() = newBuilder().build()
    }
}
