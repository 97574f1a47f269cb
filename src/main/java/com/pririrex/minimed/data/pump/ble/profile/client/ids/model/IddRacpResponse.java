/*
 * Immutable holder for one decoded response from a record-access control point. It pairs the op
 * code and operator with the request op code being answered, a response code and an optional
 * record count, plus an e2e counter. Callers read the public final fields directly.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

public class IddRacpResponse {
    public final IddRacpOpCode opCode;
    public final IddRacpOperator operator;
    public final IddRacpOpCode requestOpCode;
    public final IddRacpResponseCode responseCode;
    /**
     * Boxed Integer, so it can hold null; nothing here checks it.
     */
    public final Integer numberOfRecords;
    public final int e2eCounter;

    public IddRacpResponse(IddRacpOpCode opCode, IddRacpOperator operator,
                           IddRacpOpCode requestOpCode, IddRacpResponseCode responseCode, Integer numberOfRecords) {
        // Delegates with an e2e counter of 0.
        this(opCode, operator, requestOpCode, responseCode, numberOfRecords, 0);
    }

    public IddRacpResponse(IddRacpOpCode opCode, IddRacpOperator operator,
                           IddRacpOpCode requestOpCode, IddRacpResponseCode responseCode, Integer numberOfRecords,
                           int e2eCounter) {
        this.opCode = opCode;
        this.operator = operator;
        this.requestOpCode = requestOpCode;
        this.responseCode = responseCode;
        this.numberOfRecords = numberOfRecords;
        this.e2eCounter = e2eCounter;
    }

    @Override
    public String toString() {
        // Leaves out e2eCounter, so two responses that differ only in counter print the same.
        return "IddRacpResponse{" +
                "opCode=" + opCode +
                ", operator=" + operator +
                ", requestOpCode=" + requestOpCode +
                ", responseCode=" + responseCode +
                ", numberOfRecords=" + numberOfRecords +
                '}';
    }
}
