package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model;

/**
 * Time Adjust Reason as reported by the service within {@link CurrentTime} data container.
 * <p>
 * {@link TimeAdjustReason#value} is a bitfield, combining multiple flags into one {@code int}.
 */
public class TimeAdjustReason {

    private final int value;

    public TimeAdjustReason(int value) {
        this.value = value;
    }

    /**
     * Two bits signal a DST change here. 0x08 alone, 0x10 alone, or both together (0x18) all make
     * this true.
     */
    public boolean isChangeOfDst() {
        return (value & 0x18) != 0;
    }

    public boolean isChangeOfTimezone() {
        return (value & 0x04) != 0;
    }

    public boolean isExternalReferenceTimeUpdate() {
        return (value & 0x02) != 0;
    }

    /**
     * The flags are independent. For example, value 0x05 reports both a manual update and a time
     * zone change.
     */
    public boolean isManualTimeUpdate() {
        return (value & 0x01) != 0;
    }

    @Override
    public String toString() {
        return "TimeAdjustReason{" +
                "value=" + value +
                '}';
    }
}
