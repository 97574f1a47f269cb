/*
 * FirmwarePacker writes these values at offset 0 of a request, and the unpacker reads them from
 * offset 0 of a response and again as its request op code field.
 */
package app.firmware2;

import app.ble.util.ValueEnum;

/**
 * OpCode of Firmware Update Command/Response.
 */
public enum FirmwareOpCode implements ValueEnum<Integer> {
    RESPONSE(0x01),
    GET_STATUS(0x02),
    DOWNLOAD(0x03),
    CONFIRM(0x04),
    CANCEL(0x05);

    private final int value;

    FirmwareOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
