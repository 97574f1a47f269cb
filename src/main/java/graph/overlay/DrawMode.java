package graph.overlay;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Paints of the time axis labels and how they keep away from a pump time change.
 */
public class DrawMode {
    final Paint primaryPaint = new Paint();
    final Paint secondaryPaint = new Paint();
    final LabelOverlay.TimeChangeSource timeChangeSource;

    public DrawMode(Resources resources, LabelOverlay.TimeChangeSource timeChangeSource) {
        this.timeChangeSource = timeChangeSource;
        float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        initPaint(primaryPaint, 12 * scaledDensity, Color.WHITE);
        initPaint(secondaryPaint, 10 * scaledDensity, Color.LTGRAY);
    }

    private static void initPaint(Paint paint, float textSize, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
}
