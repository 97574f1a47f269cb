/*
 * Encodes an IddRacpRequest into a Record Access Control Point payload. The op code comes first,
 * then the operator. The three record-selecting op codes also get a filter operand, which depends
 * on the operator. ABORT_OPERATION writes nothing more, and any other op code raises a
 * PackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpOperator;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest;

public class IddRacpRequestConverter extends AbstractConverter<IddRacpRequest> {

    /**
     * Writes the filter type, then the bounds the operator needs: the minimum for
     * GREATER_OR_EQUAL, the maximum for LESS_OR_EQUAL, and minimum then maximum for WITHIN_RANGE.
     * Returns the offset past the last field written.
     */
    private static int packFilterOperand(IddRacpRequest iddRacpRequest, BlePayload.Builder builder, int nextOffset) {
        IddRacpOperator filterOperator = iddRacpRequest.operator;

        // The NULL operator means no operand at all, not even the filter type. Other operators not
        // tested below write the filter type alone.
        if (filterOperator == IddRacpOperator.NULL) {
            return nextOffset;
        }

        builder.putInt(iddRacpRequest.filterType.getValue(), 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);

        // The minimum is written before the maximum, so WITHIN_RANGE puts both bounds in that
        // order.
        if (filterOperator == IddRacpOperator.GREATER_OR_EQUAL || filterOperator == IddRacpOperator.WITHIN_RANGE) {
            builder.putLong(iddRacpRequest.filterMinValue, 20, nextOffset);
            nextOffset += BlePayload.sizeOf(20);
        }

        if (filterOperator == IddRacpOperator.LESS_OR_EQUAL || filterOperator == IddRacpOperator.WITHIN_RANGE) {
            builder.putLong(iddRacpRequest.filterMaxValue, 20, nextOffset);
            nextOffset += BlePayload.sizeOf(20);
        }

        return nextOffset;
    }

    IddRacpRequestConverter() { }

    @Override
    public Class<? extends IddRacpRequest> getType() {
        return IddRacpRequest.class;
    }

    @Override
    public BlePayload pack(IddRacpRequest t) throws PackingException, ConversionNotSupportedException {
        BlePayload.Builder iddRacpRequestBuilder = new BlePayload.Builder();

        iddRacpRequestBuilder.putInt(t.opCode.getValue(), 17, 0);
        int nextOffset = BlePayload.sizeOf(17);

        iddRacpRequestBuilder.putInt(t.operator.getValue(), 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);

        switch (t.opCode) {
            case REPORT_RECORDS:
            case DELETE_RECORDS:
            case REPORT_NUMBER_OF_RECORDS:
                // The returned offset is ignored because no field follows the operand.
                packFilterOperand(t, iddRacpRequestBuilder, nextOffset);
                break;
            case ABORT_OPERATION:
                // NOP
                break;
            default:
                throw new PackingException("OpCode is not supported");
        }

        return iddRacpRequestBuilder.build();
    }
}
