/*
 * Pairs an SRACP response op code with its operand and exposes the operand's two possible parts
 * through getters.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the server response for the supported slice Record Access Control Point
 * (SRACP) response messages.
 *
 */
public class SliceRacpResponse {

    public final SliceRacpOpCode opCode;
    /**
     * SliceRacpResponseOperand's two builders each fill one field and leave the other null, so one
     * getter returns a value and the other returns null. A null operand makes both getters throw
     * NullPointerException.
     */
    private final SliceRacpResponseOperand responseOperand;

    public SliceRacpResponse(SliceRacpOpCode opCode, SliceRacpResponseOperand responseOperand) {
        this.opCode = opCode;
        this.responseOperand = responseOperand;
    }

    public SliceRacpGenericResponseOperand getGenericResponseOperand() {
        return responseOperand.sliceRacpGenericResponseOperand;
    }

    public NumberOfRecordsResponseOperand getNumberOfRecordsOperand() {
        return responseOperand.numberOfRecordsResponseOperand;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "opCode = " + opCode +
                ", responseOperand = " + responseOperand +
                '}';
    }
}
