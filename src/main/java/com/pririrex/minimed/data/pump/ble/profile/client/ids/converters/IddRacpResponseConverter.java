/*
 * Decodes a Record Access Control Point indication into an IddRacpResponse. It reads the op code
 * and the operator, maps both to enums, then reads either a record count or a request op code plus
 * response code, depending on the op code. Fields not read for that op code stay null. With
 * E2E_PROTECTION_SUPPORTED set in the injected SolvaVoAndFeatures, an E2E counter and CRC follow
 * and the CRC is verified. The payload length is then checked against the bytes read.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.converters;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.ConversionNotSupportedException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.converter.TypeConversionUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpOperator;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponseCode;

public class IddRacpResponseConverter extends AbstractConverter<IddRacpResponse> {

    /**
     * Queried on every unpack call to decide whether the E2E counter and CRC follow the body.
     */
    private final SolvaVoAndFeatures solvaVoAndFeatures;

    IddRacpResponseConverter(SolvaVoAndFeatures solvaVoAndFeatures) {
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    @Override
    public Class<? extends IddRacpResponse> getType() {
        return IddRacpResponse.class;
    }

    @Override
    public IddRacpResponse unpack(BlePayload payload) throws UnpackingException, ConversionNotSupportedException {
        int nextOffset = 0;

        int opCodeValue = getIntValue(payload, 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);

        IddRacpOpCode opCode = AbstractConverter.convertToEnumOrThrow(opCodeValue, IddRacpOpCode.values());

        int filterOperatorValue = getIntValue(payload, 17, nextOffset);
        nextOffset += BlePayload.sizeOf(17);

        IddRacpOperator filterOperator = AbstractConverter.convertToEnumOrThrow(filterOperatorValue,
                IddRacpOperator.values());

        // Only one switch branch fills these, so a result has either numberOfRecords or
        // requestOpCode and responseCode set, and the rest are null.
        IddRacpOpCode requestOpCode = null;
        IddRacpResponseCode responseCode = null;
        Integer numberOfRecords = null;

        switch (opCode) {
            case NUMBER_OF_RECORDS_RESPONSE:
                // Stored in an Integer so that a response with no count can keep null.
                numberOfRecords = getIntValue(payload, 18, nextOffset);
                nextOffset += BlePayload.sizeOf(18);
                break;
            case RESPONSE_CODE:
                int requestOpCodeValue = getIntValue(payload, 17, nextOffset);
                nextOffset += BlePayload.sizeOf(17);

                int responseCodeValue = getIntValue(payload, 17, nextOffset);
                nextOffset += BlePayload.sizeOf(17);
                // Both raw values are read and the offset advanced before either is mapped to its
                // enum.
                requestOpCode = AbstractConverter.convertToEnumOrThrow(requestOpCodeValue, IddRacpOpCode.values());
                responseCode = AbstractConverter.convertToEnumOrThrow(responseCodeValue, IddRacpResponseCode.values());
                break;
            default:
                // Any other op code, including one that maps to IddRacpOpCode, is rejected here.
                throw new UnpackingException("OpCode is not supported");
        }

        // Stays 0 when E2E is off, because IddRacpResponse takes a plain int.
        int e2eCounter = 0;
        if (solvaVoAndFeatures.getIddFlags().contains(IddFlag.E2E_PROTECTION_SUPPORTED)) {
            e2eCounter = getIntValue(payload, 17, nextOffset);
            nextOffset += BlePayload.sizeOf(17);

            // The value returned by verifyE2eCrc is added to nextOffset, so the length check below
            // also counts the CRC bytes.
            nextOffset += TypeConversionUtilities.verifyE2eCrc(
                    payload, 0, nextOffset, nextOffset);
        }

        verifyPayloadLength(payload, nextOffset);

        return new IddRacpResponse(opCode, filterOperator, requestOpCode, responseCode, numberOfRecords, e2eCounter);
    }
}
