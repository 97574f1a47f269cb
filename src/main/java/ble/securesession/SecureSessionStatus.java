/*
 * Secure-session states reported in a GET_STATUS_RESPONSE reply, which the response converter
 * looks up from a single byte.
 */
package ble.securesession;

import app.ble.util.ValueEnum;

/**
 * Secure Session status values.
 *
 */
public enum SecureSessionStatus implements ValueEnum<Integer> {

    SECURED(0x01),
    IN_PROGRESS(0x02),
    NOT_SECURED(0x03);

    private final int value;

    SecureSessionStatus(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
