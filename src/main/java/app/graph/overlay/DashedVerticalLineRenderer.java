/*
 * Draws a dashed vertical line from the top to the bottom of the draw bounds at the time of each
 * point in the pump-time-change groups. draw filters the groups, returns early when none match,
 * and otherwise clips to the draw bounds around drawLines.
 */
package app.graph.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.pririrex.graph.GraphView;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.ruler.GraphRuler;

import java.util.Collections;
import java.util.List;

public class DashedVerticalLineRenderer extends AbstractRenderer {
    private final Paint linePaint = new Paint();
    /**
     * One Path is reused for every line; drawLines resets it before each point, so earlier lines
     * are not drawn again.
     */
    private final Path linePath = new Path();

    private void drawLines(GraphRuler ruler, Canvas canvas, Rect drawBounds, List<EventGroup> lines) {
        for(EventGroup group : lines) {
            for(DataPoint pos : group.points) {
                int offset = ruler.timeToX(pos.getHorizontalPosition());

                this.linePath.reset();
                this.linePath.moveTo((float) offset, (float) drawBounds.top);
                this.linePath.lineTo((float) offset, (float) drawBounds.bottom);
                canvas.drawPath(linePath, linePaint);
            }
        }
    }

    public DashedVerticalLineRenderer(float density) {
        // Defaults to a 1.5 dp white stroke.
        this(density, 1.5f, Color.WHITE);
    }

    public DashedVerticalLineRenderer(float density, float strokeWidthDp, int lineColor) {
        super(density);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidthDp * density);
        // Dash and gap are both 4.5 dp, so at density 2 each dash and each gap is 9 px long.
        float dash = 4.5f * density;
        linePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas, GraphRuler ruler, Rect panBounds, Rect drawBounds, List<EventGroup> eventLines) {
        List<EventGroup> lines = filterGroups(eventLines, Collections.singleton(GraphEventType.PUMP_TIME_CHANGE));

        if (lines.isEmpty()) {
            return;
        }

        canvas.save();
        canvas.clipRect(drawBounds);
        drawLines(ruler, canvas, drawBounds, lines);
        canvas.restore();
    }
}
