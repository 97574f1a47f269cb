/*
 * Immutable value holding a time of day with an optional calendar date. The date parts are
 * nullable Integers and the time parts are primitive ints. equals, hashCode and toString all cover
 * the same six fields, so two instances match only when every field matches, and absent date parts
 * compare as null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model;

import com.pririrex.minimed.common.DoNotObfuscate;

import java.util.Objects;

/**
 * Data container for pump date-time.
 * <p>
 * Date is optional: {@link #getYear()}, {@link #getMonth()} and {@link #getDay()} may be {@code null}.
 * {@link #isDatePresent()} determines if the {@link DateTime} instance carries date information or not.
 */
@DoNotObfuscate
public class DateTime {
    /**
     * Shared no-data instance: every date part is null, so isDatePresent returns false, and hours,
     * minutes and seconds are all -1.
     */
    public static final DateTime EMPTY = new DateTime(null, null, null, -1, -1, -1);

    private final Integer year;
    private final Integer month;
    private final Integer day;

    private final int hours;
    private final int minutes;
    private final int seconds;

    /**
     * Values are stored as given with no range check, so a date with only some parts null is
     * possible; isDatePresent treats that as no date.
     */
    public DateTime(Integer year, Integer month, Integer day, int hours, int minutes, int seconds) {
        this.year = year;
        this.month = month;
        this.day = day;

        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public Integer getDay() {
        return day;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public Integer getMonth() {
        return month;
    }

    public int getSeconds() {
        return seconds;
    }

    public Integer getYear() {
        return year;
    }

    /**
     * All three parts must be non-null: with year and month set and day null, this returns false.
     */
    public boolean isDatePresent() {
        return year != null && month != null && day != null;
    }

    /**
     * Because of the getClass check, an instance never equals a subclass instance; Objects.equals
     * lets two null date parts match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DateTime time = (DateTime) o;
        return hours == time.hours &&
                minutes == time.minutes &&
                seconds == time.seconds &&
                Objects.equals(year, time.year) &&
                Objects.equals(month, time.month) &&
                Objects.equals(day, time.day);
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, month, day, hours, minutes, seconds);
    }

    @Override
    public String toString() {
        return "DateTime{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hours=" + hours +
                ", minutes=" + minutes +
                ", seconds=" + seconds +
                '}';
    }
}
