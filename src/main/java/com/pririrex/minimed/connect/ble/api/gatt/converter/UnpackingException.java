/*
 * Unpacking failure that records the byte offset where reading failed and a copy of the payload
 * being read. When neither is known, the offset is -1 and the payload is null. Equality compares
 * the message, the offset and the payload contents.
 */
package com.pririrex.minimed.connect.ble.api.gatt.converter;

import java.util.Arrays;
import java.util.Objects;

public class UnpackingException extends TypeConversionException {
    private final int offset;
    private final byte[] payload;

    public UnpackingException(String message) {
        this(message, -1, null);
    }

    public UnpackingException(String message, int offset, byte[] payload) {
        super(message);
        this.offset = offset;
        // Cloning keeps later changes to the caller's array out of the stored payload and out of
        // equals.
        this.payload = payload == null ? null : payload.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UnpackingException that = (UnpackingException) o;
        return offset == that.offset
                && getMessage().equals(that.getMessage())
                && Arrays.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        // Content-based hash of the payload, matching Arrays.equals in equals()
        return Objects.hash(offset, Arrays.hashCode(payload));
    }
}
