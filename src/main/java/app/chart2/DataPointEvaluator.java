/*
 * An Android TypeEvaluator that blends two DataPoints, either for animation or to place a point
 * between two neighbours at a given time or value. evaluate first orders the pair by horizontal
 * position. interpolate then blends both positions linearly and takes type, offset, duration and
 * extra from whichever endpoint the fraction is nearer.
 */
package app.chart2;

import android.animation.TypeEvaluator;

public final class DataPointEvaluator implements TypeEvaluator<DataPoint> {
    private static final class SingletonHolder {
        static final DataPointEvaluator instance = new DataPointEvaluator();
    }

    /**
     * A fraction below 0.5 copies the start point's other fields, otherwise the end's. Both blends
     * are truncated through long, so the vertical value loses its fractional part: start 100, end
     * 101 and fraction 0.5 give 100.
     */
    static DataPoint interpolate(float fraction, DataPoint startValue, DataPoint endValue) {
        DataPoint interpolatedDataPoint = new DataPoint(fraction < 0.5f ? startValue : endValue);
        interpolatedDataPoint.setHorizontalPosition(
                startValue.getHorizontalPosition()
                        + ((long) ((endValue.getHorizontalPosition() - startValue.getHorizontalPosition()) * fraction))
        );
        interpolatedDataPoint.setVerticalPosition(startValue.getVerticalPosition()
                + (long) (fraction * (endValue.getVerticalPosition() - startValue.getVerticalPosition())));
        return interpolatedDataPoint;
    }

    public static DataPointEvaluator getInstance() {
        return SingletonHolder.instance;
    }

    private DataPointEvaluator() {}

    @Override
    public DataPoint evaluate(float fraction, DataPoint startValue, DataPoint endValue) {
        if (startValue == null) {
            return endValue;
        }

        if (endValue == null) {
            return startValue;
        }

        // If start lies to the right of end, the pair is swapped and the fraction mirrored: 0.2
        // from 500 to 100 becomes 0.8 from 100 to 500, which gives 420 either way.
        boolean needToFlip = startValue.getHorizontalPosition() > endValue.getHorizontalPosition();

        return needToFlip ? evaluate(1 - fraction, endValue, startValue) : interpolate(fraction, startValue, endValue);
    }

    public DataPoint evaluateAtTime(long timestamp, DataPoint startValue, DataPoint endValue) {
        // The fraction is the timestamp's share of the span, so 150 between 100 and 300 gives
        // 0.25. If the two horizontal positions are equal, the float division yields infinity or
        // NaN.
        float fraction = (timestamp - startValue.getHorizontalPosition()) / (float) (endValue.getHorizontalPosition() - startValue.getHorizontalPosition());

        return evaluate(fraction, startValue, endValue);
    }

    public DataPoint evaluateAtValue(float verticalPosition, DataPoint startValue, DataPoint endValue) {
        // Same share computed on vertical values: 120 between 100 and 180 gives 0.25.
        float fraction = (verticalPosition - startValue.getVerticalPosition()) / (endValue.getVerticalPosition() - startValue.getVerticalPosition());

        return evaluate(fraction, startValue, endValue);
    }
}
