/*
 * Paints a band between two fixed values across the visible time range. The band is a translucent
 * filled rectangle with a row of round dots along its lower and upper edges. All drawing is
 * clipped to clipToRange of the samples area, inside a save and restore pair, and the dots start
 * one radius in from the left edge.
 */
package app.graph.layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.chart2.DataRange;
import app.chart2.EventGroup;
import app.graph.overlay.AbstractRenderer;
import app.ruler.GraphRuler;

import com.pririrex.graph.GraphView;

import java.util.List;

public class DottedRangeLayer extends AbstractRenderer {
  private final Paint dotPaint;
  private final Paint rangePaint;
  private final float dotRadius;
  private final float upperValue;
  private final float lowerValue;

  /**
   * Is a range with dotted top and bottom limits
   * and alpha filled range between given values
   */
  public DottedRangeLayer(float onePixel, float dotRadius, int dotColor, int rangeFillColor, float upperValue, float lowerValue) {
    super(onePixel);
    this.dotRadius = dotRadius;

    dotPaint = new Paint();
    dotPaint.setColor(dotColor);
    dotPaint.setStyle(Paint.Style.FILL);
    dotPaint.setAntiAlias(true);

    rangePaint = new Paint();
    rangePaint.setColor(rangeFillColor);
    rangePaint.setStyle(Paint.Style.FILL);
    // Overrides the alpha of rangeFillColor, so the band is always drawn at alpha 0x33. This call
    // has to come after setColor, because setColor sets alpha as well.
    rangePaint.setAlpha(0x33);

    this.upperValue = upperValue;
    this.lowerValue = lowerValue;
  }

  @Override
  public void draw(GraphView graphView, Canvas canvas, GraphRuler graphRuler, Rect hourMarkRect, Rect samplesRect, List<EventGroup> dataPoints) {
    DataRange dataRange = graphView.getDataRange();

    int lowerLevelY = SegmentRenderer.toPixelY(graphRuler, lowerValue);
    int upperLevelY = SegmentRenderer.toPixelY(graphRuler, upperValue);
    int startX = SegmentRenderer.toPixelX(graphRuler, dataRange.getBegin());
    int endX = SegmentRenderer.toPixelX(graphRuler, dataRange.getEnd());

    float dotX = startX + dotRadius;
    float dotWidth = dotRadius * 2;
    Rect clipRect = graphRuler.clipToRange(samplesRect, dataRange);
    canvas.save();
    canvas.clipRect(clipRect);

    canvas.drawRect(startX, lowerLevelY, endX, upperLevelY, rangePaint);

    // Spread the dots evenly, leaving about one dot width of space between them.
    float rangeWidth = endX - startX;
    int dotCount = (int) (rangeWidth / (2 * dotWidth));
    // Example: dotRadius 2 (dotWidth 4) over the range 0 to 100 gives dotCount 100 / 8 = 12 and a
    // spacing of 52 / 11, about 4.73, so the dots step about 8.73 apart from x = 2. Math.max keeps
    // the divisor at least 1 when there are zero or one dots.
    float dotSpacing = (rangeWidth - dotCount * dotWidth) / Math.max(dotCount - 1, 1);
    for (; dotX + dotWidth <= endX; dotX += dotWidth + dotSpacing) {
      canvas.drawCircle(dotX, lowerLevelY, dotRadius, dotPaint);
      canvas.drawCircle(dotX, upperLevelY, dotRadius, dotPaint);
    }

    // The loop stops once a whole dot no longer fits before endX; in the example that is after 11
    // dots, the last at about 89.3. This pair then draws one more dot at the stop position, about
    // 98.
    canvas.drawCircle(dotX, lowerLevelY, dotRadius, dotPaint);
    canvas.drawCircle(dotX, upperLevelY, dotRadius, dotPaint);

    canvas.restore();
  }
}
