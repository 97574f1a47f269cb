/*
 * Immutable session run time in whole hours, compared and hashed only by that hour count.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "3d1bc6e1-c3b4-497d-9599-7a6360c0fe14")
@DoNotObfuscate
public class CgmSessionRunTime {

    /**
     * EMPTY holds -1 hours. Because equals compares only the hour count, any instance built with
     * -1 is equal to EMPTY.
     */
    public static final CgmSessionRunTime EMPTY = new CgmSessionRunTime(-1);

    private final int valueHours;

    /**
     * Creates new instance of {@link CgmSessionRunTime} class.
     *
     * @param valueHours A value in hours.
     */
    public CgmSessionRunTime(int valueHours) {
        // There is no range check, so zero or negative hours are stored as given.
        this.valueHours = valueHours;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CgmSessionRunTime that = (CgmSessionRunTime) o;
        return valueHours == that.valueHours;
    }

    /**
     * Gets the value.
     *
     * @return A value.
     */
    public int getValueHours() {
        return valueHours;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the int in a one-element array, so the result is 31 plus the hour
        // count.
        return Objects.hash(valueHours);
    }

    @Override
    public String toString() {
        return "CgmSessionRunTime{" +
                "valueHours=" + valueHours +
                '}';
    }
}
