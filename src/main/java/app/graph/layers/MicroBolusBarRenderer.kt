/*
 * Draws each micro bolus point as a bar from the zero-value line, spanning its event time plus
 * spec.durationMillis, with a height proportional to its value and capped. A vertical gradient
 * shader on the shared paint is cached with the pixel rows it was built for, and it is rebuilt
 * whenever updateScale resets it or the ruler moves those rows.
 */
package app.graph.layers

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import app.chart2.DataPoint
import app.chart2.EventGroup
import app.ruler.GraphRuler
import kotlin.math.min

/**
 * Draws micro bolus events as gradient-filled bars.
 */
class MicroBolusBarRenderer(density: Float, spec: MicroBolusRendererSpec) :
    MicroBolusRenderer(density, spec) {

    /**
     * Factor turning a point's value into bar height; for example, minThicknessDp 4 and
     * maxValueMgDl 200 give 0.02.
     */
    private var thicknessScale = 0f
    private var minThicknessDp = 0f
    private var gradientApplied = false
    private var gradientTopY = Float.NaN
    private var gradientBottomY = Float.NaN

    init {
        updateScale()
    }

    /**
     * With a scale of 0.02, a value of 150 gives 3, and 300 is capped at 200 to give 4, so the cap
     * makes minThicknessDp the greatest height.
     */
    fun barHeight(dataPoint: DataPoint): Float =
        min(dataPoint.verticalPosition, spec.maxValueMgDl) * thicknessScale

    private fun drawBar(canvas: Canvas, graphRuler: GraphRuler, point: DataPoint) {
        val left = graphRuler.timeToX(point.horizontalPosition).toFloat()
        val right = graphRuler.timeToX(point.horizontalPosition + spec.durationMillis).toFloat()
        val baseline = graphRuler.valueOffsetToY(0F).toFloat()
        val height = graphRuler.valueOffsetToY(barHeight(point)).toFloat()

        canvas.drawRect(RectF(left, baseline, right, height), paint)
    }

    private fun updateScale() {
        minThicknessDp = spec.minThicknessDp
        thicknessScale = minThicknessDp / spec.maxValueMgDl
        gradientApplied = false
        initPaint()
    }

    private fun ensureGradient(graphRuler: GraphRuler) {
        // Rebuilt when the spec or the ruler geometry changes; otherwise the same shader is reused.
        val topY = graphRuler.valueOffsetToY(0F).toFloat()
        val bottomY = graphRuler.valueOffsetToY(spec.maxValueMgDl * thicknessScale).toFloat()
        // A moved baseline row or full-height row means the cached shader no longer lines up with
        // the bars.
        if (!gradientApplied || topY != gradientTopY || bottomY != gradientBottomY) {
            paint.shader = LinearGradient(
                0F,
                topY,
                0F,
                bottomY,
                intArrayOf(spec.gradientStartColor, spec.color),
                null,
                Shader.TileMode.CLAMP
            )
            gradientTopY = topY
            gradientBottomY = bottomY
            gradientApplied = true
        }
    }

    private fun initPaint() {
        paint.style = Paint.Style.FILL
    }

    override fun drawDataSet(
        canvas: Canvas,
        graphRuler: GraphRuler,
        dataSet: EventGroup,
        drawPort: Rect
    ) {
        // Runs before the empty check, so the shader is set even for empty sets.
        ensureGradient(graphRuler)

        if (dataSet.points.isEmpty()) return
        val dataPoints = dataSet.points
        for (point in dataPoints) {
            drawBar(canvas, graphRuler, point)
        }
    }

    /**
     * Resetting through updateScale forces the gradient to rebuild on the next draw with the new
     * colors.
     */
    fun updateSpec(spec: MicroBolusRendererSpec) {
        this.spec = spec
        updateScale()
    }
}
