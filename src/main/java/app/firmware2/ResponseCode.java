/*
 * Response codes with their byte values, matched by the unpacker against the second field after
 * the response op code.
 */
package app.firmware2;

import app.ble.util.ValueEnum;

public enum ResponseCode implements ValueEnum<Integer> {
    SUCCESS(0x01),
    OPERATION_NOT_SUPPORTED(0x02),
    INVALID_OPERAND(0x03),
    OPERATION_NOT_COMPLETED(0x04);

    private final int value;

    ResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
