/*
 * Immutable value wrapping a sensor battery level as a plain int, with equality and hashing based
 * only on that int, plus a shared EMPTY instance that carries the sentinel -1.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;

@Identity(uuid = "877724f2-f7bc-43fd-be7e-c98404e07a7a")
public class SensorBatteryLevel {

    private static final int BATTERY_LEVEL_NONE = -1;
    /**
     * EMPTY equals any new SensorBatteryLevel(-1), because equals compares levels, not identity.
     */
    public static final SensorBatteryLevel EMPTY = new SensorBatteryLevel(BATTERY_LEVEL_NONE);

    private final int level;

    public SensorBatteryLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SensorBatteryLevel that = (SensorBatteryLevel) o;

        return level == that.level;
    }

    @Override
    public int hashCode() {
        // The level is its own hash, so 80 hashes to 80.
        return level;
    }

    @Override
    public String toString() {
        return "SensorBatteryLevel{" +
                "level=" + level +
                '}';
    }
}
