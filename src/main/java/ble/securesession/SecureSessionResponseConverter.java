/*
 * Parses secure-session replies from a BlePayload into SecureSessionEstablishmentResponse objects.
 * unpack reads the leading op code byte, starts a Builder with it, then dispatches to
 * unpackResponse or unpackGetStatusResponse. Each of these reads more bytes from the current
 * index, fills the builder and returns the advanced index. The final index goes to
 * verifyPayloadLength before the response is built, and an unknown byte value or an op code other
 * than the two reply codes raises UnpackingException.
 */
package ble.securesession;

import static android.bluetooth.BluetoothGattCharacteristic.FORMAT_UINT8;

import payload.BlePayload;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.UnpackingException;

import app.ble.util.FlagUtils;

/**
 * Converter for {@link SecureSessionEstablishmentResponse}.
 *
 */
public class SecureSessionResponseConverter extends AbstractConverter<SecureSessionEstablishmentResponse> {

    /**
     * Package-private, so instances come from code in this package, such as
     * SecureSessionResponseConverterProvider.
     */
    SecureSessionResponseConverter() { }

    @Override
    public Class<? extends SecureSessionEstablishmentResponse> getType() {
        return SecureSessionEstablishmentResponse.class;
    }

    /**
     * Reads two unsigned bytes: the op code of the request being answered, then its response code.
     * Example: bytes 0x04 0x01 read from index 1 give ACCEPT_BEGIN and SUCCESS and return index 3.
     */
    private int unpackResponse(BlePayload blePayload, int curIndex, SecureSessionEstablishmentResponse.Builder builder) throws UnpackingException {

        int value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);

        // null is passed as the fallback, so a byte that matches no constant, such as 0x00 or
        // 0x08, comes back as null and is turned into an UnpackingException.
        SecureSessionOpCode requestOpCode = FlagUtils.findByIntValue(value, SecureSessionOpCode.values(), null);
        if (requestOpCode == null) {
            throw new UnpackingException(String.format("Unsupported Request Op Code value in Secure Session Establishment Response: 0x%04x", value));
        }

        value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);

        SecureSessionResponseCode responseCode = FlagUtils.findByIntValue(value, SecureSessionResponseCode.values(), null);
        if (responseCode == null) {
            throw new UnpackingException(String.format("Unsupported Response Code value in Secure Session Establishment Response: 0x%02x", value));
        }

        builder.setRequestResponse(requestOpCode, responseCode);

        return curIndex;
    }

    /**
     * Reads one status byte; for example 0x03 maps to NOT_SECURED and the index moves from 1 to 2.
     */
    private int unpackGetStatusResponse(BlePayload blePayload, int curIndex, SecureSessionEstablishmentResponse.Builder builder) throws UnpackingException {

        int value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);

        SecureSessionStatus status = FlagUtils.findByIntValue(value, SecureSessionStatus.values(), null);
        if (status == null) {
            throw new UnpackingException(String.format("Unsupported Status value in Secure Session Establishment Response: 0x%04x", value));
        }

        builder.setStatus(status);

        return curIndex;
    }

    @Override
    public SecureSessionEstablishmentResponse unpack(BlePayload blePayload) throws UnpackingException {

        int curIndex = 0;

        // Op Code (always present)

        int value = getIntValue(blePayload, FORMAT_UINT8, curIndex);
        curIndex += BlePayload.sizeOf(FORMAT_UINT8);

        SecureSessionOpCode opCode = FlagUtils.findByIntValue(value, SecureSessionOpCode.values(), null);
        if (opCode == null) {
            throw new UnpackingException(String.format("Unknown Op Code in Secure Session Establishment Response: 0x%04x", value));
        }

        SecureSessionEstablishmentResponse.Builder builder = new SecureSessionEstablishmentResponse.Builder(opCode);

        // Only the two reply op codes are accepted; a request op code such as CREATE or GET_STATUS
        // arriving here is rejected by the default branch.
        switch (opCode) {
            case RESPONSE:
                curIndex = unpackResponse(blePayload, curIndex, builder);
                break;
            case GET_STATUS_RESPONSE:
                curIndex = unpackGetStatusResponse(blePayload, curIndex, builder);
                break;
            default:
                throw new UnpackingException(String.format("Unsupported Op Code in Secure Session Establishment Response: 0x%04x", value));
        }

        // Receives the number of bytes consumed, 3 for a RESPONSE reply and 2 for a
        // GET_STATUS_RESPONSE reply, before the response is built.
        verifyPayloadLength(blePayload, curIndex);

        return builder.build();
    }
}
