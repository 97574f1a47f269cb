/*
 * Draws each delivered auto-correction bolus with a nonzero fast amount as a narrow bar centered
 * on its event time, with a height log-scaled from the amount. draw filters the auto-correction
 * groups, sizes both paints from the visible time span, clips to a draw port raised by
 * additionalOffsetDp, and paints every bar as an outer rectangle with barPaint and an inset one
 * with outlinePaint. The paint widths are shared state, so applyStrokeWidths must run before
 * computeBarBounds and insetOutline read them.
 */
package app.graph.layers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.annotation.VisibleForTesting
import app.chart2.DataPoint
import app.chart2.DataRange
import app.chart2.EventGroup
import app.chart2.GraphEventType
import app.graph.overlay.AbstractRenderer
import app.ruler.GraphRuler
import com.pririrex.graph.GraphView
import com.pririrex.minimed.bl.dataprovider.model.event.BolusEventParam
import com.pririrex.minimed.bl.dataprovider.model.event.Event
import java.util.concurrent.TimeUnit
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

/**
 * Draws delivered auto-correction bolus events as outlined bars.
 */
class AutoCorrectionBolusRenderer(
    density: Float,
    private var spec: AutoCorrectionBolusRendererSpec
) : AbstractRenderer(density) {

    /**
     * Fills the inner rectangle with spec.barColor; its strokeWidth, taken from the bar thickness
     * range, is the inner width and never strokes anything since the style is FILL.
     */
    private val outlinePaint: Paint = Paint()
    /**
     * Fills the outer rectangle with spec.outlineColor; its strokeWidth, taken from the outline
     * thickness range, is the border left visible on each side.
     */
    private val barPaint: Paint = Paint()

    init {
        initPaints()
    }

    // Interpolates from max (1 hour range) down to min (24 hour range), scaled to pixels.
    private fun computeStrokeWidth(minWidthDp: Float, maxWidthDp: Float, duration: Long): Float =
        (minWidthDp + (24 - TimeUnit.MILLISECONDS.toHours(duration)) * ((maxWidthDp - minWidthDp) / 23)) * density

    private fun applyStrokeWidths(dataRange: DataRange) {
        // toHours truncates and nothing is clamped: with 2..6 dp a 12 hour range gives 2 + 12 * 4
        // / 23 ≈ 4.09 dp, 90 minutes counts as 1 hour, and spans past 24 hours fall below the
        // minimum.
        barPaint.strokeWidth = computeStrokeWidth(
            spec.barOutlineMinThicknessDp,
            spec.barOutlineMaxThicknessDp,
            dataRange.length
        )
        outlinePaint.strokeWidth = computeStrokeWidth(
            spec.barMinThicknessDp,
            spec.barMaxThicknessDp,
            dataRange.length
        )
    }

    private fun initPaints() {
        outlinePaint.color = spec.barColor
        outlinePaint.isAntiAlias = true
        outlinePaint.style = Paint.Style.FILL

        barPaint.color = spec.outlineColor
        barPaint.isAntiAlias = true
        barPaint.style = Paint.Style.FILL
    }

    override fun draw(
        graphView: GraphView,
        canvas: Canvas,
        graphRuler: GraphRuler,
        viewPort: Rect,
        drawPort: Rect,
        graphData: List<EventGroup>
    ) {
        val autocorrections = filterGroups(
            graphData,
            setOf(GraphEventType.AUTO_CORRECTION_BOLUS_EVENT)
        )
        if (autocorrections.isEmpty()) {
            return
        }

        val dataRange = graphView.dataRange
        applyStrokeWidths(dataRange)
        // Top is raised by the same pixel offset that lifts the bar base in computeBarBounds, so
        // the clip reaches that far up.
        val offsetPort = Rect(
            drawPort.left,
            (drawPort.top - spec.additionalOffsetDp * density).toInt(),
            drawPort.right,
            drawPort.bottom
        )
        autocorrections
            .filter { it.points.isNotEmpty() }
            .forEach { item ->
                val clipBounds = graphRuler.clipToRange(offsetPort, graphView.dataRange)
                canvas.save()
                canvas.clipRect(clipBounds)
                drawBars(canvas, graphRuler, item.points)
                canvas.restore()
            }
    }

    /**
     * Points without an Event or BolusEventParam fail both checks and get no bar.
     */
    private fun drawBars(canvas: Canvas, graphRuler: GraphRuler, dataPoints: List<DataPoint>) {
        dataPoints
            .filter { isDelivered(it) && fastBolusAmount(it) != 0f }
            .forEach { dataPoint ->
                drawBar(canvas, graphRuler, dataPoint)
            }
    }

    /**
     * The outer rectangle goes first and the inset one over it, leaving a barPaint.strokeWidth
     * border on every side.
     */
    private fun drawBar(canvas: Canvas, graphRuler: GraphRuler, point: DataPoint) {
        val bar = computeBarBounds(graphRuler, point)
        canvas.drawRect(bar, barPaint)
        val outline = insetOutline(bar)
        canvas.drawRect(outline, outlinePaint)
    }

    private fun insetOutline(bar: RectF): RectF {
        val bw = barPaint.strokeWidth
        return RectF(
            bar.left + bw,
            bar.top + bw,
            bar.right - bw,
            bar.bottom - bw
        )
    }

    @VisibleForTesting
    fun computeBarBounds(
        graphRuler: GraphRuler,
        point: DataPoint
    ): RectF {
        // With x = 100, bw = 1 and ow = 4: left = 97 and right = 103, so the inset inner part is
        // exactly ow wide. Vertically it spans from the zero-value y lifted by additionalOffsetDp
        // pixels to the y of barTop.
        val bw = barPaint.strokeWidth
        val ow = outlinePaint.strokeWidth
        val left = graphRuler.timeToX(point.horizontalPosition).toFloat() - ow / 2 - bw
        return RectF(
            left,
            graphRuler.valueOffsetToY(0f) - spec.additionalOffsetDp * density,
            left + bw + ow + bw,
            barTop(graphRuler, point)
        )
    }

    private fun barTop(graphRuler: GraphRuler, point: DataPoint): Float =
        graphRuler.valueOffsetToY(
            scaledBarTop(fastBolusAmount(point), graphRuler)
        ).toFloat()

    /**
     * Log-scaled bar height, kept between maxMicroBolusBarHeightMgDl and 40.
     */
    @VisibleForTesting
    fun logScaledHeight(bolusAmount: Float): Float {
        // With defaults of 10 and 20, an amount of 3 gives 20 + 20 * ln 4 / ln 11 ≈ 31.6, 0 gives
        // 20, and amounts above 10 clamp to 40.
        val maxUnitsInsulin = ln(spec.userMaxBolusAmount + 1.0).toFloat()
        val internalUnits = ln(bolusAmount + 1.0).toFloat()
        val heightRange = 40f - spec.maxMicroBolusBarHeightMgDl

        return min(
            max(
                spec.maxMicroBolusBarHeightMgDl + heightRange * internalUnits / maxUnitsInsulin,
                spec.maxMicroBolusBarHeightMgDl
            ),
            40f
        )
    }

    /**
     * @param bolusAmount - AC bolus amount in units
     * @return - Bar top as a graph value
     */
    @VisibleForTesting
    fun scaledBarTop(bolusAmount: Float, graphRuler: GraphRuler): Float {
        // Reading the value at the zero-value y shifted by additionalOffsetDp pixels turns that
        // pixel offset into value units before it is subtracted.
        val barTop = graphRuler.yToValue(
            graphRuler.valueOffsetToY(0f) + spec.additionalOffsetDp * density
        )
        return logScaledHeight(bolusAmount) - barTop
    }

    @VisibleForTesting
    fun fastBolusAmount(dataPoint: DataPoint): Float {
        // Non-Event extras or a missing BolusEventParam give 0, which drawBars skips.
        val event = (dataPoint.extra as? Event)
        val bolusParams = event?.getExtras(BolusEventParam::class.java)

        return bolusParams?.fastBolusAmountDelivered ?: 0f
    }

    @VisibleForTesting
    fun isDelivered(dataPoint: DataPoint): Boolean {
        val event = (dataPoint.extra as? Event)
        val bolusParams = event?.getExtras(BolusEventParam::class.java)

        return bolusParams?.delivered ?: false
    }

    fun setSpec(spec: AutoCorrectionBolusRendererSpec) {
        // Only colors refresh here; new thickness ranges apply at the next draw.
        this.spec = spec
        initPaints()
    }
}
