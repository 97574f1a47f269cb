/*
 * Shades the time spans given by LOW_GLUCOSE_SUSPEND_STATE events with a vertical gradient that
 * covers the whole vertical range. draw() collects the points of the matching groups and drops
 * those before the first suspended state. It then hands the rest to SegmentRenderer.drawSegments,
 * which fills one rectangle for each pair of points. The gradient shader is created on the first
 * draw that has points and is then cached in gradientShader.
 */
package app.graph.layers;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.graph.overlay.AbstractRenderer;
import app.ruler.GraphRuler;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LowGlucoseSuspendLayer extends AbstractRenderer {
    private static final GraphEventType suspendStateType = GraphEventType.LOW_GLUCOSE_SUSPEND_STATE;

    private final Paint fillPaint = new Paint();
    private final int gradientColor;
    private Shader gradientShader;

    public LowGlucoseSuspendLayer(float onePixel, int gradientColor){
        super(onePixel);
        this.gradientColor = gradientColor;
        // gradientShader is still null here, so the paint has no shader until the first draw with
        // points sets one.
        fillPaint.setShader(gradientShader);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private static Shader createGradient(GraphRuler graphRuler, DataRangeF verticalRange, int gradientColor) {
        int startY = SegmentRenderer.toPixelY(graphRuler, verticalRange.getEndMgdl());
        // The end is 80% of the pixel Y of the range bottom, not 80% of its value. If the bottom
        // maps to y = 500, the gradient fades out at y = 400, and CLAMP keeps everything below
        // that fully transparent.
        int endY = Math.round(0.8f * SegmentRenderer.toPixelY(graphRuler, verticalRange.getBeginMgdl()));

        return new LinearGradient(0, startY, 0, endY, gradientColor, 0x00000000,
                Shader.TileMode.CLAMP);
    }

    private void drawGradient(Canvas canvas, GraphRuler graphRuler, DataRange dataRange, DataRangeF verticalRange,
                              List<DataPoint> dataPoints) {
        SegmentRenderer.drawSegments(canvas, fillPaint, graphRuler, dataRange, verticalRange.getBeginMgdl(),
                verticalRange.getEndMgdl(), dataPoints);
    }

    // Skips leading points until the first suspended state is reached.
    private static List<DataPoint> filterSuspended(List<DataPoint> dataPoints) {
        if (dataPoints.isEmpty()) {
            return Collections.emptyList();
        }

        List<DataPoint> filtered = new ArrayList<>(dataPoints.size());
        for (DataPoint point : dataPoints) {
            // The cast throws ClassCastException when the extra is of another type. A point with a
            // null state is dropped even after the first suspended one, and once filtering has
            // started every non-null state is kept, whether suspended or not.
            LowGlucoseSuspendState state = (LowGlucoseSuspendState) point.getExtra();
            if (state != null && (!filtered.isEmpty() || state.suspended)) {
                filtered.add(point);
            }
        }
        return filtered;
    }

    @Override
    public final void draw(GraphView graphView, Canvas canvas, GraphRuler graphRuler, Rect hourMarkRect,
                           Rect samplesRect, List<EventGroup> groups) {
        List<EventGroup> filteredGroups = filterGroups(groups, Collections.singleton(suspendStateType));
        List<DataPoint> suspendStatePoints = filterSuspended(SegmentRenderer.collectPoints(filteredGroups));
        if(suspendStatePoints.isEmpty()){
            return;
        }

        DataRangeF verticalRange = graphView.getVerticalRange();
        // The shader is built from the ruler and vertical range of this first draw and reused
        // afterwards; later range changes do not rebuild it.
        if(gradientShader == null){
            gradientShader = createGradient(graphRuler, verticalRange, gradientColor);
            fillPaint.setShader(gradientShader);
        }

        DataRange dataRange = graphView.getDataRange();

        Rect pathClipRect = graphRuler.clipToRange(samplesRect, dataRange);

        canvas.save();

        canvas.clipRect(pathClipRect);

        drawGradient(canvas, graphRuler, dataRange, verticalRange, suspendStatePoints);

        canvas.restore();
    }
}
