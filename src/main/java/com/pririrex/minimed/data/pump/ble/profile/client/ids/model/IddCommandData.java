/*
 * Carries the same opcode, operand and counter as IddCommand but defines no equals or hashCode, so
 * two instances with identical fields are equal only if they are the same object.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

public class IddCommandData {
    private final IddCommandOpCode iddCommandOpCode;
    private final IddCommandOperand iddCommandOperand;
    private final int e2eCounter;

    public IddCommandData(IddCommandOpCode iddCommandOpCode, IddCommandOperand iddCommandOperand, int e2eCounter) {
        this.iddCommandOpCode = iddCommandOpCode;
        this.iddCommandOperand = iddCommandOperand;
        this.e2eCounter = e2eCounter;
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
}
