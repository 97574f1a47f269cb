/*
 * Serializes a SliceRacpCommand into a BlePayload. pack always writes the op code first, then
 * fields that depend on it. Report-style commands add the operator and a filter operand built by
 * packRacpOperand, while abort adds a null operator. Fields go to explicit indices that advance by
 * BlePayload.sizeOf, so the order of the put calls and index updates fixes the byte layout.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOperator;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpFilterOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpFilterType;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpOperator;

import app.platform.Optional2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import payload.BlePayload;

public class SliceRacpCommandConverter extends AbstractConverter<SliceRacpCommand> {
    private static final Logger LOGGER = LoggerFactory.getLogger("SliceRacpCommandConverter");

    SliceRacpCommandConverter() {
        super();
    }

    @Override
    public Class<? extends SliceRacpCommand> getType() {
        return SliceRacpCommand.class;
    }

    @Override
    public BlePayload pack(SliceRacpCommand commandValue) throws PackingException {
        int currentPackedIndex = 0;
        BlePayload.Builder builder = new BlePayload.Builder();

        builder.putInt(commandValue.opCode.getValue(), 17, currentPackedIndex);
        currentPackedIndex += BlePayload.sizeOf(17);

        switch (commandValue.opCode) {
            case REPORT_STORED_RECORDS:
            case REPORT_NUMBER_OF_STORED_RECORDS: {
                builder.putInt(commandValue.operator.getValue(), 17, currentPackedIndex);
                currentPackedIndex += BlePayload.sizeOf(17);
                // currentPackedIndex is reassigned, so the lambda cannot capture it; this
                // effectively final copy carries the operand start index instead.
                int operandIndex = currentPackedIndex;
                // The index is passed by value, so advances inside packRacpOperand stay local to
                // it; nothing is written after the operand here.
                Optional2.ofNullable(commandValue.operand).ifPresent(
                        o -> packRacpOperand(o, commandValue.operator, builder, operandIndex));
                break;
            }
            case ABORT_OPERATION:
                // Abort carries no operand, only the CgmRacpOperator NULL value in the operator
                // position.
                builder.putInt(CgmRacpOperator.NULL.getValue(), 17, currentPackedIndex);
                break;
            default:
                // Any other op code fails here, before build(), so no partial payload is returned.
                throw new PackingException(String.format("Packing is not supported for op code = %s",
                        commandValue.opCode));
        }

        BlePayload commandPayload = builder.build();
        LOGGER.debug("SliceRacp command pack: {}", commandPayload);
        return builder.build();
    }

    private static void packRacpOperand(SliceRacpFilterOperand operand,
                                        SliceRacpOperator operator,
                                        BlePayload.Builder builder,
                                        int currentPackedIndex) {
        builder.putInt(operand.filterType.getValue(), 17, currentPackedIndex);
        currentPackedIndex += BlePayload.sizeOf(17);

        // For any other filter type only the filter type itself is written, with no further
        // operand fields.
        if (operand.filterType == SliceRacpFilterType.SLICE_INDEX) {
            builder.putLong(operand.transferSessionId, 20, currentPackedIndex);
            currentPackedIndex += BlePayload.sizeOf(20);

            builder.putInt(operand.blockSequence, 17, currentPackedIndex);
            currentPackedIndex += BlePayload.sizeOf(17);

            // The operator picks which bounds follow: WITHIN_RANGE_OF writes minSliceIndex then
            // maxSliceIndex as two format 18 fields, while LESS_THAN_OR_EQUAL_TO writes only
            // maxSliceIndex.
            switch (operator) {
                case LESS_THAN_OR_EQUAL_TO:
                    builder.putInt(operand.maxSliceIndex, 18, currentPackedIndex);
                    break;

                case GREATER_THAN_OR_EQUAL_TO:
                    builder.putInt(operand.minSliceIndex, 18, currentPackedIndex);
                    break;

                case WITHIN_RANGE_OF:
                    builder.putInt(operand.minSliceIndex, 18, currentPackedIndex);
                    currentPackedIndex += BlePayload.sizeOf(18);
                    builder.putInt(operand.maxSliceIndex, 18, currentPackedIndex);
                    break;

                // Other operators write no bound, leaving the operand as filter type, session id
                // and block sequence.
                default:
                    break;
            }
        }
    }
}
