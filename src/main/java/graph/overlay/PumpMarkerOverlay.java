/*
 * Draws a fixed-width icon at the top of the graph for each pump time change event, centered on
 * the event's time. draw hands the event groups to drawIcons, which keeps only PUMP_TIME_CHANGE
 * groups. It then maps each point's time to an x position through the ruler.
 */
package graph.overlay;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.graph.overlay.AbstractRenderer;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class PumpMarkerOverlay extends AbstractRenderer {
    private final int topOffset;
    private final Drawable icon;
    private final int iconSize;

    PumpMarkerOverlay(float density, int topOffset, Drawable icon) {
        super(density);
        // The offset and the icon width are scaled by density once, here; for example, density 2
        // makes the icon 32 px wide.
        this.topOffset = (int) (topOffset * density);
        this.iconSize = (int) (16 * density);
        this.icon = icon;
    }

    private void drawIcons(Canvas canvas, GraphRuler graphRuler, Rect graphRect,
                           List<EventGroup> events) {
        int scaledWidth = iconSize;
        // The height keeps the drawable's aspect ratio: a 24 by 48 intrinsic icon drawn 32 px wide
        // becomes 64 px tall.
        int scaledHeight = (int) ((float) scaledWidth * icon.getIntrinsicHeight() / icon.getIntrinsicWidth());
        Set<GraphEventType> tags = Collections.singleton(GraphEventType.PUMP_TIME_CHANGE);

        for (EventGroup group : filterGroups(events, tags)) {
            for (DataPoint point : group.points) {

                // Points at Long.MIN_VALUE are skipped instead of being converted to an x
                // coordinate.
                if (isMinTimestamp(point)) {
                    continue;
                }

                int xCenter = graphRuler.timeToX(point.getHorizontalPosition());
                int x0 = xCenter - scaledWidth / 2;
                int y0 = graphRect.top + topOffset;
                // The same Drawable is reused for every marker, so its bounds are set again before
                // each draw.
                icon.setBounds(x0, y0, x0 + scaledWidth, y0 + scaledHeight);
                icon.draw(canvas);
            }
        }
    }

    private static boolean isMinTimestamp(DataPoint point) {
        return point.getHorizontalPosition() == Long.MIN_VALUE;
    }

    @Override
    public void draw(GraphView chart, Canvas canvas, GraphRuler graphRuler, Rect textRect,
                     Rect graphRect, List<EventGroup> eventGroups) {
        drawIcons(canvas, graphRuler, graphRect, eventGroups);
    }
}
