/*
 * Collects the micro bolus groups from the graph data, clips the canvas once to a draw port
 * extended upward by offsetDp, and hands each group to the subclass's drawDataSet with that
 * extended port.
 */
package app.graph.layers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.chart2.EventGroup
import app.chart2.GraphEventType
import app.graph.overlay.AbstractRenderer
import app.ruler.GraphRuler
import com.pririrex.graph.GraphView

/**
 * Base renderer for micro bolus events; subclasses draw each data set.
 */
abstract class MicroBolusRenderer(
    density: Float,
    var spec: MicroBolusRendererSpec
) : AbstractRenderer(density) {
    protected val paint: Paint = Paint()
    /**
     * Taken from the spec at construction, so later changes to spec do not move this offset.
     */
    protected val offsetPx = spec.offsetDp * density

    override fun draw(
        graphView: GraphView,
        canvas: Canvas,
        graphRuler: GraphRuler,
        viewPort: Rect,
        drawPort: Rect,
        graphData: List<EventGroup>
    ) {
        val offsetPort = Rect(
            drawPort.left,
            (drawPort.top - offsetPx).toInt(),
            drawPort.right,
            drawPort.bottom
        )

        val groups = filterGroups(
            graphData,
            setOf(MICRO_BOLUS_EVENT_TYPE)
        )
        // Returning before save keeps save and restore paired.
        if (groups.isEmpty()) return

        val clipPort = graphRuler.clipToRange(offsetPort, graphView.dataRange)
        canvas.save()
        canvas.clipRect(clipPort)

        for (dataSet in groups) {
            // Subclasses get offsetPort rather than drawPort, so its top already includes the
            // offset.
            drawDataSet(canvas, graphRuler, dataSet, offsetPort)
        }
        canvas.restore()
    }

    protected abstract fun drawDataSet(
        canvas: Canvas,
        graphRuler: GraphRuler,
        dataSet: EventGroup,
        drawPort: Rect
    )

    companion object {
        private val MICRO_BOLUS_EVENT_TYPE: GraphEventType = GraphEventType.MICRO_BOLUS_EVENT
    }
}
