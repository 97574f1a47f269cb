package app.platform;

import android.graphics.PointF;

/** Time constants and small arithmetic for the graph. */
public final class MathUtils {
    public static final long ONE_MINUTE_MILLIS = 60_000L;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;

    private MathUtils() {}

    /** The remainder of value / divisor, always in [0, divisor) for a positive divisor. */
    public static long remainder(long value, long divisor) {
        return Math.floorMod(value, divisor);
    }

    public static float remainder(float value, float divisor) {
        float r = value % divisor;
        return r < 0 ? r + divisor : r;
    }

    public static double absDifference(double a, double b) {
        return Math.abs(a - b);
    }

    public static double distance(PointF a, PointF b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
