package app.hit;

import android.graphics.PointF;

import app.chart2.DataPoint;

/**
 * Tells whether a touch at a point hits a data point.
 */
public interface HitTester {
    boolean isHit(DataPoint dataPoint, PointF point);
}
