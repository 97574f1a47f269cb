package bytes.builder;

import java.nio.ByteOrder;

public final class ByteBuilders {

    public static ByteBuilder create(ByteOrder byteOrder) {
        // Only big-endian is accepted, because the builder always writes the most significant byte
        // first.
        if (byteOrder != ByteOrder.BIG_ENDIAN) {
            throw new IllegalArgumentException(String.format("Unsupported parameter for byte builder: %s", byteOrder));
        }
        return new ByteBuilderImpl();
    }

    /**
     * Pad byte array to a given length. If the byte array is already that long or longer, a copy of it is returned.
     *
     * @param bytes input byte array
     * @param len   desired length
     * @return a new byte array with a length of at least `len` using the content of `bytes` padded with zeros.
     */
    public static byte[] padded(byte[] bytes, int len) {
        // Example: three bytes padded to 5 become those bytes followed by two zeros. Padded to 2,
        // all three are kept.
        byte[] arr = new byte[Math.max(bytes.length, len)];
        System.arraycopy(bytes, 0, arr, 0, bytes.length);
        return arr;
    }

}
