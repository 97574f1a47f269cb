/*
 * Draws one event type's groups as a step line: a horizontal run at each point's value until the
 * next point's time, then a vertical step to the next value. Zero values break the line, and the
 * last positive value is carried to the end of the graph's data range. draw first collects every
 * run and step as a Segment. It then strokes them twice: once with the wider secondary paint as an
 * outline, then with the primary paint on top.
 */
package app.graph.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pririrex.graph.GraphView;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.ruler.GraphRuler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class SegmentedLineRenderer extends AbstractRenderer {
    private final GraphEventType eventType;
    private final float primaryStrokeWidth;
    private final float secondaryStrokeWidth;
    private final int secondaryColor;
    private final int primaryColor;

    public SegmentedLineRenderer(float density, int primaryColor, float primaryStrokeWidthDp, int secondaryColor, float secondaryStrokeWidthDp, GraphEventType eventType) {
        super(density);
        this.eventType = eventType;
        this.primaryColor = primaryColor;
        this.primaryStrokeWidth = primaryStrokeWidthDp * density;
        // The outline is the primary width plus the secondary width on each side; at density 2, a
        // 2 dp primary and a 1 dp secondary give 4 px and 4 + 2 * 2 = 8 px.
        this.secondaryStrokeWidth = this.primaryStrokeWidth + ((secondaryStrokeWidthDp * density) * 2);
        this.secondaryColor = secondaryColor;

        configurePaints();
    }

    /**
     * Package-visible paints set up once in configurePaints; both use square caps, which extend
     * each stroke past its ends so runs and steps meet at corners.
     */
    final Paint primaryPaint = new Paint();
    final Paint secondaryPaint = new Paint();

    /**
     * A line in screen pixels, kept so the same list can be stroked by both paints.
     */
    private static class Segment {
        final float startX, startY, endX, endY;
        Segment(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }

    private void drawSegments(Canvas canvas, List<Segment> segments, Paint withPaint) {
        for(Segment s : segments) {
            canvas.drawLine(s.startX, s.startY, s.endX, s.endY, withPaint);
        }
    }

    private void configurePaints() {
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setColor(this.primaryColor);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStrokeCap(Paint.Cap.SQUARE);

        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStrokeCap(Paint.Cap.SQUARE);
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas, GraphRuler ruler, Rect panBounds, Rect drawBounds, List<EventGroup> eventLines) {
        List<EventGroup> lines = filterGroups(eventLines, Collections.singleton(eventType));

        if(lines.isEmpty()) {
            return;
        }

        // Pad top and bottom by half the stroke width so lines at the edges are not clipped
        DataRange dataRange = graphView.getDataRange();

        // The padded rectangle is passed with the data range to ruler.clipToRange, and the result
        // becomes both the clip and the new drawBounds.
        drawBounds = ruler.clipToRange(new Rect(
                drawBounds.left,
                (int) (drawBounds.top - (this.primaryStrokeWidth / 2)),
                drawBounds.right,
                (int) (drawBounds.bottom + (this.primaryStrokeWidth / 2))), dataRange
        );

        canvas.save();
        canvas.clipRect(drawBounds);

        final List<Segment> segments = new ArrayList<>();

        // These are declared outside the group loop, so afterwards they hold the last point of the
        // last non-empty group, and only that point gets the extension to the range end.
        DataPoint lastEntry = null;
        float lastEntryX = 0, lastEntryY = 0;

        for(EventGroup splineGroup : lines) {
            if(splineGroup.points.isEmpty()) {
                continue;
            }

            ListIterator<DataPoint> dpi = splineGroup.points.listIterator();
            lastEntry = dpi.next();
            lastEntryX = ruler.timeToX(lastEntry.getHorizontalPosition());
            lastEntryY = ruler.valueToY(lastEntry.getVerticalPosition());
            // The raw value, not the y coordinate, decides whether a point breaks the line.
            float lastEntryVal = lastEntry.getVerticalPosition();

            while (dpi.hasNext()) {
                DataPoint next = dpi.next();
                float nextX = ruler.timeToX(next.getHorizontalPosition());
                float nextY = ruler.valueToY(next.getVerticalPosition());

                // Draw the vertical step only between two non-zero values
                if (next.getVerticalPosition() != 0 && lastEntryVal != 0) {
                    // Steps whose ends truncate to the same pixel row are skipped; for example, y
                    // 120.3 and 120.8 both become 120.
                    if ((int) lastEntryY != (int) nextY) {
                        segments.add(new Segment(nextX, lastEntryY, nextX, nextY));
                    }
                }

                // Draw the horizontal run only from a non-zero value
                if (lastEntryVal != 0) {
                    // With values 5, 0, 5, this draws the run from the first 5 to the 0's time. No
                    // step down to zero, no run from 0 and no step up to the last 5 are drawn, so
                    // the line resumes only at the last point.
                    segments.add(new Segment(lastEntryX, lastEntryY, nextX, lastEntryY));
                }

                lastEntryVal = next.getVerticalPosition();
                lastEntry = next;
                lastEntryX = nextX;
                lastEntryY = nextY;
            }
        }

        if(lastEntry != null) {
            // endY uses the same value as lastEntryY, so the extension is flat. It is added only
            // when the final value is positive and its point lies left of the range end's x.
            float endX = ruler.timeToX(dataRange.getEnd());
            float endY = ruler.valueToY(lastEntry.getVerticalPosition());

            // Extend the last positive value to the end of the data range
            if (lastEntryX < endX && lastEntry.getVerticalPosition() > 0) {
                segments.add(new Segment(lastEntryX, lastEntryY, endX, endY));
            }
        }

        // Outlines go first so the thinner primary strokes cover their centers.
        drawSegments(canvas, segments, secondaryPaint);
        drawSegments(canvas, segments, primaryPaint);

        canvas.restore();
    }
}
