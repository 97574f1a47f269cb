package app.graph.gesture;

import android.graphics.PointF;

import app.chart2.DataPoint;

public interface SelectionTracker {
    /**
     * Determines the selected point based on the given point and filters.
     */
    DataPoint select(PointF touchPoint, EventPicker filter, EventPicker backupFilter, long timestamp, boolean filterRange);

    /**
     * In AbstractPointSelector, points added here are skipped until the whole pool has been used.
     */
    void addCandidate(DataPoint selection);

    void clear();
}
