/*
 * Holds helpers shared by the graph layers: flattening event groups into one point list, filling
 * vertical bands between pairs of points, and mapping time and value to pixels through the ruler.
 * collectPoints concatenates the group points in list order without sorting them. drawSegments
 * relies on that order, because it pairs neighbouring points as they come.
 */
package app.graph.layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.ruler.GraphRuler;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

final class SegmentRenderer {
    static List<DataPoint> collectPoints(List<EventGroup> dataPoints) {
        List<DataPoint> points = new ArrayList<>();

        for (EventGroup group : dataPoints) {
            if (!group.points.isEmpty()) {
                points.addAll(group.points);
            }
        }

        return points;
    }

    // Points are consumed in pairs; each pair spans one filled rectangle.
    static void drawSegments(Canvas canvas, Paint fillPaint, GraphRuler graphRuler,
                             DataRange dataRange, float minY, float maxY, List<DataPoint> dataPoints) {
        int startY = toPixelY(graphRuler, maxY);
        int endY = toPixelY(graphRuler, minY);

        ListIterator<DataPoint> it = dataPoints.listIterator();
        while (true) {
            DataPoint point = it.hasNext() ? it.next() : null;
            if (point == null) {
                return;
            }

            // With an odd count, the last point has no partner, and its rectangle runs to the end
            // of the data range. An empty list draws nothing.
            DataPoint nextPoint = it.hasNext() ? it.next() : null;

            int startX = toPixelX(graphRuler, point.getHorizontalPosition());
            int endX = nextPoint == null ? toPixelX(graphRuler, dataRange.getEnd())
                    : toPixelX(graphRuler, nextPoint.getHorizontalPosition());

            canvas.drawRect(startX, startY, endX, endY, fillPaint);
        }
    }

    static int toPixelX(GraphRuler graphRuler, long time) {
        return graphRuler.timeToX(time);
    }

    static int toPixelY(GraphRuler graphRuler, float value) {
        return graphRuler.valueToY(value);
    }
}
