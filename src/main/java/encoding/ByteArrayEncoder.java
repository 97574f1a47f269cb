package encoding;

import android.util.Base64;

/**
 * Attribute values travel as Base64 text in the BLE-over-TCP messages.
 */
public final class ByteArrayEncoder {

    private ByteArrayEncoder() {
    }

    /**
     * A null value gives null.
     */
    public static String encode(byte[] value) {
        return value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP);
    }

    /**
     * A null text gives null.
     */
    public static byte[] toByteArray(String base64Value) {
        return base64Value == null ? null : Base64.decode(base64Value, Base64.NO_WRAP);
    }
}
