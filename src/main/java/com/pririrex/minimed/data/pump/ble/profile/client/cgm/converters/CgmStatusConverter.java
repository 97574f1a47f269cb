/*
 * Decodes a CGM status payload into a CgmStatus holding a time offset and one combined flags
 * value. The end-to-end CRC is checked first, and then the time offset and three flag bytes are
 * read in order. The payload length must equal these fields plus the CRC bytes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmStatus;

public class CgmStatusConverter extends AbstractConverter<CgmStatus> {

    private static final int E2E_CRC_OFFSET = 5;

    private static final int E2E_CRC_PROTECTED_LENGTH = 5;

    CgmStatusConverter() {
    }

    @Override
    public Class<? extends CgmStatus> getType() {
        return CgmStatus.class;
    }

    @Override
    public CgmStatus unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int offset;
        // The CRC check runs before any read, at offset 5 and covering the first 5 bytes. Its
        // result is used as the CRC's byte count when the expected length is built.
        int e2eCrc = TypeConversionUtilities.verifyE2eCrc(payload, 0, E2E_CRC_OFFSET, E2E_CRC_PROTECTED_LENGTH);
        // The time offset is read from the start of the payload, and offset is then set to its
        // width.
        int timeOffset = getIntValue(payload, 18, 0);
        offset = BlePayload.sizeOf(18);

        // Three flag bytes follow in order. For example, bytes 0x01, 0x02 and 0x04 combine below
        // into 0x040201.
        int flagsByte1 = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int flagsByte2 = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int flagsByte3 = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // Three flag bytes combined into one 24-bit value, lowest byte first
        int flagsValue = flagsByte1 | (flagsByte2 << 8) | (flagsByte3 << 16);

        // Adding the CRC bytes gives the full expected length, which verifyPayloadLength then
        // checks.
        offset += e2eCrc;
        verifyPayloadLength(payload, offset);

        return new CgmStatus(timeOffset, flagsValue);
    }
}
