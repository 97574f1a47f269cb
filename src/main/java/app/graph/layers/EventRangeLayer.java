/*
 * Fills each region where the data line goes above upperLimit or below lowerLimit, bounded by the
 * line itself and the limit it crossed. draw() keeps only VALID_SG_EVENT groups and, for each
 * group, clips to the visible range and calls drawRanges. drawRanges walks the points once and
 * collects a run of points on one side, opened and closed by points that DataPointEvaluator
 * computes at the crossings. drawArea turns each run into a closed path, and runs never span two
 * groups.
 */
package app.graph.layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import app.chart2.DataPoint;
import app.chart2.DataPointEvaluator;
import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.graph.overlay.AbstractRenderer;
import app.ruler.GraphRuler;

import com.pririrex.graph.GraphView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws glucose ranges on a graph as filled ranges.
 * Ranges above and below the limits are drawn differently.
 */
public class EventRangeLayer extends AbstractRenderer {

    /**
     * Which limit a run belongs to: ABOVE pairs with upperLimit and aboveFillPaint, and BELOW
     * pairs with lowerLimit and belowFillPaint.
     */
    private enum RangeSide {
        ABOVE, BELOW
    }

    private final Paint aboveFillPaint;
    private final Paint belowFillPaint;

    private final float lowerLimit;
    private final float upperLimit;

    public EventRangeLayer(float onePixel, int upperFillColor, int lowerFillColor, float lowerLimit, float upperLimit) {
        super(onePixel);

        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;

        aboveFillPaint = new Paint();
        belowFillPaint = new Paint();
        setupPaints(upperFillColor, lowerFillColor);

    }

    private void setupPaints(int upperFillColor, int lowerFillColor) {
        aboveFillPaint.setColor(upperFillColor);
        aboveFillPaint.setStyle(Paint.Style.FILL);
        aboveFillPaint.setAntiAlias(true);
        aboveFillPaint.setAlpha(0xBF);

        belowFillPaint.setColor(lowerFillColor);
        belowFillPaint.setStyle(Paint.Style.FILL);
        belowFillPaint.setAntiAlias(true);
        belowFillPaint.setAlpha(0xBF);
    }

    /**
     * Returns the closing point of a run. indexOf finds dp by equals, taking the first match, and
     * passes its successor to evaluateAtValue together with the side's limit. It returns null when
     * dp is not in the list or is the last point, and the run then ends on dp itself.
     */
    private DataPoint findNextPoint(DataPoint dp, List<DataPoint> points, RangeSide type) {
        int index = points.indexOf(dp);
        if (index == -1 || index == points.size() - 1) {
            return null;
        }
        DataPoint next = points.get(index + 1);
        return DataPointEvaluator.getInstance().evaluateAtValue(type == RangeSide.ABOVE ? upperLimit : lowerLimit, dp, next);
    }

    /**
     * Returns the opening point of a run. When the point before dp lies before the start of the
     * visible range, the run starts at the range's begin time rather than at the limit crossing,
     * so the area is cut at the left edge.
     */
    private DataPoint interpolateCrossing(DataPoint dp, DataPoint previous, DataRange dataRange, RangeSide type) {
        if (previous.getHorizontalPosition() < dataRange.getBegin()) {
            return DataPointEvaluator.getInstance().evaluateAtTime(dataRange.getBegin(), previous, dp);
        }

        return DataPointEvaluator.getInstance().evaluateAtValue(type == RangeSide.ABOVE ? upperLimit : lowerLimit, previous, dp);
    }

    /**
     * The path runs through the points, drops to the limit at the last point's x, runs back along
     * the limit to the first point's x, and closes. An empty list or a null side draws nothing,
     * and the final call in drawRanges relies on this.
     */
    private void drawArea(Canvas canvas, GraphRuler ruler, List<DataPoint> visibleAreaPoints, RangeSide type) {

        if (visibleAreaPoints.isEmpty()) {
            return;
        }

        if (type == null) {
            return;
        }

        DataPoint firstPoint = visibleAreaPoints.get(0);
        float startX = ruler.timeToX(firstPoint.getHorizontalPosition());
        float startY = ruler.valueToY(firstPoint.getVerticalPosition());

        Path path = new Path();
        path.moveTo(startX, startY);
        for (int i = 1; i < visibleAreaPoints.size(); i++) {
            DataPoint point = visibleAreaPoints.get(i);
            path.lineTo(ruler.timeToX(point.getHorizontalPosition()), ruler.valueToY(point.getVerticalPosition()));
        }

        path.lineTo(ruler.timeToX(visibleAreaPoints.get(visibleAreaPoints.size() - 1).getHorizontalPosition()),
                ruler.valueToY(type == RangeSide.ABOVE ? upperLimit : lowerLimit));
        path.lineTo(ruler.timeToX(visibleAreaPoints.get(0).getHorizontalPosition()),
                ruler.valueToY(type == RangeSide.ABOVE ? upperLimit : lowerLimit));
        path.close();

        if (type == RangeSide.ABOVE) {
            canvas.drawPath(path, aboveFillPaint);
        } else {
            canvas.drawPath(path, belowFillPaint);
        }
    }

    private boolean isAboveRange(DataPoint point) {
        return point.getVerticalPosition() > upperLimit;
    }

    private boolean isBelowRange(DataPoint point) {
        return point.getVerticalPosition() < lowerLimit;
    }

    private boolean isOutOfRange(DataPoint point) {
        return isAboveRange(point) || isBelowRange(point);
    }

    /**
     * Points inside the range also report BELOW, so callers check isOutOfRange first.
     */
    private RangeSide sideOf(DataPoint point) {
        return isAboveRange(point) ? RangeSide.ABOVE : RangeSide.BELOW;
    }

    private void drawRanges(Canvas canvas, GraphRuler ruler, List<DataPoint> points, DataRange dataRange) {

        if (points.size() < 2) {
            return;
        }

        List<DataPoint> visibleAreaPoints = new ArrayList<>();
        RangeSide type = null;
        boolean processingRangeEvent = false;

        // Example with limits 70 and 180 and values 150, 200, 220, 160. 150 is skipped. 200 opens
        // an ABOVE run with the 180 crossing taken from 150, and then 200 and 220 are added. 160
        // closes the run with the crossing between 220 and 160, the area is drawn, and 160 is
        // visited once more.
        for (int i = 0; i < points.size(); i++) {
            DataPoint dp = points.get(i);
            RangeSide side = sideOf(dp);
            if (isOutOfRange(dp) && (type == null || type == side)) {
                // A point before the start of the visible range never opens or extends a run.
                if (dataRange.getBegin() > dp.getHorizontalPosition()) {
                    continue;
                }
                if (!processingRangeEvent) {
                    processingRangeEvent = true;
                    if (i > 0) {
                        visibleAreaPoints.add(interpolateCrossing(dp, points.get(i - 1), dataRange, side));
                    } else {
                        // With no earlier point, the run opens at the limit value at dp's own
                        // time, which gives the area a vertical left edge.
                        visibleAreaPoints.add(new DataPoint(dp.getType(), side == RangeSide.ABOVE ? upperLimit : lowerLimit, dp.getHorizontalPosition()));
                    }
                }
                visibleAreaPoints.add(dp);
                type = side;
            } else if (processingRangeEvent) {
                // The last collected point is always a point from the list, added on the previous
                // pass, so findNextPoint can locate it.
                DataPoint first = visibleAreaPoints.get(visibleAreaPoints.size() - 1);
                DataPoint next = findNextPoint(first, points, type);
                if (next != null) {
                    visibleAreaPoints.add(next);
                }
                drawArea(canvas, ruler, visibleAreaPoints, type);
                visibleAreaPoints.clear();
                // Revisit this point so it can start an area on the other side.
                if (type != side) {
                    // This also happens for an in-range point after an ABOVE run, because sideOf
                    // gives BELOW. On the revisit processingRangeEvent is false, so the point
                    // matches neither branch and the loop moves on.
                    i--;
                }
                processingRangeEvent = false;
                type = null;
            }
        }
        // Draws a run that is still open when the list ends; such a run gets no closing crossing
        // point.
        drawArea(canvas, ruler, visibleAreaPoints, type);
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas, GraphRuler ruler, Rect hourMarkRect, Rect samplesRect, List<EventGroup> groups) {
        List<EventGroup> filteredGroups = filterGroups(groups, Collections.singleton(GraphEventType.VALID_SG_EVENT));
        for (EventGroup group : filteredGroups) {
            if (group.points.isEmpty()) {
                continue;
            }

            DataRange dataRange = graphView.getDataRange();

            Rect pathClipRect = ruler.clipToRange(samplesRect, dataRange);

            canvas.save();
            canvas.clipRect(pathClipRect);

            if (group.points.size() > 1) {
                drawRanges(canvas, ruler, group.points, dataRange);
            }

            canvas.restore();
        }
    }
}
