/*
 * Holds one record count as a plain int, with no check for a negative value.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class NumberOfRecordsResponseOperand {
    public final int numberOfRecords;

    public NumberOfRecordsResponseOperand(int numberOfRecords) {
        this.numberOfRecords = numberOfRecords;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "numberOfRecords = " + numberOfRecords
            + "}";
    }
}
