/*
 * Packs a record access control point request into a BlePayload. It writes the op code and
 * operator, then, for the four record operations, a filter operand built by packFilterOperand. The
 * operand holds the filter type followed by a minimum, a maximum, or both, depending on the
 * operator. ABORT_OPERATION carries no operand, and any other op code is refused with
 * PackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpFilter;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpFilterType;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpOperator;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmRacpRequest;

import java.util.Objects;

public class CgmRacpRequestConverter extends AbstractConverter<CgmRacpRequest> {
    CgmRacpRequestConverter() {}

    @Override
    public Class<? extends CgmRacpRequest> getType() {
        return CgmRacpRequest.class;
    }

    @Override
    public BlePayload pack(CgmRacpRequest object) throws PackingException {

        BlePayload.Builder builder = new BlePayload.Builder();

        CgmRacpOpCode opCode = object.getOpCode();

        int offset = 0;

        // Every request begins with the op code and then the operator. Both are written even for
        // ABORT_OPERATION.
        builder.putInt(opCode.getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        builder.putInt(object.getOperator().getValue(), 17, offset);
        offset += BlePayload.sizeOf(17);

        // Report, delete, report-with-extension and count requests carry a filter operand; any op
        // code not listed here throws before a payload is built.
        switch (opCode) {
            case REPORT_RECORDS:
            case DELETE_RECORDS:
            case REPORT_RECORDS_WITH_EXTENSION:
            case REPORT_NUMBER_OF_RECORDS:
                offset = packFilterOperand(object, builder, offset);
                break;
            case ABORT_OPERATION:
                break;
            default:
                throw new PackingException("OpCode is not supported");
        }

        return builder.build();
    }

    /**
     * Writes the filter operand starting at offset and returns the position after the last unit
     * written.
     */
    private static int packFilterOperand(
            CgmRacpRequest object,
            BlePayload.Builder builder,
            int offset)
            throws PackingException {

        int packingOffset = offset;

        CgmRacpOperator operator = object.getOperator();

        // Only these three operators carry a filter. For any other operator nothing is written and
        // the offset is returned unchanged.
        switch (operator) {
            case GREATER_OR_EQUAL:
            case LESS_OR_EQUAL:
            case WITHIN_RANGE:
            {
                CgmRacpFilter filter = object.getFilter();
                // A missing filter with one of these operators fails here with a
                // NullPointerException, not a PackingException.
                Objects.requireNonNull(filter);
                CgmRacpFilterType racpFilterType = filter.getType();

                builder.putInt(racpFilterType.getValue(), 17, packingOffset);
                packingOffset += BlePayload.sizeOf(17);

                // The minimum is written for GREATER_OR_EQUAL and WITHIN_RANGE, and the maximum
                // below for LESS_OR_EQUAL and WITHIN_RANGE, so a range writes type, minimum and
                // maximum in that order.
                if (!(operator == CgmRacpOperator.LESS_OR_EQUAL)) {
                    switch (racpFilterType) {
                        case TIME_OFFSET:
                            // TIME_OFFSET bounds must be boxed as Integer; any other type fails
                            // this cast with a ClassCastException.
                            builder.putInt((Integer) filter.getMinimum(), 18, packingOffset);
                            packingOffset += BlePayload.sizeOf(18);
                            break;
                        case MEASUREMENT_ID:
                            // MEASUREMENT_ID bounds must be Long and are narrowed with intValue,
                            // which keeps only the low 32 bits; for example, 4294967297L is
                            // written as 1.
                            builder.putInt(((Long) filter.getMinimum()).intValue(), 20, packingOffset);
                            packingOffset += BlePayload.sizeOf(20);
                            break;
                        default:
                            throw new PackingException(
                                    "Packing of a filtering request with the filter type " +
                                            racpFilterType +
                                            " is not supported"
                            );
                    }
                }

                // Example: LESS_OR_EQUAL on TIME_OFFSET with maximum 60 writes the op code,
                // operator, filter type and 60, with no minimum.
                if (!(operator == CgmRacpOperator.GREATER_OR_EQUAL)) {
                    switch (racpFilterType) {
                        case TIME_OFFSET:
                            builder.putInt((Integer) filter.getMaximum(), 18, packingOffset);
                            packingOffset += BlePayload.sizeOf(18);
                            break;
                        case MEASUREMENT_ID:
                            builder.putInt(((Long) filter.getMaximum()).intValue(), 20, packingOffset);
                            packingOffset += BlePayload.sizeOf(20);
                            break;
                        default:
                            throw new PackingException(
                                    "Packing of a filtering request with the filter type " +
                                            racpFilterType +
                                            " is not supported"
                            );
                    }
                }
            }
        }

        return packingOffset;
    }
}
