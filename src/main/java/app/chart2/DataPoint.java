/*
 * A mutable chart sample holding an event type, a float vertical value, a long horizontal
 * position, an offset, a duration and an extra payload of any type. Ordering looks only at the
 * horizontal position, while equality and hashing use every field, so two points can compare as 0
 * yet not be equal. DataPointEvaluator copies points through the copy constructor and then
 * overwrites their positions.
 */
package app.chart2;

import java.util.Objects;

public class DataPoint implements Comparable<DataPoint> {
    private GraphEventType type;
    private float verticalPosition;
    private long horizontalPosition;
    private long timeOffsetMillis;
    private long duration;
    private Object extra;

    public DataPoint() {
    }

    /**
     * Copies field by field, so the copy and the source refer to the same extra object.
     */
    public DataPoint(DataPoint other) {
        this(other.type, other.verticalPosition, other.horizontalPosition, other.timeOffsetMillis, other.duration, other.extra);
    }

    public DataPoint(GraphEventType type, float verticalPosition, long horizontalPosition) {
        this(type, verticalPosition, horizontalPosition, null);
    }

    /**
     * Offset and duration both default to 0 here.
     */
    public DataPoint(GraphEventType type, float verticalPosition, long horizontalPosition, Object extra) {
        this(type, verticalPosition, horizontalPosition, 0, 0, extra);
    }

    public DataPoint(GraphEventType type, float verticalPosition, long horizontalPosition, long timeOffsetMillis,
                     long duration, Object extra) {
        this.type = type;
        this.verticalPosition = verticalPosition;
        this.horizontalPosition = horizontalPosition;
        this.timeOffsetMillis = timeOffsetMillis;
        this.duration = duration;
        this.extra = extra;
    }

    /**
     * Three-way comparison of horizontal positions only: 100 against 250 gives -1, and equal
     * positions give 0 whatever the type or vertical value.
     */
    @Override
    public int compareTo(DataPoint o) {
        long left = horizontalPosition;
        long right = o.horizontalPosition;

        if (left < right) {
            return -1;
        } else if (left == right) {
            return 0;
        } else {
            return 1;
        }
    }

    public Object getExtra() {
        return extra;
    }

    public long getHorizontalPosition() {
        return horizontalPosition;
    }

    public long getTimeOffsetMillis() {
        return timeOffsetMillis;
    }

    public GraphEventType getType() {
        return type;
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, and Objects.equals lets two
     * null extras match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataPoint dataPoint = (DataPoint) o;
        return Float.compare(dataPoint.verticalPosition, verticalPosition) == 0 &&
                horizontalPosition == dataPoint.horizontalPosition &&
                timeOffsetMillis == dataPoint.timeOffsetMillis &&
                duration == dataPoint.duration &&
                type == dataPoint.type &&
                Objects.equals(extra, dataPoint.extra);
    }

    public float getVerticalPosition() {
        return verticalPosition;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setHorizontalPosition(long horizontalPosition) {
        this.horizontalPosition = horizontalPosition;
    }

    /**
     * Hashes the same six fields that equals compares, so equal points always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, extra, verticalPosition, horizontalPosition, timeOffsetMillis, duration);
    }

    public void setTimeOffsetMillis(long timeOffsetMillis) {
        this.timeOffsetMillis = timeOffsetMillis;
    }

    public void setType(GraphEventType type) {
        this.type = type;
    }

    public void setVerticalPosition(float verticalPosition) {
        this.verticalPosition = verticalPosition;
    }

    @Override
    public String toString() {
        return "DataPoint{" +
                "type=" + type +
                ", verticalPosition=" + verticalPosition +
                ", horizontalPosition=" + horizontalPosition +
                ", timeOffsetMillis=" + timeOffsetMillis +
                ", duration=" + duration +
                ", extra=" + extra +
                '}';
    }
}
