/*
 * Result codes carried in a RESPONSE reply; the response converter matches them against the byte
 * that follows the request op code.
 */
package ble.securesession;

import app.ble.util.ValueEnum;

/**
 * Secure Session Response Codes.
 *
 */
public enum SecureSessionResponseCode implements ValueEnum<Integer> {

    SUCCESS(0x01),
    OPERATION_NOT_SUPPORTED(0x02),
    INVALID_OPERAND(0x03),
    OPERATION_NOT_COMPLETED(0x04);

    private final int value;

    SecureSessionResponseCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
