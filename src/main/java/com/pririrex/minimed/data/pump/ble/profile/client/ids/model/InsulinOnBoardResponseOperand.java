/*
 * Holds an insulin-on-board reading together with a flag set and optional boxed durations. The
 * flags are copied into a new HashSet on construction and again in getFlags, so neither the
 * caller's set nor a returned set can change the stored one.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

import java.util.HashSet;
import java.util.Set;

public class InsulinOnBoardResponseOperand {

    /**
     * The constructor does not check the boxed fields against these flags, so any of them may be
     * null whatever the flags contain.
     */
    private final Set<Flag> flags;
    private final Float insulinOnBoard;
    private final Integer remainingDuration;
    private final Integer iobPartialStatusDuration;
    private final Integer iobPartialStatusRemaining;

    public InsulinOnBoardResponseOperand(Set<Flag> flags, Float insulinOnBoard,
                                         Integer remainingDuration,
                                         Integer iobPartialStatusDuration,
                                         Integer iobPartialStatusRemaining) {
        // new HashSet<>(flags) throws NullPointerException when flags is null, so callers must
        // pass a set, even an empty one.
        this.flags = new HashSet<>(flags);
        this.insulinOnBoard = insulinOnBoard;
        this.remainingDuration = remainingDuration;
        this.iobPartialStatusDuration = iobPartialStatusDuration;
        this.iobPartialStatusRemaining = iobPartialStatusRemaining;
    }

    public Set<Flag> getFlags() {
        return new HashSet<>(flags);
    }

    public Float getInsulinOnBoard() {
        return insulinOnBoard;
    }

    public Integer getIobPartialStatusDuration() {
        return iobPartialStatusDuration;
    }

    public Integer getIobPartialStatusRemaining() {
        return iobPartialStatusRemaining;
    }

    public Integer getRemainingDuration() {
        return remainingDuration;
    }

    /**
     * Flag values 0x01 and 0x02 are distinct single bits.
     */
    public enum Flag implements ValueEnum<Integer> {
        REMAINING_DURATION_PRESENT(0x01),
        IOB_PARTIAL_STATUS_PRESENT(0x02);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }
}
