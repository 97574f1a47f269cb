/*
 * Encodes and decodes the record written when a temp basal rate starts: flags, rate type, rate
 * value as a float, programmed duration and an optional template number.
 * TEMP_BASAL_RATE_NUMBER_PRESENT records whether the template number is present. pack sets that
 * flag only for a nonzero number and then appends the field; unpack reads the field only when the
 * flag is set. Every other field sits at a fixed offset built from BlePayload.sizeOf of each
 * format code.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateStartedData;
import com.pririrex.minimed.data.utilities.parsing.Float32Value;
import com.pririrex.minimed.data.utilities.parsing.ScaledFloat;

import app.ble.util.FlagUtils;

import java.util.Set;

/**
 * Converts {@link TempBasalRateStartedData} from/to byte[].
 */
public class TempBasalRateStartedDataConverter extends AbstractConverter<TempBasalRateStartedData> {

    /**
     * Package-private, so construction goes through the factory in this package.
     */
    TempBasalRateStartedDataConverter() {
    }

    @Override
    public Class<? extends TempBasalRateStartedData> getType() {
        return TempBasalRateStartedData.class;
    }

    @Override
    public BlePayload pack(TempBasalRateStartedData entity) throws PackingException {
        // all flags are written, except the template number flag when that field is omitted
        final int allFlags = FlagUtils.unionIntFlagsOf(TempBasalRateStartedData.Flag.values());
        final int templateFlag = FlagUtils.unionIntFlagsOf(new TempBasalRateStartedData.Flag[]{
            TempBasalRateStartedData.Flag.TEMP_BASAL_RATE_NUMBER_PRESENT});
        // Example: template number 3 writes allFlags unchanged and appends 3 at the end. Template
        // number 0 writes allFlags with the template bit cleared and appends nothing.
        final BlePayload.Builder builder = new BlePayload.Builder()
            .putInt(entity.tempBasalRateTemplateNumber != 0 ? allFlags : allFlags & ~templateFlag, 17, 0);

        int currentBitOffset = BlePayload.sizeOf(17);

        builder.putInt(FlagUtils.unionIntFlagsOf(new TempBasalRateType[]{entity.tempBasalRateType}), 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        // Float32Value splits the rate into mantissa and exponent, which are written with format
        // code 52; unpack reads the field back as a plain float with the same code.
        ScaledFloat f32value = new Float32Value(entity.tempBasalRateValue);
        builder.putFloat(f32value.getMantissa(), f32value.getExponent(), 52, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(52);

        builder.putInt(entity.tempBasalRateDurationProgrammed, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // Zero counts as no template number, which matches the cleared flag written at the start.
        if (entity.tempBasalRateTemplateNumber != 0) {
            builder.putInt(entity.tempBasalRateTemplateNumber, 17, currentBitOffset);
        }

        return builder.build();
    }

    @Override
    public TempBasalRateStartedData unpack(BlePayload payload) throws UnpackingException {
        int currentBitOffset = 0;
        final Set<TempBasalRateStartedData.Flag> flags;
        int templateNumber = 0;

        // flags
        flags = FlagUtils.filterByIntMask(getIntValue(payload, 17, currentBitOffset), TempBasalRateStartedData.Flag.values());
        currentBitOffset += BlePayload.sizeOf(17);

        // tempBasalRateType
        final TempBasalRateType tempBasalRateType = convertToEnumOrThrow(
            getIntValue(payload, 17, currentBitOffset), TempBasalRateType.values());
        // The type read above came through the base class's convertToEnumOrThrow, unlike the
        // ended-record converter, which uses FlagUtils.findByIntValue for the same type.
        currentBitOffset += BlePayload.sizeOf(17);

        // tempBasalRateValue
        float tempBasalValue = getFloatValue(payload, 52, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(52);

        // tempBasalRateDurationProgrammed
        final int tempBasalRateDurationProgrammed = getIntValue(payload, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // tempBasalRateTemplateNumber (optional)
        if (flags.contains(TempBasalRateStartedData.Flag.TEMP_BASAL_RATE_NUMBER_PRESENT)) {
            templateNumber = getIntValue(payload, 17, currentBitOffset);
            // The offset advances only with the optional field, so the consumed size includes the
            // template number exactly when the flag says it is there.
            currentBitOffset += BlePayload.sizeOf(17);
        }

        verifyPayloadLength(payload, currentBitOffset);

        return new TempBasalRateStartedData(flags, tempBasalRateType, tempBasalValue, tempBasalRateDurationProgrammed, templateNumber);
    }
}
