/*
 * Draws the points of one event type as a shadowed line, with dots at segment ends and a marker on
 * the newest point. Each draw call first sizes the line and marker from the visible time span and
 * stores them in fields. Then, for each point list, it clips the canvas and calls
 * drawLineSegments, drawPoint and drawHighlight, which read those fields.
 */
package app.graph.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import app.chart2.DataPoint
import app.chart2.DataRange
import app.chart2.EventGroup
import app.chart2.GraphEventType
import app.ruler.GraphRuler
import com.pririrex.graph.GraphView
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Generic renderer to render a continuous data line.
 *
 * @param density screen density
 * @param color color of rendering line
 * @param dataSetType line data type
 * @param minWidth line width when a 24 hour range is shown
 * @param maxWidth line width when a 1 hour range is shown
 * @param shadowRadius shadow radius
 * @param minRadius outer highlight radius when a 24 hour range is shown
 * @param maxRadius outer highlight radius when a 1 hour range is shown
 */
open class GraphLineRenderer (
    density: Float,
    private val color: Int,
    private val dataSetType: GraphEventType,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val shadowRadius: Float,
    private val minRadius: Float,
    private val maxRadius: Float
) : AbstractRenderer(density) {

    /**
     * Stroke width in pixels, set on each draw; it is also the dot radius and the vertical clamp
     * margin for dots.
     */
    private var lineWidth: Float = 0f

    /**
     * The verticalOffset converted to milliseconds on the x axis, so that a marker centered just
     * outside the range is still drawn.
     */
    private var markerSpan: Long = 0

    /**
     * Marker radius in pixels: the line width plus the outer radius, recomputed on each draw.
     */
    private var verticalOffset = 0f

    private val linePaint = Paint()

    private val pointPaint = Paint()

    private val borderPaint = Paint()

    private val innerPaint = Paint()

    private val pathPaint = Paint()

    private val path = Path()

    init {
        with(pathPaint) {
            color = this@GraphLineRenderer.color
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        with (pointPaint) {
            color = this@GraphLineRenderer.color
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(borderPaint) {
            color = Color.BLACK
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(innerPaint) {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        with(linePaint) {
            color = Color.BLACK
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Linear in whole hours, from min at 24 hours to max at 1 hour, then scaled by density. With
     * min 2, max 4 and a 12 hour range: 2 + 12 × 2/23 ≈ 3.04. A range under an hour gives slightly
     * more than max; a range over 24 hours goes below min.
     */
    private fun interpolateWidth(min: Float, max: Float, time: Long): Float {
        val hours = TimeUnit.MILLISECONDS.toHours(time)
        val range24 = 24 - hours
        val step = (max - min) / 23
        val width = min + range24 * step
        return width * density
    }

    /**
     * @return the desired line width for the given [time] range
     */
    fun lineWidthFor(time: Long) = interpolateWidth(minWidth, maxWidth, time)

    /**
     * @return the desired point radius for the given [time] range
     */
    fun outerRadiusFor(time: Long) =interpolateWidth(minRadius, maxRadius, time)

    /**
     * Override this to customize how points are drawn.
     * The default implementation renders points that are within the [dataRange]
     */
    open fun drawPoint(canvas: Canvas, ruler: GraphRuler, point: DataPoint, dataRange: DataRange, drawPort: Rect) {
        // Skips points outside the range; y is clamped so the dot stays inside drawPort
        // vertically.
        if (dataRange.contains(point.horizontalPosition)) {
            canvas.drawCircle(ruler.timeToX(point.horizontalPosition).toFloat(),
                min(max(ruler.valueToY(point.verticalPosition).toFloat(), drawPort.top + lineWidth), drawPort.bottom - lineWidth), lineWidth, pointPaint)
        }
    }

    private fun drawHighlight(canvas: Canvas, ruler: GraphRuler, point: DataPoint, dataRange: DataRange, drawPort: Rect) {
        // Draws when either edge of the marker falls in the range, so a partly visible marker
        // still appears.
        if (dataRange.contains(point.horizontalPosition - markerSpan) || dataRange.contains(point.horizontalPosition + markerSpan)) {
            borderPaint.strokeWidth = lineWidth
            val outerRadius = lineWidth + outerRadiusFor(dataRange.length)
            innerPaint.strokeWidth = outerRadius
            val x = ruler.timeToX(point.horizontalPosition).toFloat()
            val y = min(max(ruler.valueToY(point.verticalPosition).toFloat(), drawPort.top + verticalOffset), drawPort.bottom - verticalOffset)
            // Draws the white outer disc first, then the black center over it.
            canvas.drawCircle(x, y, outerRadius, innerPaint)
            canvas.drawCircle(x, y, lineWidth, borderPaint)
        }
    }

    private fun drawLineSegments(canvas: Canvas, ruler: GraphRuler, set: List<DataPoint>, dataRange: DataRange, drawPort: Rect) {
        // A single point forms no line; draw gives it a dot instead.
        if (set.size < 2) {
            return
        }

        path.reset()

        val pathElements = mutableListOf<DataPoint>()

        set.fold(null as DataPoint?) { previousPoint, item ->
            // Stop and restart the path if we have a gap in our dataset
            if (previousPoint != null) {
                val timeDiff = abs(item.horizontalPosition - previousPoint.horizontalPosition)
                // A gap of 8 minutes or more strokes the current segment, starts a new path and
                // puts a dot on the segment's last point. Points at 0, 5 and 20 minutes give two
                // segments: 0 to 5, and 20 alone.
                if (timeDiff >= gapThresholdMillis && !path.isEmpty) {
                    strokePath(canvas, path)
                    path.reset()
                    drawPoint(canvas, ruler, previousPoint, dataRange, drawPort)
                }
            }

            val x = ruler.timeToX(item.horizontalPosition).toFloat()
            val y = ruler.valueToY(item.verticalPosition).toFloat()

            // Clamp our y position to our desired max value
            val clampedY = min(y, drawPort.bottom - lineWidth)

            // Each segment's first point opens the path and is saved so it gets a dot after
            // stroking; only the bottom edge is clamped here.
            if (path.isEmpty) {
                pathElements.add(item)
                path.moveTo(x, clampedY)
            } else {
                path.lineTo(x, clampedY)
            }

            item
        }

        strokePath(canvas, path)

        pathElements.forEach { point ->
            drawPoint(canvas, ruler, point, dataRange, drawPort)
        }
    }

    /**
     * Draws the black shadowed line first, then the colored line over it.
     */
    private fun strokePath(canvas: Canvas, path: Path) {
        canvas.drawPath(path, linePaint)
        canvas.drawPath(path, pathPaint)
    }

    private fun setLineWidth(width: Float) {
        pathPaint.strokeWidth = width
        pathPaint.pathEffect = CornerPathEffect(width)
        lineWidth = width
    }

    private fun setShadowWidth(width: Float) {
        linePaint.strokeWidth = width
        linePaint.pathEffect = CornerPathEffect(width)
        linePaint.setShadowLayer(shadowRadius, width, width, Color.BLACK)
    }

    override fun draw(
            graphView: GraphView,
            canvas: Canvas,
            graphRuler: GraphRuler,
            viewPort: Rect,
            drawPort: Rect,
            graphData: List<EventGroup>
    ) {
        val visibleRange = graphView.dataRange

        // This must come before verticalOffset, which reads the field set by setLineWidth, not
        // this local.
        val lineWidth = lineWidthFor(visibleRange.length)
        setLineWidth(lineWidth)
        setShadowWidth(lineWidth)
        verticalOffset = this.lineWidth + outerRadiusFor(visibleRange.length)
        markerSpan = graphRuler.xToTime(verticalOffset) - graphRuler.xToTime(0f)

        val totalAdditionalHeightBelowBottomHorizontalLinePx =
            graphView.getTotalAdditionalHeightBelowBottomHorizontalLinePx()

        // Grows drawPort upward by the marker radius and downward by the view's extra bottom
        // height, so dots and the marker are not clipped.
        val highlightRect = Rect(drawPort.left, (drawPort.top - verticalOffset).toInt(),
            drawPort.right,
            drawPort.bottom + totalAdditionalHeightBelowBottomHorizontalLinePx)

        // Each group of this type that has points becomes a separate line.
        val sets = filterGroups(graphData, setOf(dataSetType))
          .filter { group -> group.points.isNotEmpty() }
            .map { it.points }

        sets.forEachIndexed { i, set ->
            val clipRect = graphRuler.clipToRange(highlightRect, visibleRange)
            canvas.save()
            canvas.clipRect(clipRect)

            val last = set.last()
            val numLines = set.size

            // Single-point sets skip the line and get only the first-point dot.
            if (numLines > 1) {
                drawLineSegments(canvas, graphRuler, set, visibleRange, highlightRect)
                drawPoint(canvas, graphRuler, last, visibleRange, highlightRect)
            }

            val first = set.first()
            drawPoint(canvas, graphRuler, first, visibleRange, highlightRect)

            // Only the last set is highlighted, and only when its last point is within 8 minutes
            // of the view's maximum range limit or past it.
            val lastPoint = i == sets.lastIndex
            val shouldDrawHighlight = lastPoint &&
                (graphView.maxHorizontalRangeLimit - last.horizontalPosition <= edgeMarginMillis)

            if (shouldDrawHighlight) {
                drawHighlight(canvas, graphRuler, last, visibleRange, highlightRect)
            }

            canvas.restore()
        }
    }

    companion object {
        /**
         * Gap between points at or above which the line breaks.
         */
        private val gapThresholdMillis = TimeUnit.MINUTES.toMillis(8)
        private val edgeMarginMillis = TimeUnit.MINUTES.toMillis(8)
    }
}
