/*
 * An immutable command value: the opcode, operand and e2e counter are fixed at construction. The
 * static builders pair each opcode with its matching operand builder from IddCommandOperand, and
 * the caller supplies the counter.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.Objects;

/**
 * A command made of an opcode, an operand and an E2E counter.
 */
public class IddCommand {
    private final IddCommandOpCode iddCommandOpCode;
    private final IddCommandOperand iddCommandOperand;
    private final int e2eCounter;

    public IddCommand(IddCommandOpCode iddCommandOpCode, IddCommandOperand iddCommandOperand, int e2eCounter) {
        this.iddCommandOpCode = iddCommandOpCode;
        this.iddCommandOperand = iddCommandOperand;
        this.e2eCounter = e2eCounter;
    }

    /**
     * Pairs GET_HIGH_LOW_SG_SETTINGS with the operand for the requested settings type.
     */
    public static IddCommand buildIddCommandGetHighLowSgSettings(IddCommandOperandGetHighLowSgSettings.SgSettingsType type,
            int e2eCounter) {
        return new IddCommand(
                IddCommandOpCode.GET_HIGH_LOW_SG_SETTINGS,
                IddCommandOperand.buildGetHighLowSgSettings(type),
                e2eCounter
        );
    }

    public static IddCommand buildIddCommandSetNormalBolus(float amount, int e2eCounter) {
        return new IddCommand(
                IddCommandOpCode.SET_BOLUS,
                IddCommandOperand.buildSetNormalBolusOperand(amount),
                e2eCounter
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IddCommand that = (IddCommand) o;
        // The counter takes part in equality, so SET_BOLUS commands for the same amount with
        // counters 3 and 4 are unequal; operands are compared with Objects.equals, which also
        // accepts null.
        return e2eCounter == that.e2eCounter &&
                iddCommandOpCode == that.iddCommandOpCode &&
                Objects.equals(iddCommandOperand, that.iddCommandOperand);
    }

    public int getE2eCounter() {
        return e2eCounter;
    }

    public IddCommandOpCode getIddCommandOpCode() {
        return iddCommandOpCode;
    }

    public IddCommandOperand getIddCommandOperand() {
        return iddCommandOperand;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal commands hash alike.
        return Objects.hash(iddCommandOpCode, iddCommandOperand, e2eCounter);
    }
}
