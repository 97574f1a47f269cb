/*
 * Maps each secure-session op code to its one-byte wire value; the response converter looks
 * constants up by these values, so changing a value changes how incoming bytes are parsed.
 */
package ble.securesession;

import app.ble.util.ValueEnum;

/**
 * Secure Session Establishment Op Codes.
 *
 */
public enum SecureSessionOpCode implements ValueEnum<Integer> {

    RESPONSE(0x01),
    GET_STATUS(0x02),
    GET_STATUS_RESPONSE(0x03),
    ACCEPT_BEGIN(0x04),
    CREATE(0x05),
    CLOSE(0x06),
    ACCEPT_END(0x07);

    private final int value;

    SecureSessionOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
