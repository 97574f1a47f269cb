/*
 * Decodes an IDD Command Control Point indication into an IddCommandResponse. unpack reads the op
 * code at offset 0 and maps it to IddCommandOpCode. It then passes the running offset to one of
 * three private helpers, which read that op code's fields, store them on the response and return
 * the offset past them. If the injected SolvaVoAndFeatures reports E2E_PROTECTION_SUPPORTED, an
 * E2E counter and CRC are read after the body and the CRC is verified. The payload length is then
 * checked against the final offset, and every unmapped code becomes an UnpackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;

import app.ble.util.FlagUtils;

public class IddCommandResponseConverter extends AbstractConverter<IddCommandResponse> {

    /**
     * Queried on every unpack call, not cached, so its IDD flags at that moment decide whether the
     * counter and CRC fields are expected after the body.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddCommandResponseConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    /**
     * Reads a response code only, with no echoed request op code as in unpackResponseCode; for
     * example, offset 2 reads at 2 and returns 2 + sizeOf(17).
     */
    private int unpackHighLowSettingsTemplateResponse(BlePayload payload, int offset, IddCommandResponse iddCommandResponse)
            throws UnpackingException {

        int nextOffset;
        IddCommandResponseCode responseCode;
        nextOffset = offset;
        int responseCodeValue = getIntValue(payload, 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);
        // The null default makes an unmapped value reach the exception below instead of resolving
        // to some code.
        responseCode = FlagUtils.findByIntValue(responseCodeValue, IddCommandResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.format("Unknown Response Code Value in IDD Command Control Point " +
                    "indication: 0x%02x", responseCodeValue));
        }
        iddCommandResponse.setResponseCodeValue(responseCode);

        return nextOffset;
    }

    /**
     * Reads the request op code being answered, then its response code, checking each against its
     * enum in that order. A bad request op code is therefore reported even when the response code
     * is also bad.
     */
    private int unpackResponseCode(BlePayload payload, int offset, IddCommandResponse iddCommandResponse)
            throws UnpackingException {

        int nextOffset;
        IddCommandResponseCode responseCode;
        nextOffset = offset;
        int requestOpCodeValue = getIntValue(payload, 18, nextOffset);
        nextOffset += BlePayload.sizeOf(18);
        IddCommandOpCode requestOpCode = FlagUtils.findByIntValue(requestOpCodeValue, IddCommandOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(String.format("Unknown Request Op Code in IDD Command Control Point " +
                    "indication: 0x%04x", requestOpCodeValue));
        }
        iddCommandResponse.setRequestOpCode(requestOpCode);
        int responseCodeValue = getIntValue(payload, 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);
        responseCode = FlagUtils.findByIntValue(responseCodeValue, IddCommandResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.format("Unknown Response Code Value in IDD Command Control Point " +
                    "indication: 0x%02x", responseCodeValue));
        }
        iddCommandResponse.setResponseCodeValue(responseCode);

        return nextOffset;
    }

    /**
     * Only the bolus id is read; setResponseCodeValue is never called, so the response code keeps
     * whatever value IddCommandResponse starts with.
     */
    private int unpackSetBolusResponse(BlePayload payload, int offset, IddCommandResponse iddCommandResponse)
            throws UnpackingException {

        int nextOffset = offset;
        iddCommandResponse.setBolusId(getIntValue(payload, 18, nextOffset));
        nextOffset += BlePayload.sizeOf(18);

        return nextOffset;
    }

    @Override
    public Class<? extends IddCommandResponse> getType() {
        return IddCommandResponse.class;
    }

    @Override
    public IddCommandResponse unpack(BlePayload payload) throws UnpackingException {
        // The op code is always at offset 0, and nextOffset starts just past it, where each helper
        // begins reading.
        int commandResponseOpCodeValue = getIntValue(payload, 18, 0);
        int nextOffset = BlePayload.sizeOf(18);

        IddCommandOpCode commandResponseOpCode = FlagUtils.findByIntValue(commandResponseOpCodeValue,
                IddCommandOpCode.values(), null);
        if (commandResponseOpCode == null) {
            throw new UnpackingException(String.format("Unknown Op Code in IDD Command Control Point " +
                    "indication: 0x%04x", commandResponseOpCodeValue));
        }

        IddCommandResponse iddCommandResponse = new IddCommandResponse(commandResponseOpCode);
        // Each case replaces nextOffset with the helper's return value, so the E2E fields are read
        // right after that op code's body.
        switch (commandResponseOpCode) {
            case SET_BOLUS_RESPONSE:
                nextOffset = unpackSetBolusResponse(payload, nextOffset, iddCommandResponse);
                break;
            case RESPONSE_CODE:
                nextOffset = unpackResponseCode(payload, nextOffset, iddCommandResponse);
                break;
            case GET_HIGH_LOW_SG_SETTINGS_RESPONSE:
                nextOffset = unpackHighLowSettingsTemplateResponse(payload, nextOffset, iddCommandResponse);
                break;
            // Op codes that IddCommandOpCode knows but this switch does not handle are rejected
            // here rather than returned half filled.
            default:
                throw new UnpackingException(String.format("Unsupported Op Code in IDD Command Control Point " +
                        "indication: 0x%04x", commandResponseOpCodeValue));
        }

        // The flag comes from the stored feature set, not from this payload, so if the two
        // disagree, either the counter read or the final length check fails.
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            int e2eCounter = getIntValue(payload, 17, nextOffset);
            iddCommandResponse.setE2eCounter(e2eCounter);
            nextOffset += BlePayload.sizeOf(17);

            // The value returned by verifyE2eCrc is added to nextOffset, so the length check below
            // also counts the CRC bytes.
            nextOffset += TypeConversionUtilities.verifyE2eCrc(
                    payload, 0, nextOffset, nextOffset);
        }

        // Runs last, after any E2E fields, so the expected length covers the whole indication.
        verifyPayloadLength(payload, nextOffset);

        return iddCommandResponse;
    }

}
