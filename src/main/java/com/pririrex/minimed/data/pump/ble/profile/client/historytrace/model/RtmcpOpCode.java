/*
 * Maps each opcode to its integer value through getValue. Because the constants are not declared
 * in value order, ordinal() is not the value.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import app.ble.util.ValueEnum;

public enum RtmcpOpCode implements ValueEnum<Integer> {
    RESPONSE_CODE(0x01),
    REPOSITORY_REQUEST(0x02),
    REPOSITORY_REQUEST_STATUS_RESPONSE(0x03),
    CANCEL_REPOSITORY_REQUEST(0x04),
    GET_REPOSITORY_REQUEST_STATUS(0x05),
    GET_NEXT_TRANSFER_BLOCK(0x06),
    GET_SLICE_TRANSPORT_PARAMETERS(0x07),
    SET_SLICE_TRANSPORT_PARAMETERS(0x08),
    SLICE_TRANSPORT_PARAMETERS_RESPONSE(0x09),
    GET_TRANSFER_BLOCK_PARAMETERS(0x0a),
    SET_TRANSFER_BLOCK_PARAMETERS(0x0b),
    TRANSFER_BLOCK_PARAMETER_RESPONSE(0x0c),
    /**
     * This constant is out of sequence. It is twelfth by ordinal but has the value 0xa2, and
     * END_TRANSFER_SESSION after it has ordinal 13 and the value 0x0d. Code must use getValue, not
     * ordinal(), to get the code.
     */
    SECURE_REPOSITORY_REQUEST(0xa2),
    END_TRANSFER_SESSION(0x0d),
    GET_SESSION_METRICS(0x0e),
    SESSION_METRICS_RESPONSE(0x0f);

    private final int value;

    RtmcpOpCode(int code) {
        this.value = code;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
