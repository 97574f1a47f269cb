/*
 * Unpacks a notification that holds one or more CGM measurement records packed back to back into a
 * CgmMeasurements list. A ParsingContext carries the payload, the running offset and the collected
 * records through repeated parseCgmMeasurement calls. Each record is CRC-checked by its leading
 * size, then read field by field. Optional status bytes, trend and quality are present according
 * to the record's flags. A record without trend info fails the whole unpack.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurements;

import app.ble.util.FlagUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class CgmMeasurementsConverter extends AbstractConverter<CgmMeasurements> {

    /**
     * Mutable cursor shared by every parseCgmMeasurement call: offset is the next unread position,
     * and cgmMeasurements collects the records in payload order.
     */
    private static class ParsingContext {
        final BlePayload payload;
        final List<CgmMeasurement> cgmMeasurements = new ArrayList<>();

        int offset;

        ParsingContext(BlePayload payload) {
            this.payload = payload;
        }
    }

    CgmMeasurementsConverter() {}

    @Override
    public Class<? extends CgmMeasurements> getType() {
        return CgmMeasurements.class;
    }

    @Override
    public CgmMeasurements unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        ParsingContext context = new ParsingContext(payload);

        // Records are parsed until offset reaches the payload length. An empty payload yields an
        // empty CgmMeasurements, and an exception in any record aborts the unpack with no partial
        // result.
        while (context.offset < context.payload.getValue().length) {
            parseCgmMeasurement(context);
        }

        return new CgmMeasurements(context.cgmMeasurements);
    }

    private void parseCgmMeasurement(ParsingContext context) throws UnpackingException {
        int size = getIntValue(context.payload, 17, context.offset);
        final int e2eLength = BlePayload.sizeOf(18);
        // The size field counts the whole record including its trailing CRC, so the CRC covers
        // size minus e2eLength units from the record start and sits right after them.
        TypeConversionUtilities.verifyE2eCrc(context.payload, context.offset, size - e2eLength, context.offset + size - e2eLength);
        // Size is used only for the CRC check. The offset then advances by the fields actually
        // read, so where the next record starts depends on the flags.
        context.offset += BlePayload.sizeOf(17);

        int flags = getIntValue(context.payload, 17, context.offset);
        context.offset += BlePayload.sizeOf(17);

        // Only the flags known to CgmMeasurement.Flags are kept in this set; the raw flags int is
        // still passed unchanged to the record.
        Set<CgmMeasurement.Flags> availableFlags = FlagUtils.filterByIntMask(flags, CgmMeasurement.Flags.values());

        float concentration = getFloatValue(context.payload, 50, context.offset);
        context.offset += BlePayload.sizeOf(50);

        int timeOffset = getIntValue(context.payload, 18, context.offset);
        context.offset += BlePayload.sizeOf(18);

        // Up to three optional status fields are packed into one int at shifts 0, 8 and 16; an
        // absent field leaves its byte zero. Example: status 0x01, cal-temp 0x02 and warning 0x04
        // give 0x040201.
        int sensorStatus = 0;

        if (availableFlags.contains(CgmMeasurement.Flags.SENSOR_STATUS_STATUS_PRESENT)) {
            sensorStatus |= getIntValue(context.payload, 17, context.offset);
            context.offset += BlePayload.sizeOf(17);
        }
        if (availableFlags.contains(CgmMeasurement.Flags.SENSOR_STATUS_CAL_TEMP_PRESENT)) {
            sensorStatus |= getIntValue(context.payload, 17, context.offset) << 8;
            context.offset += BlePayload.sizeOf(17);
        }
        if (availableFlags.contains(CgmMeasurement.Flags.SENSOR_STATUS_WARNING_PRESENT)) {
            sensorStatus |= getIntValue(context.payload, 17, context.offset) << 16;
            context.offset += BlePayload.sizeOf(17);
        }

        final float sensorTrend;
        if (availableFlags.contains(CgmMeasurement.Flags.CGM_TREND_INFO_PRESENT)) {
            sensorTrend = getFloatValue(context.payload, 50, context.offset);
            context.offset += BlePayload.sizeOf(50);
        } else {
            // Trend is mandatory here, so a record lacking CGM_TREND_INFO_PRESENT rejects the
            // whole payload, and the message lists the flags that were set.
            throw new UnpackingException(
                    String.format(
                            "CGM_TREND_INFO_PRESENT flag not set for CGM measurement. Available flags %s",
                            Arrays.toString(new ArrayList<>(availableFlags).toArray())
                    ));
        }

        // Quality is a boxed Float so that it can stay null when CGM_QUALITY_PRESENT is absent.
        Float sensorQuality = null;
        if (availableFlags.contains(CgmMeasurement.Flags.CGM_QUALITY_PRESENT)) {
            sensorQuality = getFloatValue(context.payload, 50, context.offset);
            context.offset += BlePayload.sizeOf(50);
        }

        //skip E2E_CRC
        context.offset += e2eLength;

        CgmMeasurement cgmMeasurement = new CgmMeasurement(
                flags,
                concentration,
                timeOffset,
                sensorStatus,
                sensorTrend,
                sensorQuality
        );
        context.cgmMeasurements.add(cgmMeasurement);

    }
}
