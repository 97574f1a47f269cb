/*
 * Unpacks a CGM feature payload into a CgmFeature. It first checks the end-to-end CRC when the
 * payload advertises one, then reads a masked flags field and a single field that holds the type
 * in its low nibble and the location in its high nibble. Finally it checks the total payload
 * length.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;

public class CgmFeatureConverter extends AbstractConverter<CgmFeature> {

    private static final int E2E_CRC_PROTECTED_LENGTH = 4;
    private static final int E2E_CRC_OFFSET = 4;
    private static final int E2E_CRC_NOT_SUPPORTED = 0xffff;

    CgmFeatureConverter() {}

    @Override
    public Class<? extends CgmFeature> getType() {
        return CgmFeature.class;
    }

    @Override
    public CgmFeature unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {

        //check if e2e crc is supported and verify e2e protection
        boolean isE2eProtectionSupported = E2E_CRC_NOT_SUPPORTED != getIntValue(payload, 18, E2E_CRC_OFFSET);
        if (isE2eProtectionSupported) {
            TypeConversionUtilities.verifyE2eCrc(payload, 0, E2E_CRC_PROTECTED_LENGTH, E2E_CRC_PROTECTED_LENGTH);
        }

        int offset = 0;
        // 24-bit feature field, read as a 32-bit value and masked
        int flags = getIntValue(payload, 20, offset) & 0xFFFFFF;
        offset += BlePayload.sizeOf(17) * 3;
        int type = getIntValue(payload, 17, offset) & 0x0F;
        // Example: a field of 0x25 gives type 5 (0x25 & 0x0F) and location 2 ((0x25 & 0xF0) >> 4).
        int location = (getIntValue(payload, 17, offset) & 0xF0) >> 4;

        // Expected length is the flags field, the type and location field, and the CRC field. The
        // CRC field counts even when its value is 0xffff.
        int expectedLength = offset
                + BlePayload.sizeOf(17)
                + BlePayload.sizeOf(18);

        verifyPayloadLength(payload, expectedLength);

        return new CgmFeature(flags, type, location);
    }
}
