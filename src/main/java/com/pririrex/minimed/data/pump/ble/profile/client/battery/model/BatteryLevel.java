package com.pririrex.minimed.data.pump.ble.profile.client.battery.model;

import com.pririrex.minimed.common.repository.Identity;

/**
 * The Battery Level characteristic (0x2A19): the charge left, in percent.
 */
@Identity(uuid = "d5714b05-b1b5-45ac-8aa3-74e8c9aec3a0")
public class BatteryLevel {

    public static final BatteryLevel EMPTY = new BatteryLevel(0);

    private final int level;

    public BatteryLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof BatteryLevel && level == ((BatteryLevel) o).level);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(level);
    }

    @Override
    public String toString() {
        return "BatteryLevel{level=" + level + '}';
    }
}
