/*
 * Big-endian ByteBuilder that stores each appended piece as its own array and concatenates them
 * only in build(), keeping a running byte count so the result is allocated once.
 */
package bytes.builder;

import java.util.LinkedList;
import java.util.List;

class ByteBuilderImpl implements ByteBuilder {
    private final List<byte[]> list = new LinkedList<>();
    private int size = 0;

    // Big-endian encoding of the lowest len bytes of i
    private static byte[] toBytes(long i, int len) {
        // Example: i=0x1234, len=3 gives shifts 16, 8 and 0 and the bytes 00 12 34; any higher
        // bytes of i beyond len are dropped.
        byte[] result = new byte[len];
        long mask = 0xffL;
        int rightShift = (len - 1) * 8;
        for (int j = 0; j < len && rightShift >= 0; j++, rightShift = rightShift - 8) {
            result[j] = (byte) ((i >> rightShift) & mask);
        }
        return result;
    }

    @Override
    public ByteBuilder putInt(int i) {
        var bytes = toBytes(i, 4);
        list.add(bytes);
        size += bytes.length;
        return this;
    }

    @Override
    public ByteBuilder putByteArray(byte[] value) {
        int len = value.length;
        // Copies the input so later changes to the caller's array do not alter the built output; a
        // null value throws here.
        byte[] arr = new byte[len];
        System.arraycopy(value, 0, arr, 0, len);
        list.add(arr);
        size += len;
        return this;
    }

    @Override
    public byte[] build() {
        byte[] bytes = new byte[size];
        int destPos = 0;
        for (byte[] arr : list) {
            System.arraycopy(arr, 0, bytes, destPos, arr.length);
            destPos += arr.length;
        }
        return bytes;
    }

    @Override
    public ByteBuilder putLong(long i, int len) {
        var bytes = toBytes(i, len);
        list.add(bytes);
        size += bytes.length;
        return this;
    }
}
