/*
 * Splits a slice record notification into a slice number, read with format 18 at index 0, and the
 * raw bytes that follow it.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRecord;

import java.util.Arrays;

public class SliceRecordConverter extends AbstractConverter<SliceRecord> {
    SliceRecordConverter() {
        super();
    }

    @Override
    public Class<? extends SliceRecord> getType() {
        return SliceRecord.class;
    }

    @Override
    public SliceRecord unpack(BlePayload payload) throws UnpackingException {
        int offset = 0;
        int slice_number = getIntValue(payload, 18, offset);

        offset += BlePayload.sizeOf(18);

        byte[] rawData = payload.getValue();
        // Everything after the slice number is copied unparsed; a payload holding only the slice
        // number gives an empty array, since copyOfRange with from equal to length returns zero
        // bytes.
        byte[] sliceData = Arrays.copyOfRange(rawData, offset, rawData.length);
        return new SliceRecord(slice_number, sliceData);
    }
}
