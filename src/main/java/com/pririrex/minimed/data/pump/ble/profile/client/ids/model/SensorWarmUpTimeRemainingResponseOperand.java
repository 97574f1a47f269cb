/*
 * Holds one warm-up time as a primitive int fixed at construction, so it can never be null.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

public class SensorWarmUpTimeRemainingResponseOperand {

    private final int time;

    public SensorWarmUpTimeRemainingResponseOperand(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
