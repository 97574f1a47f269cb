/*
 * Turns a request into a payload holding only its op code; no other request field is written.
 */
package app.firmware2;

import com.pririrex.minimed.connect.ble.api.gatt.converter.AbstractConverter;
import com.pririrex.minimed.connect.ble.api.gatt.converter.PackingException;
import payload.BlePayload;

/**
 * Packs {@link FirmwareUpdateRequest} into a {@link BlePayload}.
 */
public class FirmwarePacker extends AbstractConverter<FirmwareUpdateRequest> {
    // uint8 value format
    private static final int OPCODE_FORMAT = 17;

    @Override
    public BlePayload pack(FirmwareUpdateRequest source) throws PackingException {
        BlePayload.Builder builder = new BlePayload.Builder();
        // Writes the op code value at offset 0 in the uint8 format, so CANCEL yields a payload
        // whose first value is 0x05.
        builder.putInt(source.opCode.getValue(), OPCODE_FORMAT, 0);
        return builder.build();
    }

    @Override
    public Class<? extends FirmwareUpdateRequest> getType() {
        return FirmwareUpdateRequest.class;
    }
}
