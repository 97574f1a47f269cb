/*
 * Decodes an IDD command control-point indication into IddCommandData. The layout is a response op
 * code, then an operand for that op code, then an optional E2E counter and CRC, and finally a
 * length check against the consumed offset. Only GET_HIGH_LOW_SG_SETTINGS_RESPONSE is decoded; an
 * unknown op code or any other one throws UnpackingException. The response helper stores its
 * result in the shared IddCommandOperand and returns the offset after its fields, and the E2E step
 * continues from there.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettingsResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;

import app.ble.util.FlagUtils;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
/**
 * IddCommandDataConverter is a converter for IddCommandData objects.
 */
public class IddCommandDataConverter extends AbstractConverter<IddCommandData> {

    private static final Logger LOGGER = LoggerFactory.getLogger("IddCommandDataConverter");

    /**
     * Its E2E_PROTECTION_SUPPORTED flag decides whether a counter and CRC are expected after the
     * operand.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddCommandDataConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddCommandData> getType() {
        return IddCommandData.class;
    }

    @Override
    public IddCommandData unpack(BlePayload data) throws UnpackingException, ConversionNotSupportedException {
        int offset = 0;
        // Response value
        int responseValue = getIntValue(data, 18, offset);
        offset += BlePayload.sizeOf(18);

        // A null fallback lets an unmatched code be caught just below and reported with its hex
        // value.
        IddCommandOpCode iddCommandOpCode = FlagUtils
                .findByIntValue(responseValue, IddCommandOpCode.values(), null);
        if (iddCommandOpCode == null) {
            throw new UnpackingException(String
                    .format("Unknown Op Code in IDD Command Control Point indication: 0x%04x", responseValue));
        }

        IddCommandOperand iddCommandOperand = new IddCommandOperand();
        switch (iddCommandOpCode) {
            case GET_HIGH_LOW_SG_SETTINGS_RESPONSE:
                offset = unpackHighLowSettingsTemplateResponse(data, offset, iddCommandOperand);
                break;
            default:
                throw new UnpackingException(String
                        .format("Unsupported Op Code in IDD Command Control Point indication: 0x%04x", responseValue));
        }

        int e2eCounter = 0;
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            // E2E protection
            e2eCounter = getIntValue(data, 17, offset);
            offset += BlePayload.sizeOf(17);

            // Verify E2E CRC and get corrected byte offset
            offset += TypeConversionUtilities.verifyE2eCrc(data, 0, offset, offset);
        }

        // Check the payload length
        verifyPayloadLength(data, offset);

        // e2eCounter stays 0 when E2E protection is off.
        return new IddCommandData(iddCommandOpCode, iddCommandOperand, e2eCounter);
    }

    /**
     * Reads the flags, settings type, duration, and the first time block's duration and SG limit.
     * Second and third blocks are read only when their flags are set, each as a duration followed
     * by a limit. Limits are read as floats and truncated to int, so 180.7 becomes 180. An unknown
     * settings type throws before the duration is read.
     */
    private int unpackHighLowSettingsTemplateResponse(BlePayload data, int offset,
            IddCommandOperand operand) throws UnpackingException {
        int value = getIntValue(data, 17, offset);
        offset += BlePayload.sizeOf(17);
        Set<IddCommandOperandGetHighLowSgSettingsResponse.Flag> flags =
                FlagUtils.filterByIntMask(value, IddCommandOperandGetHighLowSgSettingsResponse.Flag.values());

        int sgSettingsType = getIntValue(data, 17, offset);
        offset += BlePayload.sizeOf(17);

        IddCommandOperandGetHighLowSgSettings.SgSettingsType type = FlagUtils
                .findByIntValue(sgSettingsType, IddCommandOperandGetHighLowSgSettings.SgSettingsType.values(), null);
        if (type == null) {
            throw new UnpackingException(
                    String.format("Unsupported SG Limit Setting type: 0x%02x", sgSettingsType));
        }

        int duration = getIntValue(data, 17, offset);
        offset += BlePayload.sizeOf(17);

        int firstDuration = getIntValue(data, 18, offset);
        offset += BlePayload.sizeOf(18);

        float firstSgLimit = getFloatValue(data, 50, offset);
        offset += BlePayload.sizeOf(50);

        // The object is created with the first block, and later blocks are added through setters,
        // so absent blocks keep whatever the constructor leaves.
        IddCommandOperandGetHighLowSgSettingsResponse iddCommandOperandGetHighLowSgSettingsResponse =
                new IddCommandOperandGetHighLowSgSettingsResponse(flags, type, duration, firstDuration,
                        (int) firstSgLimit);

        if (flags.contains(IddCommandOperandGetHighLowSgSettingsResponse.Flag.SECOND_TIME_BLOCK_PRESENT)) {
            int secondDuration = getIntValue(data, 18, offset);
            offset += BlePayload.sizeOf(18);

            float secondSgLimit = getFloatValue(data, 50, offset);
            offset += BlePayload.sizeOf(50);

            iddCommandOperandGetHighLowSgSettingsResponse.setSecondDuration(secondDuration);
            iddCommandOperandGetHighLowSgSettingsResponse.setSecondSgLimit((int) secondSgLimit);
        }

        if (flags.contains(IddCommandOperandGetHighLowSgSettingsResponse.Flag.THIRD_TIME_BLOCK_PRESENT)) {
            int thirdDuration = getIntValue(data, 18, offset);
            offset += BlePayload.sizeOf(18);

            float thirdSgLimit = getFloatValue(data, 50, offset);
            offset += BlePayload.sizeOf(50);

            iddCommandOperandGetHighLowSgSettingsResponse.setThirdDuration(thirdDuration);
            iddCommandOperandGetHighLowSgSettingsResponse.setThirdSgLimit((int) thirdSgLimit);
        }

        LOGGER.info("Parsed limit from pump:{}", iddCommandOperandGetHighLowSgSettingsResponse);

        // Stores the response on the caller's operand, which the returned IddCommandData then
        // carries.
        operand.setGetHighLowSgSettingsOperandResponse(iddCommandOperandGetHighLowSgSettingsResponse);
        return offset;
    }
}
