/*
 * Draws a vertical glucose axis as a filled strip along the right edge of the graph, with a value
 * label at each row boundary. The constructor scales sizes by density, configures the text paint,
 * then measures it to fix the strip width and the label inset. expandBounds and draw both use that
 * width, so the plot area and the strip share one edge. Label strings come from a shared
 * DayLabelCache under the GlucoseValue format.
 */
package graph.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.ruler.GraphRuler;
import com.pririrex.graph.GraphView;

import java.util.List;

public class GlucoseAxisOverlay extends LabelOverlay<Float> {
    private final Paint textPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private final Point labelPoint = new Point();
    private final int textColor;
    private final int gridColor;
    private final int textSize;
    private final int labelWidth;
    private final int rightGap;

    public GlucoseAxisOverlay(float density, DayLabelCache<Float> cache, int labelWidth) {
        this(density, labelWidth, 10, 14, Color.WHITE, Color.BLACK, "sans-serif-thin", cache);
    }

    /**
     * Returns whichever is wider in pixels, rounded: the text width of the two-character sample or
     * the given padding. The result is the gap between the strip's left edge and the start of each
     * label.
     */
    private static int measureTwoDigitWidth(Paint paint, int rightPaddingSpx) {
        return Math.round(Math.max(paint.measureText("12"), rightPaddingSpx));
    }

    /**
     * Uses the same rule with a seven-character sample and the requested label width, so the strip
     * is at least as wide as that sample at the current text size, up to rounding.
     */
    private static int measureSevenDigitWidth(Paint paint, int labelCutoffSpx) {
        return Math.round(Math.max(paint.measureText("1200012"), labelCutoffSpx));
    }

    private void configurePaints() {
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
        textPaint.setTextSize(textSize);

        gridPaint.setColor(gridColor);
        gridPaint.setAntiAlias(true);
    }

    @Override
    public Rect expandBounds(Rect graphRect) {
        // Shrinks the graph rect by the strip width on the right; for example, right 1000 with a
        // labelWidth of 120 gives 880, which is exactly where draw paints the strip.
        return new Rect(graphRect.left, graphRect.top, graphRect.right - labelWidth, graphRect.bottom);
    }

    private GlucoseAxisOverlay(float density, int labelWidth, int paddingRight, int textSize, int textColor, int gridColor, String typeface, DayLabelCache<Float> cache) {
        super(density, typeface, cache);

        this.textColor = textColor;
        this.gridColor = gridColor;
        // Colors and text size must be set before configurePaints runs, and configurePaints must
        // run before the two measurements, because measureText depends on the paint's size and
        // typeface.
        this.textSize = (int) (textSize * density);
        configurePaints();

        this.rightGap = measureTwoDigitWidth(textPaint, Math.round(paddingRight * density));
        this.labelWidth = measureSevenDigitWidth(textPaint, Math.round(labelWidth * density));
    }

    @Override
    public void draw(GraphView chart, Canvas canvas, GraphRuler graphRuler, Rect maxRect,
                     Rect graphRect, List<EventGroup> events) {
        // Draw axis background
        canvas.drawRect(graphRect.right - labelWidth, graphRect.top, graphRect.right, graphRect.bottom, gridPaint);
        // Labels start rightGap pixels inside the strip's left edge.
        labelPoint.x = graphRect.right - labelWidth + rightGap;

        List<DataRangeF> customRows = chart.getVerticalRange().getCustomRows();
        boolean customRowsExists = !customRows.isEmpty();
        // Custom rows from the vertical range take precedence; the ruler supplies the rows only
        // when that list is empty.
        int rowCount = customRowsExists ? customRows.size() : graphRuler.getRowCount();

        // Begin Draw Rows
        for (int i = 0; i < rowCount; ++i) {
            final DataRangeF dataRange = customRowsExists ? customRows.get(i) : graphRuler.rowRange(i);

            // Draw begin row
            if (i == 0) {
                // Only the first row draws its begin value, while every row draws its end value,
                // so n rows give n + 1 labels.
                labelPoint.y = graphRuler.valueToY(dataRange.getBeginMgdl());
                // The third argument is the chart's max horizontal range limit, which the cache
                // treats as the timestamp for its day rollover check.
                drawLabel(canvas, labelCache.formatLabel(dataRange.getBeginMgdl(), "GlucoseValue", chart.getMaxHorizontalRangeLimit()),
                        labelPoint, textPaint, LabelOverlay.LabelAlignment.CENTER);
            }
            // Draw end row
            labelPoint.y = graphRuler.valueToY(dataRange.getEndMgdl());
            drawLabel(canvas, labelCache.formatLabel(dataRange.getEndMgdl(), "GlucoseValue", chart.getMaxHorizontalRangeLimit()),
                    labelPoint, textPaint, LabelOverlay.LabelAlignment.CENTER);
        }
    }
}
