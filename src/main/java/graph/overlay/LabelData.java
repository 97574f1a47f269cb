package graph.overlay;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The time axis overlay: labels below the graph, in a strip of the axis height.
 */
public class LabelData extends TimeLabelOverlay {
    private final int axisHeight;

    public LabelData(float density, DayLabelCache<Long> cache, DrawMode drawMode, int labelOffset,
                     int axisHeight, boolean keepLabels) {
        super(density, labelOffset, cache, drawMode.timeChangeSource, drawMode.primaryPaint,
                drawMode.secondaryPaint, keepLabels);
        this.axisHeight = (int) (axisHeight * density);
    }

    @Override
    public Rect expandBounds(Rect graphRect) {
        // The strip below the graph stays free for the labels.
        return new Rect(graphRect.left, graphRect.top, graphRect.right, graphRect.bottom - axisHeight);
    }

    /**
     * One drawn time label: its text, where it was drawn and its AM/PM text (null when not drawn).
     */
    public static class LabelEntry {
        public final String primaryLabel;
        public final Point position;
        public final String secondaryLabel;

        public LabelEntry(String primaryLabel, Point position, String secondaryLabel) {
            this.primaryLabel = primaryLabel;
            this.position = position;
            this.secondaryLabel = secondaryLabel;
        }
    }
}
