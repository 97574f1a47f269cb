/*
 * Draws each micro bolus point as a filled circle at its event time, along the upper edge of the
 * draw port that the base class passes in.
 */
package app.graph.layers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.chart2.DataPoint
import app.chart2.EventGroup
import app.ruler.GraphRuler

/**
 * Draws micro bolus events as dots along the top of the draw port.
 */
class MicroBolusDotRenderer(density: Float, spec: MicroBolusRendererSpec) :
    MicroBolusRenderer(density, spec) {

    /**
     * The base passes a port whose top sits offsetPx above the real one, so centerY = that top +
     * radius lands on the real top edge, with the dot's upper half in the added strip.
     */
    private val dotRadiusPx = offsetPx

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.color = spec.color
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun drawDot(canvas: Canvas, graphRuler: GraphRuler, point: DataPoint, drawPort: Rect) {
        val centerX = graphRuler.timeToX(point.horizontalPosition).toFloat()
        val centerY = drawPort.top + dotRadiusPx
        canvas.drawCircle(centerX, centerY, dotRadiusPx, paint)
    }

    override fun drawDataSet(
        canvas: Canvas,
        graphRuler: GraphRuler,
        dataSet: EventGroup,
        drawPort: Rect
    ) {
        val dataPoints = dataSet.points
        for (point in dataPoints) {
            drawDot(canvas, graphRuler, point, drawPort)
        }
    }
}
