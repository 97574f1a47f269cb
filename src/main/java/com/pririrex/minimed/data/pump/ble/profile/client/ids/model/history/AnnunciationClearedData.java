/*
 * Immutable pair of a fault id and an instance id, equal only when both ints match and hashed from
 * both.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import java.util.Objects;

public class AnnunciationClearedData {

    public final int faultId;
    public final int instanceId;

    public AnnunciationClearedData(int faultId, int instanceId) {
        this.faultId = faultId;
        this.instanceId = instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check rather than instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        AnnunciationClearedData that = (AnnunciationClearedData) o;
        return faultId == that.faultId && instanceId == that.instanceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(faultId, instanceId);
    }

    @Override
    public String toString() {
        // The label printed for faultId is notificationId, so log text shows a different name than
        // the field.
        return getClass().getSimpleName() +
                "{notificationId = " + faultId +
                ", instanceId = " + instanceId +
                '}';
    }

}
