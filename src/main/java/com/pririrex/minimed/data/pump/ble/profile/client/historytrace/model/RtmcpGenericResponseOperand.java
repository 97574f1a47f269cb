/*
 * Pairs the opcode of the request being answered with the response code the reply carries, both
 * stored as given.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class RtmcpGenericResponseOperand {
    public final RtmcpOpCode requestCode;
    public final RtmcpResponseCode responseCode;

    public RtmcpGenericResponseOperand(RtmcpOpCode requestCode, RtmcpResponseCode responseCode) {
        this.requestCode = requestCode;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "requestCode = " + requestCode
            + ", responseCode = " + responseCode
            + "}";
    }
}
