/*
 * Decodes a BLE payload into the next recommended calibration time. Hour, minute and time zone are
 * read in that order starting at offset zero, and then the payload length is checked against the
 * total bytes consumed.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended
import payload.BlePayload
class CgmTimeOfNextCalibrationRecommendedConverter :
    AbstractConverter<CgmTimeOfNextCalibrationRecommended>() {

    override fun getType(): Class<out CgmTimeOfNextCalibrationRecommended> {
        return CgmTimeOfNextCalibrationRecommended::class.java
    }

    override fun unpack(payload: BlePayload): CgmTimeOfNextCalibrationRecommended {
        // Three consecutive fields; the offset advances by the size of each format code.
        var pos = 0
        val hour = getIntValue(payload, 20, pos)
        pos += BlePayload.sizeOf(20)

        val minute = getIntValue(payload, 20, pos)
        pos += BlePayload.sizeOf(20)
        val timeZone = getIntValue(payload, 18, pos)
        pos += BlePayload.sizeOf(18)
        // Runs after all three reads, when pos equals the summed field sizes, so the length check
        // covers the whole record.
        verifyPayloadLength(payload, pos)
        // The constructor arguments follow the same order the fields were read in.
        return CgmTimeOfNextCalibrationRecommended(hour, minute, timeZone)
    }
}
