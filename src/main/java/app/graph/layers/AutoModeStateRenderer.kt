/*
 * Fills a horizontal band across the whole visible time range, between the heights topDp and
 * bottomDp, when the graph's raw data shows auto mode as started or when alwaysShow is set. The
 * started check scans the raw data points, not the grouped graph data passed to draw.
 */
package app.graph.layers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.chart2.DataPoint
import app.chart2.EventGroup
import app.chart2.GraphEventType
import app.graph.overlay.AbstractRenderer
import app.platform.Optional2
import app.ruler.GraphRuler
import com.pririrex.graph.GraphView
import com.pririrex.minimed.bl.dataprovider.model.AutoModeState
import io.reactivex.Observable


class AutoModeStateRenderer(
    density: Float,
    color: Int,
    private val bottomDp: Float,
    private val topDp: Float,
    private val alwaysShow: Boolean
) : AbstractRenderer(density) {

    private val paint: Paint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun draw(
        graphView: GraphView,
        canvas: Canvas,
        graphRuler: GraphRuler,
        viewPort: Rect,
        drawPort: Rect,
        graphData: List<EventGroup>
    ) {
        // Without alwaysShow, a missing or not-started auto mode state draws nothing.
        if (!isAutoModeStarted(graphView) && !alwaysShow) {
            return
        }

        val range = graphView.dataRange
        val top = SegmentRenderer.toPixelY(graphRuler, topDp)
        val bottom = SegmentRenderer.toPixelY(graphRuler, bottomDp)
        canvas.drawRect(
            SegmentRenderer.toPixelX(graphRuler, range.begin).toFloat(),
            top.toFloat(),
            SegmentRenderer.toPixelX(graphRuler, range.end).toFloat(),
            bottom.toFloat(),
            paint
        )
    }

    private fun isAutoModeStarted(v: GraphView): Boolean {
        val rawData = v.rawData
        val found = findAutoModeState(rawData)
        // Only the first AUTO_MODE_STATE point carrying an AutoModeState counts; later states are
        // ignored.
        return found.isPresent && (found.get().extra as? AutoModeState)?.autoModeStarted == true
    }

    private fun findAutoModeState(events: List<DataPoint>): Optional2<DataPoint> {
        if (events.isEmpty()) {
            return Optional2.empty()
        }
        // firstElement().blockingGet() returns null when no point matches, which ofNullable turns
        // into an empty result.
        return Optional2.ofNullable(
            Observable.fromIterable<DataPoint>(events)
                .filter { e -> e.type == eventType }
                .filter { dp -> dp.extra is AutoModeState }
                .firstElement().blockingGet()
        )
    }

    companion object {
        private val eventType: GraphEventType = GraphEventType.AUTO_MODE_STATE
    }
}
