package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.utilities.parsing.CrcCalculator;

import org.junit.Test;

import java.util.Arrays;

import payload.BlePayload;

/**
 * A CGM measurement record is accepted only when its E2E-CRC matches the bytes it protects.
 */
public class PumpCgmMeasurementCrcTest {

    /** size 10, trend present, 120 mg/dl, time offset 5 minutes, trend 1 as SFLOAT; then the CRC. */
    private static byte[] record() {
        byte[] body = {10, 1, 0x78, 0x00, 0x05, 0x00, 0x01, 0x00};
        int crc = CrcCalculator.calculate(body);
        byte[] record = Arrays.copyOf(body, 10);
        record[8] = (byte) crc;
        record[9] = (byte) (crc >> 8);
        return record;
    }

    @Test
    public void recordWithMatchingCrcIsRead() throws Exception {
        assertEquals(1, new CgmMeasurementsConverter().unpack(new BlePayload(record()))
                .getValues().size());
    }

    @Test
    public void recordWithWrongCrcIsRefused() {
        byte[] tampered = record();
        tampered[2] = 0x79;
        assertThrows(UnpackingException.class,
                () -> new CgmMeasurementsConverter().unpack(new BlePayload(tampered)));
    }

    @Test
    public void e2eCrcIsCcittWithSeedFfffLeastSignificantBitFirst() {
        // The check value of this CRC form over "123456789".
        assertEquals(0x6F91, CrcCalculator.calculate("123456789".getBytes()));
    }
}
