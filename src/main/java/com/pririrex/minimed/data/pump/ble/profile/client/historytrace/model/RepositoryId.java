/*
 * Names one repository by three parts: a device source id, a HistoryType and an instance id.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class RepositoryId {
    /**
     * A fixed constant of 6, public so that code outside this class can read it.
     */
    public static final int RAW_BYTE_SIZE = 6;

    public final int deviceSourceId;
    public final HistoryType historyType;
    /**
     * Like deviceSourceId, this is stored as given with no range check.
     */
    public final int instanceId;

    public RepositoryId(int deviceSourceId, HistoryType historyType, int instanceId) {
        this.deviceSourceId = deviceSourceId;
        this.historyType = historyType;
        this.instanceId = instanceId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "deviceSourceId = " + deviceSourceId
            + ", historyType = " + historyType
            + ", instanceId = " + instanceId
            + "}";
    }
}
