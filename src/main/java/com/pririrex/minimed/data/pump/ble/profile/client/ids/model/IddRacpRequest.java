/*
 * Describes one record access request as an immutable value: op code, operator, filter type and
 * optional lower and upper filter bounds. The static builders fill these fields for common report
 * requests. buildReportRecordsRequests derives the operator from which bounds are present, so
 * callers supply only the filter type and bounds. Equality and hashing cover all five fields.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import java.util.Objects;

public final class IddRacpRequest {
    public final IddRacpOpCode opCode;
    public final IddRacpOperator operator;
    public final IddRacpFilterType filterType;
    /**
     * Null when the operator takes no lower bound. buildReportRecordsRequests sets it alongside
     * GREATER_OR_EQUAL or WITHIN_RANGE.
     */
    public final Long filterMinValue;
    public final Long filterMaxValue;

    public IddRacpRequest(IddRacpOpCode opCode, IddRacpOperator operator,
        IddRacpFilterType filterType, Long filterMinValue, Long filterMaxValue) {
        this.opCode = opCode;
        this.operator = operator;
        this.filterType = filterType;
        this.filterMinValue = filterMinValue;
        this.filterMaxValue = filterMaxValue;
    }

    /**
     * Asks for the first record by sequence number. FIRST_RECORD takes no bounds, so both stay
     * null.
     */
    public static IddRacpRequest buildReportFirstRecordRequest() {
        return new IddRacpRequest(IddRacpOpCode.REPORT_RECORDS, IddRacpOperator.FIRST_RECORD,
            IddRacpFilterType.SEQUENCE_NUMBER, null, null);
    }

    public static IddRacpRequest buildReportLastRecordRequest() {
        return new IddRacpRequest(IddRacpOpCode.REPORT_RECORDS, IddRacpOperator.LAST_RECORD,
            IddRacpFilterType.SEQUENCE_NUMBER, null, null);
    }

    public static IddRacpRequest buildReportRecordsRequests(IddRacpFilterType filterType, Long filterMinValue, Long filterMaxValue) {
        IddRacpOperator operator;
        // Example: bounds 100 and 200 give WITHIN_RANGE, 100 and null give GREATER_OR_EQUAL, null
        // and 200 give LESS_OR_EQUAL, and two nulls give ALL_RECORDS. The bounds are passed
        // through unchecked, so a minimum above the maximum is not caught here.
        if (filterMinValue != null && filterMaxValue != null) {
            operator = IddRacpOperator.WITHIN_RANGE;
        } else if (filterMinValue != null) {
            operator = IddRacpOperator.GREATER_OR_EQUAL;
        } else if (filterMaxValue != null) {
            operator = IddRacpOperator.LESS_OR_EQUAL;
        } else {
            operator = IddRacpOperator.ALL_RECORDS;
        }

        return new IddRacpRequest(IddRacpOpCode.REPORT_RECORDS,
            operator, filterType, filterMinValue, filterMaxValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing against IddRacpRequest.class directly is enough because the class is final.
        if (o == null || IddRacpRequest.class != o.getClass()) {
            return false;
        }

        IddRacpRequest that = (IddRacpRequest)o;
        return opCode == that.opCode &&
            operator == that.operator &&
            filterType == that.filterType &&
            Objects.equals(filterMinValue, that.filterMinValue) &&
            Objects.equals(filterMaxValue, that.filterMaxValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(opCode, operator, filterType, filterMinValue, filterMaxValue);
    }

    @Override
    public String toString() {
        return "IddRacpRequest{" +
            "opCode=" + opCode +
            ", operator=" + operator +
            ", filterType=" + filterType +
            ", filterMinValue=" + filterMinValue +
            ", filterMaxValue=" + filterMaxValue +
            '}';
    }
}
