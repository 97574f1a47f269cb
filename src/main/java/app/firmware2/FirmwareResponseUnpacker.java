/*
 * Decodes a firmware update response: unpack reads the leading op code and accepts only RESPONSE,
 * then unpackFields reads the request op code, response code and error code in that order. Each
 * byte must match a constant of its enum or an UnpackingException is thrown, and the offset past
 * the last field goes to verifyPayloadLength before the result is built.
 */
package app.firmware2;

import app.ble.util.FlagUtils;
import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;
import payload.BlePayload;

/**
 * Unpacks Firmware Update Response into its in-memory representation.
 *
 * @see FirmwareUpdateResponse
 */
public class FirmwareResponseUnpacker extends AbstractConverter<FirmwareUpdateResponse> {
    // uint8 value format
    private static final int UINT_8 = 17;

    /**
     * Package-private, so instances are made within this package, as UnpackerFactory does.
     */
    FirmwareResponseUnpacker() {}

    /**
     * Returns the offset after the three fields, taking one byte per uint8: for payload 01 03 01
     * FF, called with offset 1, it reads DOWNLOAD, SUCCESS and UNDEFINED_ERROR and returns 4.
     */
    private int unpackFields(BlePayload payload, int fieldOffset, FirmwareUpdateResponse.Builder builder)
            throws UnpackingException {
        int currentOffset = fieldOffset;
        int int8Value;

        int8Value = getIntValue(payload, UINT_8, currentOffset);
        currentOffset += BlePayload.sizeOf(UINT_8);
        // findByIntValue returns the null default for an unlisted value, which the check below
        // turns into an exception; any op code, RESPONSE included, is accepted as the request op
        // code.
        FirmwareOpCode requestOpCode = FlagUtils.findByIntValue(int8Value, FirmwareOpCode.values(), null);

        if (requestOpCode == null) {
            throw new UnpackingException(
                    String.format("Unsupported Request Op Code value in Firmware Update Response: 0x%04x",
                            int8Value));
        }

        int8Value = getIntValue(payload, UINT_8, currentOffset);
        currentOffset += BlePayload.sizeOf(UINT_8);
        ResponseCode responseCode = FlagUtils.findByIntValue(int8Value, ResponseCode.values(), null);

        if (responseCode == null) {
            throw new UnpackingException(
                    String.format("Unsupported Response Code value in Firmware Update Response: 0x%02x",
                            int8Value));
        }

        int8Value = getIntValue(payload, UINT_8, currentOffset);
        currentOffset += BlePayload.sizeOf(UINT_8);
        FirmwareErrorCode errorCode = FlagUtils.findByIntValue(int8Value, FirmwareErrorCode.values(), null);

        // A zero error byte matches no FirmwareErrorCode constant, so it fails here.
        if (errorCode == null) {
            throw new UnpackingException(
                    String.format("Unsupported Error Code value in Firmware Update Response: 0x%02x",
                            int8Value));
        }

        builder.setCodes(requestOpCode, responseCode, errorCode);
        return currentOffset;
    }

    @Override
    public FirmwareUpdateResponse unpack(BlePayload payload) throws UnpackingException {
        int firmwareOpCodeVal = getIntValue(payload, UINT_8, 0);
        int fieldOffset = BlePayload.sizeOf(UINT_8);
        FirmwareOpCode opCode = FlagUtils.findByIntValue(firmwareOpCodeVal, FirmwareOpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException(
                    String.format("Unknown Op Code in Firmware Update Response: 0x%04x", firmwareOpCodeVal));
        }

        FirmwareUpdateResponse.Builder builder = new FirmwareUpdateResponse.Builder(opCode);
        // Every op code but RESPONSE is rejected, so a GET_STATUS byte 0x02 at offset 0 throws
        // even though it decoded to a known constant.
        switch (opCode) {
            case RESPONSE:
                fieldOffset = unpackFields(payload, fieldOffset, builder);
                break;
            default:
                throw new UnpackingException(
                        String.format("Unsupported Op Code in Firmware Update Response: 0x%04x",
                                firmwareOpCodeVal));
        }

        verifyPayloadLength(payload, fieldOffset);
        return builder.build();
    }

    @Override
    public Class<? extends FirmwareUpdateResponse> getType() {
        return FirmwareUpdateResponse.class;
    }
}
