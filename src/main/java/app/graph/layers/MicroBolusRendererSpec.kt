package app.graph.layers

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Micro bolus renderer settings. offsetDp is the band above the draw port (the dot radius);
 * maxValueMgDl caps a point's value (the max auto basal rate) and maps it to minThicknessDp;
 * a bar spans durationMillis; bars shade from gradientStartColor to color.
 */
data class MicroBolusRendererSpec(
    @ColorInt val color: Int,
    @ColorInt val gradientStartColor: Int,
    val offsetDp: Float,
    val maxValueMgDl: Float,
    val minThicknessDp: Float,
    val durationMillis: Long
) {
    fun toBuilder(): Builder = Builder(this)

    class Builder {
        @ColorInt
        private var color = DEFAULT_COLOR
        @ColorInt
        private var gradientStartColor = DEFAULT_COLOR
        private var offsetDp = 2f
        private var maxValueMgDl = 10f
        private var minThicknessDp = 20f
        // Micro boluses come every five minutes.
        private var durationMillis = 5 * 60 * 1000L

        constructor()

        constructor(origin: MicroBolusRendererSpec) : this() {
            color = origin.color
            gradientStartColor = origin.gradientStartColor
            offsetDp = origin.offsetDp
            maxValueMgDl = origin.maxValueMgDl
            minThicknessDp = origin.minThicknessDp
            durationMillis = origin.durationMillis
        }

        fun dotRadius(dotRadiusDp: Float) = apply { offsetDp = dotRadiusDp }

        fun barColor(@ColorInt barColor: Int) = apply { color = barColor }

        fun maxGradientColor(@ColorInt maxGradientColor: Int) = apply { gradientStartColor = maxGradientColor }

        fun maxAutoBasalRate(maxAutoBasalRate: Float) = apply { maxValueMgDl = maxAutoBasalRate }

        fun build() = MicroBolusRendererSpec(color, gradientStartColor, offsetDp, maxValueMgDl, minThicknessDp, durationMillis)
    }

    companion object {
        @ColorInt
        private val DEFAULT_COLOR: Int = Color.parseColor("#00B4DC")

        @JvmStatic
        fun getDefault() = Builder().build()
    }
}
