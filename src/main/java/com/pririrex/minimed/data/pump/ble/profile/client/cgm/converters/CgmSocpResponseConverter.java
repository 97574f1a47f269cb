/*
 * Decodes a control-point response payload into a CgmSocpResponse. unpack reads the leading op
 * code and sends each response op code to its own helper. Each helper returns its value with the
 * number of bytes it consumed, so unpack can advance one running offset. After the body, the
 * end-to-end CRC must sit right after the parsed fields and cover all of them, and the payload
 * length is checked against everything consumed. Only the field that matches the op code is
 * filled, and the rest stay null in the result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.cgm.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSocpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.MdtSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetailsFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.converters.DateTimeConverter;
import com.pririrex.minimed.data.pump.ble.profile.client.currenttime.model.DateTime;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;

import app.ble.util.FlagUtils;

import java.util.Arrays;
import java.util.Set;

import app.factory.Pair2;

public class CgmSocpResponseConverter extends AbstractConverter<CgmSocpResponse> {

    private final DateTimeConverter dateTimeConverter;

    /**
     * The constructor is package-private. The generated CgmSocpResponseConverter_Factory supplies
     * the DateTimeConverter used for session start time bodies.
     */
    CgmSocpResponseConverter(DateTimeConverter dateTimeConverter) {
        this.dateTimeConverter = dateTimeConverter;
    }

    @Override
    public Class<? extends CgmSocpResponse> getType() {
        return CgmSocpResponse.class;
    }

    @Override
    public CgmSocpResponse unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;
        // The first field is the response op code, and it decides which body layout follows.
        int opCodeValue = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The raw value is mapped to CgmSocpOpCode through convertToEnumOrThrow before the switch
        // uses it.
        CgmSocpOpCode opCode = AbstractConverter.convertToEnumOrThrow(opCodeValue, CgmSocpOpCode.values());
        // Every body field starts null and only the matching branch sets its own. A consumer must
        // therefore check the op code to know which field holds data.
        CgmSocpOpCode code = null;
        CgmSocpResponseCode responseCode = null;
        CalibrationDataRecord recordData = null;
        CalibrationContext contextData = null;
        MdtSessionStartTime sessionStartTime = null;
        Integer currentSessionId = null;
        SensorDetails sensorDetails = null;
        switch (opCode) {
            // A generic response echoes the request op code and a result code. The echoed op code
            // goes into code, not into opCode.
            case RESPONSE:
                ResultWithSize<Pair2<CgmSocpOpCode, CgmSocpResponseCode>> data = unpackResponse(payload, offset);
                code = data.value.getFirst();
                responseCode = data.value.getSecond();
                offset += data.size;
                break;
            case CALIBRATION_VALUE_RESPONSE:
                ResultWithSize<CalibrationDataRecord> record = unpackCalibrationDataRecord(payload, offset);
                recordData = record.value;
                offset += record.size;
                break;
            case CALIBRATION_CONTEXT_RESPONSE:
                ResultWithSize<CalibrationContext> context = unpackCalibrationContext(payload, offset);
                contextData = context.value;
                offset += context.size;
                break;
            case READ_SESSION_START_TIME_RESPONSE:
                ResultWithSize<MdtSessionStartTime> start = unpackMdtSessionStartTime(payload, offset);
                sessionStartTime = start.value;
                offset += start.size;
                break;
            // The current session id has no helper. It is read inline at the BlePayload.sizeOf(18)
            // width, and the offset is advanced by hand.
            case READ_CURRENT_SESSION_ID_RESPONSE:
                currentSessionId = getIntValue(payload, 18, offset);
                offset += BlePayload.sizeOf(18);
                break;
            case SENSOR_DETAILS_RESPONSE:
                ResultWithSize<SensorDetails> details = unpackSensorDetails(payload, offset);
                sensorDetails = details.value;
                offset += details.size;
                break;
            // Request op codes, and any value not listed above, fall through to here and are
            // rejected with an UnpackingException.
            default:
                throw new UnpackingException("OpCode is not supported: " + opCode);
        }

        // The CRC offset and its protected length are both the bytes parsed so far. The CRC must
        // therefore start right after the body and cover the op code plus the body. Its returned
        // size then extends offset.
        int e2eCrc = TypeConversionUtilities.verifyE2eCrc(payload, 0, offset, offset);
        offset += e2eCrc;

        // The payload is checked against the full amount consumed: op code, body and CRC.
        verifyPayloadLength(payload, offset);

        return new CgmSocpResponse(
                opCode,
                code,
                responseCode,
                recordData,
                contextData,
                sessionStartTime,
                currentSessionId,
                sensorDetails
        );
    }

    /**
     * Reads a calibration context, first the estimated sensor age and then the calibration startup
     * session sequence, and reports how many bytes it read.
     */
    private ResultWithSize<CalibrationContext> unpackCalibrationContext(BlePayload payload, int startOffset)
            throws UnpackingException {
        int offset = startOffset;

        int estimatedSensorAge = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int mdtCalibrationStartupSessionSeq = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // size is offset minus startOffset, which is the sum of the two field widths, wherever the
        // context starts.
        return new ResultWithSize<>(
                new CalibrationContext(estimatedSensorAge, mdtCalibrationStartupSessionSeq),
                offset - startOffset
        );
    }

    /**
     * Reads a calibration data record as six fields in fixed order, starting with a concentration
     * wrapped in Sfloat. Every read uses the running offset, so this order must match the payload
     * layout exactly.
     */
    private ResultWithSize<CalibrationDataRecord> unpackCalibrationDataRecord(BlePayload payload, int startOffset)
            throws UnpackingException {
        int offset = startOffset;

        Sfloat calibrationGlucoseConcentrationOfCalibration =
                new Sfloat(getFloatValue(payload, 50, offset));
        offset += BlePayload.sizeOf(50);

        int timeOfCgmCalibrationDataRecord = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // This single status byte is split later into its low and high 4-bit halves. For example,
        // 0x35 gives 5 for the first value and 3 for the second.
        int statusFlags = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int correctionFactor = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int estimatedCurrentSensorGlucose = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        int timeOfLastCalibrationPerformedByAlphaLog = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The status byte carries two 4-bit values
        CalibrationDataRecord record = new CalibrationDataRecord(
                calibrationGlucoseConcentrationOfCalibration,
                timeOfCgmCalibrationDataRecord,
                statusFlags & 0xF,
                (statusFlags >> 4) & 0xF,
                correctionFactor,
                estimatedCurrentSensorGlucose,
                timeOfLastCalibrationPerformedByAlphaLog
        );
        // size counts all six fields, so the caller skips exactly past the record.
        return new ResultWithSize<>(record, offset - startOffset);
    }

    /**
     * Reads a session start time in this order: sequence number, a 7-byte date-time, time zone,
     * and DST offset.
     */
    private ResultWithSize<MdtSessionStartTime> unpackMdtSessionStartTime(BlePayload payload, int startOffset)
            throws UnpackingException, ConversionNotSupportedException {
        int offset = startOffset;

        int mdtSessionSequenceNumber = getIntValue(payload, 18, offset);
        offset += BlePayload.sizeOf(18);

        // The 7 date-time bytes are copied into their own payload, so DateTimeConverter parses
        // them from its own start. Arrays.copyOfRange throws if offset lies past the array end,
        // and pads with zero bytes if the range runs beyond it.
        BlePayload subPayload = new BlePayload(Arrays.copyOfRange(payload.getValue(), offset, offset + 7));
        DateTime mdtSessionDateTime = dateTimeConverter.unpack(subPayload);
        // offset is moved forward by 7 by hand, because parsing the sub-payload does not advance
        // it.
        offset += 7;

        int mdtSessionTimeZone = getIntValue(payload, 33, offset);
        offset += BlePayload.sizeOf(33);

        int mdtSessionDstOffset = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        MdtSessionStartTime mdtSessionStartTime = new MdtSessionStartTime(
                mdtSessionSequenceNumber,
                mdtSessionDateTime,
                mdtSessionTimeZone,
                mdtSessionDstOffset
        );
        return new ResultWithSize<>(mdtSessionStartTime, offset - startOffset);
    }

    /**
     * Reads a generic response body: the echoed request op code, then the response code, each one
     * field of the BlePayload.sizeOf(17) width. It returns both as a pair.
     */
    private ResultWithSize<Pair2<CgmSocpOpCode, CgmSocpResponseCode>> unpackResponse(BlePayload payload,
                                                                                 int startOffset)
            throws UnpackingException {
        int offset = startOffset;
        int opCodeValue = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        int responseCodeValue = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // Both enum conversions run only after both reads, and the echoed op code is matched
        // against the same CgmSocpOpCode values as the leading op code.
        CgmSocpOpCode code = AbstractConverter.convertToEnumOrThrow(opCodeValue, CgmSocpOpCode.values());
        CgmSocpResponseCode responseCode = convertToEnumOrThrow(responseCodeValue, CgmSocpResponseCode.values());

        return new ResultWithSize<>(new Pair2<>(code, responseCode), offset - startOffset);
    }

    /**
     * Reads sensor details: a flags field, then optional fields in a fixed order, each present
     * only when its flag is set.
     */
    private ResultWithSize<SensorDetails> unpackSensorDetails(BlePayload payload, int startOffset)
            throws UnpackingException {
        int offset = startOffset;
        int sensorDetailsFlagsValue = getIntValue(payload, 17, offset);
        offset += BlePayload.sizeOf(17);

        // The raw flags value becomes a set of SensorDetailsFlags through
        // FlagUtils.filterByIntMask. The raw value itself is still passed on to SensorDetails.
        Set<SensorDetailsFlags> sensorDetailsFlags =
                FlagUtils.filterByIntMask(sensorDetailsFlagsValue, SensorDetailsFlags.values());

        // An optional field whose flag is absent stays null and takes no bytes, so the later
        // fields shift forward. For example, if only the maximum sensor life flag is set, that
        // field is read right after the flags, and size is the flags width plus that one field.
        Integer sensorDetailsAnnunciations = null;
        if (sensorDetailsFlags.contains(SensorDetailsFlags.SENSOR_DETAILS_ANNUNCIATION_PRESENT)) {
            sensorDetailsAnnunciations = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        Integer maximumCalibrationInterval = null;
        if (sensorDetailsFlags.contains(SensorDetailsFlags.MAXIMUM_CALIBRATION_INTERVAL_PRESENT)) {
            maximumCalibrationInterval = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        Integer maximumSensorLife = null;
        if (sensorDetailsFlags.contains(SensorDetailsFlags.MAXIMUM_SENSOR_LIFE_PRESENT)) {
            maximumSensorLife = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        Integer sensorFlexPackageVersion = null;
        if (sensorDetailsFlags.contains(SensorDetailsFlags.SENSOR_FLEX_PACKAGE_VERSION_PRESENT)) {
            sensorFlexPackageVersion = getIntValue(payload, 18, offset);
            offset += BlePayload.sizeOf(18);
        }

        Integer sensorWarmupTimePeriod = null;
        if (sensorDetailsFlags.contains(SensorDetailsFlags.SENSOR_WARM_UP_PERIOD_PRESENT)) {
            // The warm-up period is the only optional field read at the BlePayload.sizeOf(17)
            // width instead of sizeOf(18).
            sensorWarmupTimePeriod = getIntValue(payload, 17, offset);
            offset += BlePayload.sizeOf(17);
        }

        SensorDetails details = new SensorDetails(sensorDetailsFlagsValue, sensorDetailsAnnunciations,
                maximumCalibrationInterval, maximumSensorLife, sensorFlexPackageVersion, sensorWarmupTimePeriod);

        // size changes with the flags, which is why this helper reports it and the caller does not
        // assume a fixed width.
        return new ResultWithSize<>(details, offset - startOffset);
    }

    /**
     * Pairs a parsed value with the number of bytes it took, so unpack can advance its offset
     * after each helper.
     */
    private static class ResultWithSize<T> {
        final T value;
        final int size;

        ResultWithSize(T value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
