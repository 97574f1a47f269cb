/*
 * Bundles five values describing a graph's display: an optional data range, the lower and upper
 * horizontal range limits, a flag for moving the viewport, and an optional selected point. Every
 * field is final and assigned once in the constructor, and equals, hashCode and toString each
 * cover all five, so two instances built from equal values compare equal.
 */
package com.pririrex.graph;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart2.DataPoint;
import app.chart2.DataRange;

import java.util.Objects;

/**
 * Holds state information for the {@link GraphView}
 */
public class GraphState {
    @Nullable
    public final DataRange dataRange;
    public final boolean moveViewPort;
    public final long minHorizontalRangeLimit;
    public final long maxHorizontalRangeLimit;
    @Nullable
    public final DataPoint selectedPoint;

    /**
     * Parameters come in a different order from the field declarations, with moveViewPort after
     * the two limits, so positional calls must follow this list; values are stored without any
     * checks.
     */
    public GraphState(
            @Nullable DataRange dataRange,
            long minHorizontalRangeLimit,
            long maxHorizontalRangeLimit,
            boolean moveViewPort,
            @Nullable DataPoint selectedPoint
    ) {
        this.dataRange = dataRange;
        this.moveViewPort = moveViewPort;
        this.minHorizontalRangeLimit = minHorizontalRangeLimit;
        this.maxHorizontalRangeLimit = maxHorizontalRangeLimit;
        this.selectedPoint = selectedPoint;
    }


    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain GraphState.
        if (o == null || getClass() != o.getClass()) return false;
        GraphState that = (GraphState) o;
        return minHorizontalRangeLimit == that.minHorizontalRangeLimit
                && maxHorizontalRangeLimit == that.maxHorizontalRangeLimit
                && moveViewPort == that.moveViewPort
                && Objects.equals(dataRange, that.dataRange)
                && Objects.equals(selectedPoint, that.selectedPoint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataRange, minHorizontalRangeLimit, maxHorizontalRangeLimit, moveViewPort, selectedPoint);
    }

    @NonNull
    @Override
    public String toString() {
        return "GraphState{" +
                "dataRange=" + dataRange +
                ", minHorizontalRangeLimit=" + minHorizontalRangeLimit +
                ", maxHorizontalRangeLimit=" + maxHorizontalRangeLimit +
                ", moveViewPort=" + moveViewPort +
                ", selectedPoint=" + selectedPoint +
                '}';
    }
}
