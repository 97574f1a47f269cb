package com.pririrex.minimed.data.pump.ble.exchange.model;

import java.util.Objects;

/**
 * A time of day on the pump's clock.
 */
public class PumpClockTime {

    public final int hours;
    public final int minutes;

    public PumpClockTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PumpClockTime)) return false;
        PumpClockTime that = (PumpClockTime) o;
        return hours == that.hours && minutes == that.minutes;
    }

    @Override
    public int hashCode() {
        return Objects.hash(hours, minutes);
    }

    @Override
    public String toString() {
        return "PumpClockTime{" + hours + ":" + minutes + '}';
    }
}
