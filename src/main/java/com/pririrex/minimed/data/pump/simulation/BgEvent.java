/*
 * Holds one glucose value and the timestamp HistoryManager reads as epoch seconds.
 */
package com.pririrex.minimed.data.pump.simulation;

public class BgEvent {

    final float glucose;
    final long timestamp;

    public BgEvent(float glucose, long timestamp) {
        this.glucose = glucose;
        this.timestamp = timestamp;
    }
}
