package payload;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The bytes of one characteristic value, read and written by GATT format type (0x11 uint8,
 * 0x12 uint16, 0x14 uint32, 0x21 sint8, 0x22 sint16, 0x24 sint32, 0x32 SFLOAT, 0x34 FLOAT;
 * the low nibble is the field's length in bytes). Multi-byte fields are little-endian. A read
 * past the end gives null.
 */
public class BlePayload {

    private final byte[] value;

    public BlePayload() {
        this(new byte[0]);
    }

    public BlePayload(byte[] value) {
        this.value = value == null ? new byte[0] : value;
    }

    /**
     * The number of bytes a field of the given format takes.
     */
    public static int sizeOf(int format) {
        return format & 0xF;
    }

    public byte[] getValue() {
        return value;
    }

    public Integer getIntValue(int format, int offset) {
        int size = sizeOf(format);
        if (offset < 0 || offset + size > value.length) {
            return null;
        }
        long raw = readUnsigned(offset, size);
        if ((format & 0xF0) == 0x20) {
            return (int) signed(raw, size * 8);
        }
        return (int) raw;
    }

    public Long getLongValue(int format, int offset) {
        int size = sizeOf(format);
        if (offset < 0 || offset + size > value.length) {
            return null;
        }
        long raw = readUnsigned(offset, size);
        if ((format & 0xF0) == 0x20) {
            return signed(raw, size * 8);
        }
        return raw;
    }

    /**
     * A 40-bit unsigned field: five bytes, whatever the format given.
     */
    public Long getUInt40LongValue(int format, int offset) {
        if (offset < 0 || offset + 5 > value.length) {
            return null;
        }
        return readUnsigned(offset, 5);
    }

    /**
     * SFLOAT: 12-bit mantissa and 4-bit exponent; FLOAT: 24-bit mantissa and 8-bit exponent,
     * both signed, value = mantissa * 10^exponent.
     */
    public Float getFloatValue(int format, int offset) {
        int size = sizeOf(format);
        if (offset < 0 || offset + size > value.length) {
            return null;
        }
        long raw = readUnsigned(offset, size);
        int mantissa;
        int exponent;
        if (size == 2) {
            mantissa = (int) signed(raw & 0x0FFF, 12);
            exponent = (int) signed((raw >> 12) & 0x0F, 4);
        } else if (size == 4) {
            mantissa = (int) signed(raw & 0xFFFFFF, 24);
            exponent = (int) signed((raw >> 24) & 0xFF, 8);
        } else {
            return null;
        }
        return (float) (mantissa * Math.pow(10, exponent));
    }

    public String getStringValue(int offset) {
        if (offset < 0 || offset > value.length) {
            return null;
        }
        return new String(value, offset, value.length - offset, StandardCharsets.UTF_8);
    }

    private long readUnsigned(int offset, int size) {
        long result = 0;
        for (int i = size - 1; i >= 0; i--) {
            result = (result << 8) | (value[offset + i] & 0xFF);
        }
        return result;
    }

    private static long signed(long raw, int bits) {
        long sign = 1L << (bits - 1);
        return (raw & sign) != 0 ? raw - (1L << bits) : raw;
    }

    @Override
    public String toString() {
        return "BlePayload" + Arrays.toString(value);
    }

    /**
     * Writes fields at given offsets; the payload grows to hold the furthest byte written.
     */
    public static class Builder {

        private byte[] bytes = new byte[0];

        private void ensure(int length) {
            if (bytes.length < length) {
                bytes = Arrays.copyOf(bytes, length);
            }
        }

        private void write(long value, int size, int offset) {
            ensure(offset + size);
            for (int i = 0; i < size; i++) {
                bytes[offset + i] = (byte) (value >> (8 * i));
            }
        }

        public Builder putInt(int value, int format, int offset) {
            write(value, sizeOf(format), offset);
            return this;
        }

        public Builder putLong(long value, int format, int offset) {
            write(value, sizeOf(format), offset);
            return this;
        }

        public Builder putFloat(int mantissa, int exponent, int format, int offset) {
            int size = sizeOf(format);
            long raw;
            if (size == 2) {
                raw = (mantissa & 0x0FFF) | ((exponent & 0x0F) << 12);
            } else {
                raw = (mantissa & 0xFFFFFFL) | ((long) (exponent & 0xFF) << 24);
            }
            write(raw, size, offset);
            return this;
        }

        public Builder putBytes(byte[] value, int offset) {
            ensure(offset + value.length);
            System.arraycopy(value, 0, bytes, offset, value.length);
            return this;
        }

        public Builder putBytes(byte[] value) {
            return putBytes(value, bytes.length);
        }

        public Builder putString(String value) {
            return putBytes(value.getBytes(StandardCharsets.UTF_8));
        }

        public BlePayload build() {
            return new BlePayload(bytes.clone());
        }
    }
}
