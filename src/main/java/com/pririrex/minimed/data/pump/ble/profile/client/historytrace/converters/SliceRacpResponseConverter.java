/*
 * Parses slice RACP responses into a SliceRacpResponse. unpack reads the response op code at index
 * 0, skips one more field, then picks the operand parser by op code.
 * NUMBER_OF_STORED_RECORDS_RESPONSE gets a record count, and RESPONSE_CODE gets a request op code
 * plus a response code. Raw codes are mapped to their enums through FlagUtils.findByIntValue with
 * null as the fallback. A value with no match, or an op code with no parser, ends in
 * UnpackingException.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.converters;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpOpCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.SliceRacpResponseOperand;

import app.ble.util.FlagUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import payload.BlePayload;

public class SliceRacpResponseConverter extends AbstractConverter<SliceRacpResponse> {

    private static final Logger LOGGER = LoggerFactory.getLogger("SliceRacpResponseConverter");

    SliceRacpResponseConverter() {
        super();
    }

    /**
     * Reads the request op code and then the response code, both with format 17, starting at
     * indexInPacket. Both must map to known enum values, or an UnpackingException reports the raw
     * value in hex.
     */
    private SliceRacpResponseOperand unpackGenericResponseOperand(BlePayload payload,
                                                                  int indexInPacket) throws UnpackingException {

        int packetByteRead = indexInPacket;

        // get Request Op Code
        int requestOpCodeIntValue = getIntValue(payload, 17, packetByteRead);
        packetByteRead += BlePayload.sizeOf(17);

        SliceRacpOpCode requestOpCode = FlagUtils.findByIntValue(requestOpCodeIntValue, SliceRacpOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(String.format("Unknown request Op Code in Slice RACP response: 0x%04x",
                    requestOpCodeIntValue));
        }

        // response code
        int responseCodeIntValue = getIntValue(payload, 17, packetByteRead);

        SliceRacpResponseCode responseCode =
                FlagUtils.findByIntValue(responseCodeIntValue, SliceRacpResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.format("Unknown response code in Slice RACP response: 0x%04x",
                    responseCodeIntValue));
        }

        return SliceRacpResponseOperand.buildGenericResponseOperand(requestOpCode, responseCode);
    }

    /**
     * Reads a single format 18 count at indexInPacket; no other operand fields are parsed.
     */
    private SliceRacpResponseOperand unpackNumberOfRecordsOperand(BlePayload payload,
                                                     int indexInPacket) throws UnpackingException {

        int numberOfRecord = getIntValue(payload, 18, indexInPacket);

        return SliceRacpResponseOperand.buildNumberOfRecordsResponseOperand(numberOfRecord);
    }

    @Override
    public Class<? extends SliceRacpResponse> getType() {
        return SliceRacpResponse.class;
    }

    @Override
    public SliceRacpResponse unpack(BlePayload payload) throws UnpackingException {
        LOGGER.debug("Slice RACP response unpack: {}", payload);
        int packetByteRead = 0;

        // Unpack Op Code
        int rawOpCode = getIntValue(payload, 17, packetByteRead);
        packetByteRead = packetByteRead + BlePayload.sizeOf(17);

        // The null fallback passed here comes back when no SliceRacpOpCode matches, and parsing
        // stops with an exception rather than carrying a null op code on.
        SliceRacpOpCode opCode = FlagUtils.findByIntValue(rawOpCode, SliceRacpOpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException(String.format("Unknown Op Code in Slice RACP response: 0x%04x", rawOpCode));
        }

        // Skip the byte before the operand
        packetByteRead = packetByteRead + BlePayload.sizeOf(17);

        SliceRacpResponseOperand responseOperand;
        // Both parsers start at the same index, past the op code and the skipped field, which is 2
        // * BlePayload.sizeOf(17).
        switch (opCode) {
            case NUMBER_OF_STORED_RECORDS_RESPONSE:
                responseOperand = unpackNumberOfRecordsOperand(payload, packetByteRead);
                break;
            case RESPONSE_CODE:
                responseOperand = unpackGenericResponseOperand(payload, packetByteRead);
                break;
            default:
                // Op codes that are valid enum constants but have no operand parser fail here.
                throw new UnpackingException(String.format("Unsupported Op Code in Slice RACP response: %s", opCode));
        }

        return new SliceRacpResponse(opCode, responseOperand);
    }
}
