/*
 * Wraps an integer reason code; for a value of 3, toString yields "TimeAdjustReason{value=3}".
 */
package app.time.adjust;

public class TimeAdjustReason2 {
    private final int value;

    public TimeAdjustReason2(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "TimeAdjustReason{" +
                "value=" + value +
                '}';
    }
}
