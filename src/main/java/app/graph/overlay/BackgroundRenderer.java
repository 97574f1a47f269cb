/*
 * Paints the graph background as vertical time columns, with grid lines across each one. draw
 * clips to the draw bounds and calls drawColumns, which walks the ruler's ranges.
 * drawColumnSegments walks each range's segments, cuts them into chunks of at most SEGMENT_MILLIS,
 * and picks a fill for each chunk by hour of day. It then calls drawHorizontalLines with a color
 * that contrasts with that fill. The single gridLinePaint is recolored for every chunk before its
 * lines are drawn.
 */
package app.graph.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;

import com.pririrex.graph.GraphView;

import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.ruler.GraphRuler;

import static app.util.MathUtils.SEGMENT_MILLIS;
import static app.util.MathUtils.hourOfDay;
import static app.util.MathUtils.remainder;

import java.time.Duration;
import java.util.List;

public class BackgroundRenderer extends AbstractRenderer {
    private final BackgroundRendererSpec spec;

    private final Paint dayPaint = new Paint();
    private final Paint nightPaint = new Paint();
    private final Paint alternatePaint = new Paint();

    private final Paint dividerPaint = new Paint();
    private final Paint gridLinePaint = new Paint();

    /**
     * Maps each column fill color to the color its grid lines use: day and night map to the
     * alternate color, and the alternate maps to the day color. If two spec colors are equal, the
     * later put overwrites the earlier value for that key.
     */
    private final SparseIntArray contrastColors = new SparseIntArray(3);

    public BackgroundRenderer(float density, BackgroundRendererSpec spec) {
        super(density);
        this.spec = spec;

        this.dayPaint.setStyle(Paint.Style.FILL);
        this.dayPaint.setColor(spec.columnDayColor);
        this.contrastColors.put(spec.columnDayColor, spec.columnAlternateColor);

        this.nightPaint.setStyle(Paint.Style.FILL);
        this.nightPaint.setColor(spec.columnNightColor);
        this.contrastColors.put(spec.columnNightColor, spec.columnAlternateColor);

        this.alternatePaint.setStyle(Paint.Style.FILL);
        this.alternatePaint.setColor(spec.columnAlternateColor);
        this.contrastColors.put(spec.columnAlternateColor, spec.columnDayColor);

        this.dividerPaint.setStyle(Paint.Style.STROKE);
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setColor(spec.verticalDividerColor);
        // Both stroke paints take rowDividerThicknessDp scaled by density as their width;
        // gridLinePaint gets its color later, per chunk, in drawHorizontalLines.
        this.dividerPaint.setStrokeWidth(spec.rowDividerThicknessDp * density);
        this.gridLinePaint.setStyle(Paint.Style.STROKE);
        this.gridLinePaint.setAntiAlias(true);
        this.gridLinePaint.setStrokeWidth(spec.rowDividerThicknessDp * density);
    }

    /**
     * Returns the day paint when the hour lies in [startDayHourOfDay, startNightHourOfDay) and the
     * night paint otherwise; with the defaults 6 and 21, hour 6 is day and hour 21 is night. If
     * the start day hour is not below the start night hour, the range is empty and every hour gets
     * the night paint.
     */
    private Paint choosePaint(long graphTime, long entryTime) {
        long hourOfDay = hourOfDay(graphTime + entryTime);

        return inRange(hourOfDay, spec.startDayHourOfDay, spec.startNightHourOfDay)
                ? dayPaint : nightPaint;
    }

    private void drawColumns(GraphView graphView, GraphRuler ruler, Canvas canvas, Rect drawBounds, boolean drawDividers) {
        final int rangeCount = ruler.getRangeCount();

        for (int rangeIndex = 0; rangeIndex < rangeCount; rangeIndex++) {
            final DataRange range = ruler.getRange(rangeIndex);

            drawColumnSegments(
                    rangeIndex,
                    ruler.timeToX(range.getBegin()),
                    ruler.timeToX(range.getEnd()),
                    ruler.getRangeEventTime(rangeIndex),
                    graphView,
                    canvas,
                    ruler,
                    drawBounds,
                    drawDividers
            );
        }

    }

    private void drawColumnSegments(
            int rangeIndex, int rangeStartX, int rangeEndX,
            long graphTime, GraphView graphView, Canvas canvas,
            GraphRuler ruler, Rect drawBounds,
            boolean drawDividers
    ) {
        final int segmentCount = ruler.getSegmentCount(rangeIndex);

        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
            final DataRange segment = ruler.getSegment(rangeIndex, segmentIndex);
            long remaining = 0;

            // remaining holds how far past the segment's begin the last chunk ended, so each pass
            // starts where the previous one stopped. A segment of zero or negative length draws
            // nothing, and one 2.5 chunks long draws two full chunks and a half chunk.
            while (segment.getLength() - remaining > 0) {
                final long segmentStart = segment.getBegin() + remaining;
                final long segmentEnd = Math.min(segmentStart + SEGMENT_MILLIS, segment.getEnd());

                remaining = segmentEnd - segment.getBegin();

                Paint basePaint;
                // Chunks that start at an even hour of day take the alternate fill; the rest use
                // the day or night choice. With the default hours, chunks starting at hours 5, 6
                // and 7 get night, alternate and day fills.
                if (remainder(hourOfDay(segmentStart + graphTime), 2) == 0) {
                    basePaint = alternatePaint;
                } else {
                    basePaint = choosePaint(segmentStart, graphTime);
                }
                final Paint paint = basePaint;

                // Clamps the chunk to its range's x extent, so a chunk never paints past the range
                // it belongs to.
                final int left = Math.max(ruler.timeToX(segmentStart), rangeStartX);
                final int right = Math.min(ruler.timeToX(segmentEnd), rangeEndX);
                canvas.drawRect(left, drawBounds.top, right, drawBounds.bottom, paint);

                // Dividers stroke the chunk's outline over the fill; draw enables them only for
                // spans under two hours.
                if (drawDividers) {
                    canvas.drawRect(left, drawBounds.top, right, drawBounds.bottom, dividerPaint);
                }

                // The grid line color is looked up in contrastColors, falling back to the RGB
                // inverse of the fill for a color that is not a key.
                final int segmentColor = paint.getColor();
                drawHorizontalLines(
                        graphView, ruler, canvas,
                        drawBounds, left, right,
                        contrastColors.get(segmentColor, invertColor(segmentColor))
                );
            }
        }
    }

    private void drawHorizontalLines(
            GraphView graphView, GraphRuler ruler,
            Canvas canvas, Rect drawBounds,
            int left, int right, int color
    ) {
        gridLinePaint.setColor(color);
        // Custom rows from the graph's vertical range, when there are any, replace the ruler's
        // rows.
        List<DataRangeF> springHorizontals = graphView.getVerticalRange().getCustomRows();
        boolean useSpringHorizontals = !springHorizontals.isEmpty();

        final int count = useSpringHorizontals ? springHorizontals.size() : ruler.getRowCount();
        for (int horizontalLineIndex = 0; horizontalLineIndex < count; horizontalLineIndex++) {
            final DataRangeF horizontalRange = useSpringHorizontals
                    ? springHorizontals.get(horizontalLineIndex)
                    : ruler.rowRange(horizontalLineIndex);
            // Each line sits at the y of its row's end value, clamped so it never lies above the
            // top of the draw bounds.
            final float _y = Math.max(ruler.valueToY(horizontalRange.getEndMgdl()), drawBounds.top);
            canvas.drawLine(left, _y, right, _y, gridLinePaint);
        }
    }

    private static boolean inRange(long comparand, int rangeLower, int rangeUpper) {
        return comparand >= rangeLower && comparand < rangeUpper;
    }

    /**
     * Flips each RGB channel and keeps alpha: ~c & 0xFF equals 255 - c, so a red channel of 0x24
     * becomes 0xDB.
     */
    private static int invertColor(int intColor) {
        return Color.argb(
                Color.alpha(intColor),
                ~Color.red(intColor) & 0xFF,
                ~Color.green(intColor) & 0xFF,
                ~Color.blue(intColor) & 0xFF
        );
    }

    @Override
    public void draw(GraphView graphView, Canvas canvas, GraphRuler ruler, Rect panBounds, Rect drawBounds, List<EventGroup> eventLines) {
        canvas.save();
        canvas.clipRect(drawBounds);
        final long graphDataRange = graphView.getDataRange().getLength();
        // Dividers are drawn only when the graph's data range spans less than two hours; at
        // exactly two hours or more they are skipped.
        final boolean hasDividers = graphDataRange < Duration.ofHours(2).toMillis();
        drawColumns(graphView, ruler, canvas, drawBounds, hasDividers);
        canvas.restore();
    }
}
