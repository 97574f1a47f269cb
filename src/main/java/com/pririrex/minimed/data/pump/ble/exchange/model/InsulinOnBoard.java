/*
 * Snapshot of insulin on board: the amount, the remaining duration and two partial status values,
 * stamped with the wall-clock time in milliseconds when the object was built.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

@Identity(uuid = "339735a4-412a-4ed1-9e9e-c8f98022dce1")
public class InsulinOnBoard {
    public final float insulinAmount;
    public final int iobPartialStatusDuration;
    public final int iobPartialStatusRemaining;
    public final int remainingDuration;
    public final long systemTime;

    public InsulinOnBoard(float insulinAmount, int remainingDuration, int iobPartialStatusDuration, int iobPartialStatusRemaining) {
        this.insulinAmount = insulinAmount;
        this.remainingDuration = remainingDuration;
        this.iobPartialStatusDuration = iobPartialStatusDuration;
        this.iobPartialStatusRemaining = iobPartialStatusRemaining;
        // systemTime is read from System.currentTimeMillis at construction. Two objects built from
        // identical readings in different milliseconds therefore compare unequal.
        this.systemTime = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InsulinOnBoard insulinOnBoard = (InsulinOnBoard) o;
        return Float.compare(insulinOnBoard.insulinAmount, this.insulinAmount) == 0 && this.remainingDuration == insulinOnBoard.remainingDuration && this.iobPartialStatusDuration == insulinOnBoard.iobPartialStatusDuration && this.iobPartialStatusRemaining == insulinOnBoard.iobPartialStatusRemaining && this.systemTime == insulinOnBoard.systemTime;
    }

    @Override
    public int hashCode() {
        // Hashes only the amount and remaining duration, a subset of the fields equals compares,
        // so equal objects still share a hash. Objects with the same two values but different
        // partial status or time share a hash.
        return Objects.hash(Float.valueOf(this.insulinAmount), Integer.valueOf(this.remainingDuration));
    }

    @Override
    public String toString() {
        return "InsulinOnBoard{insulinAmount= " + this.insulinAmount + ", remainingDuration= " + this.remainingDuration + ", iobPartialStatusDuration= " + this.iobPartialStatusDuration + ", iobPartialStatusRemaining= " + this.iobPartialStatusRemaining + ", systemTime= " + this.systemTime + '}';
    }
}
