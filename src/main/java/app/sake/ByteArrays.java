package app.sake;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Byte array helpers for the SAKE keys payload: hex decoding, the key derivation steps used by
 * PayloadDecryptor (merge, mix, key material) and the big-endian length and CRC fields read by
 * SakeKeysDecryptor.
 */
final class ByteArrays {

    /** AES-256 key length in bytes. */
    private static final int KEY_MATERIAL_LENGTH = 32;

    private ByteArrays() {
    }

    /**
     * Decodes hex text, two characters per byte; an odd length or a non-hex character is an
     * IllegalArgumentException.
     */
    static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex text must have an even length.");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Invalid hex character in key text.");
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * XORs the two arrays; the result has the length of the longer one and the shorter one is
     * repeated over it.
     */
    static byte[] merge(byte[] first, byte[] second) {
        byte[] longer = first.length >= second.length ? first : second;
        byte[] shorter = longer == first ? second : first;
        byte[] merged = Arrays.copyOf(longer, longer.length);
        for (int i = 0; i < merged.length && shorter.length > 0; i++) {
            merged[i] ^= shorter[i % shorter.length];
        }
        return merged;
    }

    /** SHA-256 of the input, so every input byte affects every key byte. */
    static byte[] mix(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available.", e);
        }
    }

    /** The first 32 bytes (zero-padded when shorter), the length of an AES-256 key. */
    static byte[] toKeyMaterial(byte[] data) {
        return Arrays.copyOf(data, KEY_MATERIAL_LENGTH);
    }

    /** Unsigned big-endian value of the bytes, for example {0x01, 0x02} gives 258. */
    static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
