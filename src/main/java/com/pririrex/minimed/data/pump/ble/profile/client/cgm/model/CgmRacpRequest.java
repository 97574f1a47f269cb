package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import java.util.Objects;

public class CgmRacpRequest {

    private final CgmRacpOpCode opCode;
    private final CgmRacpOperator operator;
    /**
     * Raw type: getMinimum() and getMaximum() on this filter return Object.
     */
    private final CgmRacpFilter filter;

    /**
     * Creates new RACP request.  Note, this method does not validate request.
     *
     * @param opCode the RACP opcode.
     * @param operator the RACP operator used to interpret a set of values.
     * @param filter the RACP filter, which will be used to build request.
     */
    public CgmRacpRequest(CgmRacpOpCode opCode, CgmRacpOperator operator, CgmRacpFilter filter) {
        this.opCode = opCode;
        this.operator = operator;
        this.filter = filter;
    }

    /**
     *
     * @return request to get last record.
     */
    public static CgmRacpRequest buildRequestLastRecord() {
        // LAST_RECORD selects a single record, so no filter is attached and getFilter() returns
        // null.
        return new CgmRacpRequest(CgmRacpOpCode.REPORT_RECORDS, CgmRacpOperator.LAST_RECORD, null);
    }

    /**
     *
     * @return request for aborting operation.
     */
    public static CgmRacpRequest buildRequestToAbortOperation() {
        return new CgmRacpRequest(CgmRacpOpCode.ABORT_OPERATION, CgmRacpOperator.NULL, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CgmRacpRequest request = (CgmRacpRequest) o;
        return opCode == request.opCode &&
                operator == request.operator &&
                Objects.equals(filter, request.filter);
    }

    public CgmRacpFilter getFilter() {
        return filter;
    }

    public CgmRacpOpCode getOpCode() {
        return opCode;
    }

    public CgmRacpOperator getOperator() {
        return operator;
    }

    @Override
    public int hashCode() {
        // Requires non-null opCode and operator, since getValue() is called on both; a null filter
        // hashes fine and matches equals.
        return Objects.hash(opCode.getValue(), operator.getValue(), filter);
    }

    @Override
    public String toString() {
        return "CgmRacpRequest{" +
                "opCode=" + opCode +
                ", operator=" + operator +
                ", filter=" + filter +
                '}';
    }
}
