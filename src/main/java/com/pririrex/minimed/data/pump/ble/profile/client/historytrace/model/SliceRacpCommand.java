/*
 * Builds SRACP commands from an op code, an operator and an optional filter operand. The static
 * builders choose the operator and fill a SLICE_INDEX filter from the session id, the block
 * sequence and the slice indices.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the command for the supported slice Record Access Control Point
 * (SRACP) messages.
 *
 */
public final class SliceRacpCommand {

    public final SliceRacpOpCode opCode;
    public final SliceRacpOperator operator;
    public final SliceRacpFilterOperand operand;

    public SliceRacpCommand(SliceRacpOpCode opCode, SliceRacpOperator operator, SliceRacpFilterOperand operand) {
        this.opCode = opCode;
        this.operator = operator;
        this.operand = operand;
    }

    public static SliceRacpCommand buildAbortOperation() {
        // The abort command carries operator NULL and no operand, so its operand field is null.
        return new SliceRacpCommand(SliceRacpOpCode.ABORT_OPERATION, SliceRacpOperator.NULL, null);
    }

    public static SliceRacpCommand buildReportRecordsCommand(long transferSessionId, int blockSequence,
                                                             int minSliceIndex, Integer maxSliceIndex) {
        SliceRacpOperator operator;
        // 0 is the maximum sent when no upper bound is given, the same value
        // buildReportNumberOfRecordsCommand always uses.
        int maxIndex = 0;

        // A non-null maximum selects a range. For example, min 5 and max 9 give WITHIN_RANGE_OF
        // with indices 5 and 9, while a null max gives GREATER_THAN_OR_EQUAL_TO with min 5 and max
        // 0.
        if (maxSliceIndex != null) {
            operator = SliceRacpOperator.WITHIN_RANGE_OF;
            maxIndex = maxSliceIndex;
        } else {
            operator = SliceRacpOperator.GREATER_THAN_OR_EQUAL_TO;
        }

        return new SliceRacpCommand(SliceRacpOpCode.REPORT_STORED_RECORDS, operator,
                                    new SliceRacpFilterOperand(SliceRacpFilterType.SLICE_INDEX,
                                                               transferSessionId,
                                                               blockSequence, minSliceIndex, maxIndex));
    }

    public static SliceRacpCommand buildReportRecordsCommand(int transferSessionId, int blockSequence,
                                                             int minSliceIndex) {
        // The int session id widens to long, and the null maximum selects the open-ended
        // GREATER_THAN_OR_EQUAL_TO filter.
        return buildReportRecordsCommand(transferSessionId, blockSequence, minSliceIndex, null);
    }

    public static SliceRacpCommand buildReportNumberOfRecordsCommand(long transferSessionId, int blockSequence,
                                                                     int minSliceIndex) {
        // Always uses GREATER_THAN_OR_EQUAL_TO with a maximum of 0, so only minSliceIndex bounds
        // the filter.
        return new SliceRacpCommand(SliceRacpOpCode.REPORT_NUMBER_OF_STORED_RECORDS,
                                    SliceRacpOperator.GREATER_THAN_OR_EQUAL_TO,
                                    new SliceRacpFilterOperand(SliceRacpFilterType.SLICE_INDEX,
                                                               transferSessionId,
                                                               blockSequence, minSliceIndex, 0));
    }

    @Override
    public String toString() {
        return SliceRacpCommand.class.getSimpleName() + "{" +
                "opCode = " + opCode +
                ", operator = " + operator +
                ", operand = " + operand +
                '}';
    }
}
