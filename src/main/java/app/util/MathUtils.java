package app.util;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

/**
 * Small arithmetic helpers of the graph: times, remainders and distances.
 */
public final class MathUtils {
    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    /**
     * The background is drawn in segments of one hour.
     */
    public static final long SEGMENT_MILLIS = ONE_HOUR_MILLIS;
    private static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private MathUtils() {
    }

    public static PointF toPoint(MotionEvent event) {
        return new PointF(event.getX(), event.getY());
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    public static double absDifference(float a, float b) {
        return Math.abs(a - b);
    }

    /**
     * The remainder that is never negative, for a positive divisor.
     */
    public static long floorMod(long value, long divisor) {
        return Math.floorMod(value, divisor);
    }

    public static long remainder(long value, long divisor) {
        return floorMod(value, divisor);
    }

    public static float remainder(float value, float divisor) {
        float r = value % divisor;
        return r < 0 ? r + divisor : r;
    }

    public static long hourOfDay(long timeMillis) {
        return floorMod(timeMillis, ONE_DAY_MILLIS) / ONE_HOUR_MILLIS;
    }
}
