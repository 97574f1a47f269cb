/*
 * Encodes and decodes the record written when a temp basal rate ends: a flags field, the rate
 * type, the effective duration, the end reason and an optional template number. The flags field
 * decides whether the template number is present, and both methods tie that field to its flag.
 * pack writes the number only when it is nonzero and clears the flag otherwise; unpack reads it
 * only when the flag is set. Enum values become integers through FlagUtils.unionIntFlagsOf and are
 * matched back with FlagUtils.findByIntValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters.history;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateEndReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TempBasalRateEndedData;

import app.ble.util.FlagUtils;

import java.util.Set;

/**
 * Converts {@link TempBasalRateEndedData} from/to byte[].
 */
public class TempBasalRateEndedDataConverter extends AbstractConverter<TempBasalRateEndedData> {

    TempBasalRateEndedDataConverter() {
    }

    @Override
    public Class<? extends TempBasalRateEndedData> getType() {
        return TempBasalRateEndedData.class;
    }

    @Override
    public BlePayload pack(TempBasalRateEndedData entity) throws PackingException {
        // all flags are written, except the template number flag when that field is omitted
        final int allFlags = FlagUtils.unionIntFlagsOf(TempBasalRateEndedData.Flag.values());
        final int templateFlag = FlagUtils.unionIntFlagsOf(new TempBasalRateEndedData.Flag[]{
            TempBasalRateEndedData.Flag.LAST_SET_TEMP_BASAL_RATE_TEMPLATE_NUMBER_PRESENT});
        // Example: with template number 0 the written flags are allFlags & ~templateFlag, so
        // unpack finds the flag clear and leaves templateNumber at 0. The written mask comes from
        // the Flag enum alone, not from the entity.
        final BlePayload.Builder builder = new BlePayload.Builder()
            .putInt(entity.lastSetTempBasalRateTemplateNumber != 0 ? allFlags : allFlags & ~templateFlag, 17, 0);

        int currentBitOffset = BlePayload.sizeOf(17);

        // The single enum value is wrapped in a one-element array, so unionIntFlagsOf yields just
        // that value's integer.
        builder.putInt(FlagUtils.unionIntFlagsOf(new TempBasalRateType[]{entity.lastSetTempBasalRateType}), 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        builder.putInt(entity.effectiveTempBasalRateDuration, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        builder.putInt(FlagUtils.unionIntFlagsOf(new TempBasalRateEndReason[]{entity.tempBasalRateEndReason}), 17, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(17);

        // Zero is treated as absent: no field is written for it and the flag was cleared above, so
        // the payload agrees with its own flags.
        if (entity.lastSetTempBasalRateTemplateNumber != 0) {
            builder.putInt(entity.lastSetTempBasalRateTemplateNumber, 17, currentBitOffset);
        }

        return builder.build();
    }

    @Override
    public TempBasalRateEndedData unpack(BlePayload payload) throws UnpackingException {
        int currentBitOffset = 0;
        final Set<TempBasalRateEndedData.Flag> flags;
        // Stays 0 unless the flags announce a template number.
        int templateNumber = 0;

        // flags
        flags = FlagUtils.filterByIntMask(getIntValue(payload, 17, currentBitOffset), TempBasalRateEndedData.Flag.values());
        // The flag mask is kept as a set of Flag values and passed unchanged into the model.
        currentBitOffset += BlePayload.sizeOf(17);

        // lastSetTempBasalRateType
        final TempBasalRateType lastSetTempBasalRateType = FlagUtils.findByIntValue(
            getIntValue(payload, 17, currentBitOffset), TempBasalRateType.values(), null);
        // The rate type and end reason are resolved with findByIntValue, given null as its last
        // argument, rather than with convertToEnumOrThrow as the started-record converter does.
        currentBitOffset += BlePayload.sizeOf(17);

        // effectiveTempBasalRateDuration
        final int effectiveTempBasalRateDuration = getIntValue(payload, 18, currentBitOffset);
        currentBitOffset += BlePayload.sizeOf(18);

        // tempBasalRateEndReason
        final TempBasalRateEndReason tempBasalRateEndReason = FlagUtils.findByIntValue(
            getIntValue(payload, 17, currentBitOffset), TempBasalRateEndReason.values(), null);
        currentBitOffset += BlePayload.sizeOf(17);

        // lastSetTempBasalRateTemplateNumber (optional)
        if (flags.contains(TempBasalRateEndedData.Flag.LAST_SET_TEMP_BASAL_RATE_TEMPLATE_NUMBER_PRESENT)) {
            templateNumber = getIntValue(payload, 17, currentBitOffset);
            // The offset advances only when the field is read, so the length check expects the
            // extra field exactly when the flag is set.
            currentBitOffset += BlePayload.sizeOf(17);
        }

        verifyPayloadLength(payload, currentBitOffset);

        return new TempBasalRateEndedData(
            flags, lastSetTempBasalRateType, effectiveTempBasalRateDuration, tempBasalRateEndReason, templateNumber);
    }
}
