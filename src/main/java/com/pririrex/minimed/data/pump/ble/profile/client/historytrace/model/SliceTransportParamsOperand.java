/*
 * Holds a single slice size as a public final field, set once in the constructor with no range
 * check.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class SliceTransportParamsOperand {

    public final int sliceSize;

    public SliceTransportParamsOperand(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() +
                "{" +
                "sliceSize = " + sliceSize +
                "}";
    }
}
