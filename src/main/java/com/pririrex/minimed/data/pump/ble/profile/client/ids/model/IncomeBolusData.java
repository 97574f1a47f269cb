/*
 * Wraps a list of IncomeBolus values as a timestamped data value. create and the public
 * constructor build one without a timestamp argument. withTimestamp returns a new instance with
 * the same list and the given timestamp, set through the superclass constructor.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimestampedDataValue;

import java.util.List;
import java.util.Objects;

@Identity(uuid = "ec6259a6-071c-4c4b-abf9-553ee12ae95a")
public final class IncomeBolusData extends TimestampedDataValue<IncomeBolusData> {

    /**
     * Stored as passed and shared with every copy made by withTimestamp, so changing the list
     * affects all of them.
     */
    public final List<IncomeBolus> incomeBoluses;

    public IncomeBolusData(List<IncomeBolus> incomeBoluses) {
        this.incomeBoluses = incomeBoluses;
    }

    public static IncomeBolusData create(List<IncomeBolus> incomeBoluses) {
        return new IncomeBolusData(incomeBoluses);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only the list is compared and super.equals is not called, so the timestamp held by the
        // superclass plays no part in equality.
        if (o == null || IncomeBolusData.class != o.getClass()) {
            return false;
        }
        IncomeBolusData that = (IncomeBolusData) o;
        return Objects.equals(incomeBoluses, that.incomeBoluses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(incomeBoluses);
    }

    @Override
    public String toString() {
        return "IncomeBolusData{" +
                "incomeBoluses=" + incomeBoluses +
                '}';
    }

    @Override
    public IncomeBolusData withTimestamp(long timestamp) {
        return new IncomeBolusData(incomeBoluses, timestamp);
    }

    /**
     * Private so that the only way to attach a timestamp is through withTimestamp.
     */
    private IncomeBolusData(List<IncomeBolus> incomeBoluses, long timestamp) {
        super(timestamp);
        this.incomeBoluses = incomeBoluses;
    }
}
