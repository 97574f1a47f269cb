/*
 * Holds a time, a TimeAdjustReason2 and an integer offset, all assigned once in the constructor
 * and never changed.
 */
package app.time.adjust;

import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;

public class TimeAdjustEvent {
    private final DateTime time;
    private final TimeAdjustReason2 reason;
    private final int offset;

    public TimeAdjustEvent(DateTime time, TimeAdjustReason2 reason, int offset) {
        this.time = time;
        this.reason = reason;
        this.offset = offset;
    }

}
