package app.common;

/**
 * Shared constant values.
 */
public final class Constants {

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private Constants() {
    }
}
