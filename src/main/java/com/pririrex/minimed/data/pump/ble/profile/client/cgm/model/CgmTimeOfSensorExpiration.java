/*
 * Immutable sensor expiration time in minutes, compared and hashed only by that single minute
 * count.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import com.pririrex.minimed.common.DoNotObfuscate;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "96d81bbc-800c-4c22-87bd-3e5a4950bd82")
@DoNotObfuscate
public class CgmTimeOfSensorExpiration {

    /**
     * EMPTY holds -1 minutes. Any instance built with -1 equals it, so it can be detected with
     * equals as well as by reference.
     */
    public static final CgmTimeOfSensorExpiration EMPTY = new CgmTimeOfSensorExpiration(-1);

    private final int valueMinutes;

    /**
     * Creates new instance of {@link CgmTimeOfSensorExpiration} class.
     *
     * @param valueMinutes A value in minutes.
     */
    public CgmTimeOfSensorExpiration(int valueMinutes) {
        // The value is stored without validation, so negative values other than -1 are kept as
        // they are.
        this.valueMinutes = valueMinutes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CgmTimeOfSensorExpiration that = (CgmTimeOfSensorExpiration) o;
        return valueMinutes == that.valueMinutes;
    }

    /**
     * Gets the value.
     *
     * @return A value.
     */
    public int getValueMinutes() {
        return valueMinutes;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the int into a one-element array, so the result is 31 plus the
        // minutes; for example, 20 minutes gives 51.
        return Objects.hash(valueMinutes);
    }

    @Override
    public String toString() {
        return "CgmTimeOfSensorExpiration{" +
                "valueMinutes=" + valueMinutes +
                '}';
    }
}
