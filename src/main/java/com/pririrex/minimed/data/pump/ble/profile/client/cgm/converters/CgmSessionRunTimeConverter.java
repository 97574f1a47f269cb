/*
 * Unpacks the CGM session run time. It verifies the end-to-end CRC over the run-time field, reads
 * the run time in minutes, and checks that the payload length equals that field plus the CRC
 * length the check reported. A zero run time maps to a shared empty value.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;

public class CgmSessionRunTimeConverter extends AbstractConverter<CgmSessionRunTime> {

    private static final int UNKNOWN_VALUE = 0x0000;
    private static final int E2E_CRC_PROTECTED_LENGTH = 2;
    private static final int E2E_CRC_OFFSET = 2;

    CgmSessionRunTimeConverter() {}

    @Override
    public Class<? extends CgmSessionRunTime> getType() {
        return CgmSessionRunTime.class;
    }

    @Override
    public CgmSessionRunTime unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        // The CRC is verified before any field is read, so a corrupted payload fails before the
        // length check.
        int e2eCrcLength = TypeConversionUtilities.verifyE2eCrc(payload, 0, E2E_CRC_PROTECTED_LENGTH, E2E_CRC_OFFSET);
        int offset = 0;

        int runTimeMinutes = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // The CRC length comes from verifyE2eCrc rather than a constant, so the length check
        // follows the CRC size that the check reported.
        int expectedLength = offset + e2eCrcLength;
        verifyPayloadLength(payload, expectedLength);

        // Example: a run time of 0 returns CgmSessionRunTime.EMPTY, while 1440 returns new
        // CgmSessionRunTime(1440).
        return UNKNOWN_VALUE == runTimeMinutes ? CgmSessionRunTime.EMPTY : new CgmSessionRunTime(runTimeMinutes);
    }
}
