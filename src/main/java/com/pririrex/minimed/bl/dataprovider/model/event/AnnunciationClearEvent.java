/*
 * History record marking that a pump alert or alarm instance was cleared, identified by a fault id
 * and an instance id on top of the inherited time info and sequence number. Equality rests on the
 * two ids alone, so two clears with the same ids compare equal even when their time info or
 * sequence numbers differ. toString still prints all four values.
 */
package com.pririrex.minimed.bl.dataprovider.model.event;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * History record of a pump event when some Annunciation (alert/alarm) has been cleared
 *
 */
@Identity(uuid = "ecc297b9-a05f-4837-a2de-a8ccca5181d3")
public class AnnunciationClearEvent extends HistoryRecord {

    public final int faultId;
    public final int instanceId;

    public AnnunciationClearEvent(TimeInfo timeInfo, long sequenceNumber, int faultId, int instanceId) {
        super(timeInfo, sequenceNumber);
        this.faultId = faultId;
        this.instanceId = instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        AnnunciationClearEvent e = (AnnunciationClearEvent) o;
        return faultId == e.faultId &&
                instanceId == e.instanceId;
    }

    @Override
    public int hashCode() {
        // Mixes both ids, matching the fields compared in equals.
        return Objects.hash(faultId, instanceId);
    }

    @Override
    public String toString() {
        // Uses the runtime simple class name, so a subclass prints its own name here.
        return this.getClass().getSimpleName() + "{" +
                "faultId = " + faultId +
                ", instanceId = " + instanceId +
                ", timeInfo = " + timeInfo +
                ", sequenceNumber = " + sequenceNumber +
                "}";
    }
}
