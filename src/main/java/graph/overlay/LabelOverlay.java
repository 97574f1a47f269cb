package graph.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.chart2.DataPoint;
import app.chart2.EventGroup;
import app.chart2.GraphEventType;
import app.graph.overlay.AbstractRenderer;
import graph.data.GraphAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base of the overlays that draw text labels along an axis, formatted through a day cache.
 */
public abstract class LabelOverlay<T extends Number> extends AbstractRenderer {
    /**
     * A label closer than this to the new time after a pump time change is not drawn.
     */
    private static final long TIME_CHANGE_MARGIN_MILLIS = TimeUnit.MINUTES.toMillis(15);

    public enum LabelAlignment {
        CENTER,
        BELOW
    }

    /**
     * Which pump time change, if any, keeps labels away from its new time.
     */
    public enum TimeChangeSource {
        DRAW_ALWAYS {
            @Override
            public long computeStartNewTimeAfterTimeChange(GraphAdapter adapter) {
                return Long.MIN_VALUE;
            }
        },
        DRAW_FOR_LAST_TIME_CHANGE {
            @Override
            public long computeStartNewTimeAfterTimeChange(GraphAdapter adapter) {
                long last = Long.MIN_VALUE;
                if (adapter != null) {
                    for (DataPoint point : adapter.getDataPoints()) {
                        if (point.getType() == GraphEventType.PUMP_TIME_CHANGE) {
                            last = Math.max(last, point.getHorizontalPosition());
                        }
                    }
                }
                return last;
            }
        };

        public abstract long computeStartNewTimeAfterTimeChange(GraphAdapter adapter);
    }

    protected final String typeface;
    protected final DayLabelCache<T> labelCache;

    protected LabelOverlay(float density, DayLabelCache<T> cache) {
        this(density, "sans-serif", cache);
    }

    protected LabelOverlay(float density, String typeface, DayLabelCache<T> cache) {
        super(density);
        this.typeface = typeface;
        this.labelCache = cache;
    }

    /**
     * The paint's alignment places the text horizontally; CENTER centres it vertically on the
     * point, BELOW hangs it below the point.
     */
    protected void drawLabel(Canvas canvas, String text, Point point, Paint paint, LabelAlignment alignment) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float y = alignment == LabelAlignment.CENTER
                ? point.y - (metrics.ascent + metrics.descent) / 2f
                : point.y - metrics.ascent;
        canvas.drawText(text, point.x, y, paint);
    }

    static boolean isNearTimeChange(long timestamp, long startNewTimeAfterTimeChange) {
        return startNewTimeAfterTimeChange != Long.MIN_VALUE
                && Math.abs(timestamp - startNewTimeAfterTimeChange) < TIME_CHANGE_MARGIN_MILLIS;
    }

    static List<Long> timestampsOf(List<DataPoint> points) {
        List<Long> result = new ArrayList<>(points.size());
        for (DataPoint point : points) {
            result.add(point.getHorizontalPosition());
        }
        return result;
    }

    static List<DataPoint> pointsOfType(List<EventGroup> groups, GraphEventType type) {
        List<DataPoint> result = new ArrayList<>();
        for (EventGroup group : groups) {
            if (group != null && group.type == type) {
                result.addAll(group.points);
            }
        }
        return result;
    }
}
