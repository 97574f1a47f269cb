package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the Operand for the supported SRACP response code messages. It holds
 * the op code of the request and the {@link SliceRacpResponseCode} returned for it.
 *
 */
public class SliceRacpGenericResponseOperand {

    /**
     * This echoes the request being answered, so a caller can match it against the op code it sent
     * before reading responseCode.
     */
    public final SliceRacpOpCode requestOpCode;
    public final SliceRacpResponseCode responseCode;

    public SliceRacpGenericResponseOperand(SliceRacpOpCode requestOpCode, SliceRacpResponseCode responseCode) {
        this.requestOpCode = requestOpCode;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "requestOpCode = " + requestOpCode +
                ", responseCode = " + responseCode +
                '}';
    }
}
