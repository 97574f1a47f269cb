/*
 * Formats BLE proxy objects, byte arrays, UUIDs and exception chains as short log strings, and
 * tests exception chains against predicates. The proxy, byte and UUID-string formatters print null
 * for a null input instead of throwing. Characteristics and descriptors come out as braced
 * key=value lists, with UUIDs cut to four hex digits by shortUuidString. describeDescriptor nests
 * describeCharacteristic without the value.
 */
package ble.format;

import app.bluetooth.gatt.BluetoothGattCharacteristicProxy;
import app.bluetooth.gatt.BluetoothGattDescriptorProxy;
import app.bluetooth.gatt.BluetoothGattServiceProxy;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

public final class BleLogFormat {

    /**
     * Recurses down getCause, writing CAUSED BY Name: message for each cause. level counts the
     * causes already written, so starting from 0 at most ten are listed and an eleventh is
     * replaced by a line of three dots. The same limit also ends a chain that loops.
     */
    private static void appendCause(StringBuilder buffer, Throwable throwable, int level) {
        Throwable cause = throwable.getCause();

        if (cause == null) {
            return;
        }

        if (level < 10) {
            buffer.append("\n");
            buffer.append("CAUSED BY ");
            buffer.append(cause.getClass().getSimpleName());
            buffer.append(": ");
            buffer.append(cause.getMessage());

            appendCause(buffer, cause, ++level);
        } else {
            buffer.append("\n");
            buffer.append("...");
        }
    }

    /**
     * The value is capped at 30 bytes and comes from bytesToLimitedString. A characteristic with
     * no service prints svcUuid=null.
     */
    public static String describeCharacteristic(BluetoothGattCharacteristicProxy characteristic, boolean withValue) {
        StringBuilder buffer = new StringBuilder();

        if (characteristic != null) {
            buffer.append('{');
            buffer.append("uuid=");
            buffer.append(shortUuidString(characteristic.getUuid()));

            BluetoothGattServiceProxy service = characteristic.getService();

            String serviceUuid = null;
            if (service != null) {
                serviceUuid = shortUuidString(service.getUuid());
            }

            buffer.append(", svcUuid=");
            buffer.append(serviceUuid);

            if (withValue) {
                buffer.append(", value=");
                buffer.append(bytesToLimitedString(characteristic.getValue(), 30));
            }

            buffer.append('}');
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }

    public static String describeDescriptor(BluetoothGattDescriptorProxy descriptor) {
        StringBuilder buffer = new StringBuilder();

        if (descriptor != null) {
            buffer.append('{');
            buffer.append("uuid=");
            buffer.append(shortUuidString(descriptor.getUuid()));

            buffer.append(", char=");
            buffer.append(describeCharacteristic(descriptor.getCharacteristic(), false));

            buffer.append(", value=");
            buffer.append(bytesToHex(descriptor.getValue()));

            buffer.append('}');
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }

    /**
     * A limit of 0 prints only the length, such as {length=5}.
     */
    public static String bytesToDisplayString(byte[] bytes) {
        return bytesToLimitedString(bytes, 0);
    }

    /**
     * A limit of 0 or less prints just the length. Otherwise up to limit bytes appear as uppercase
     * hex with no separator, and three dots mark a cut. Limit 4 over bytes 01 to 06 gives
     * {length=6; value=[01020304...]}.
     */
    public static String bytesToLimitedString(byte[] bytes, int limit) {
        StringBuilder buffer = new StringBuilder();

        if (bytes != null) {
            int length = bytes.length;

            buffer.append('{');
            buffer.append("length=");
            buffer.append(length);

            if (limit > 0) {
                buffer.append("; value=[");

                int sampleLength = length;

                if (sampleLength > limit) {
                    sampleLength = limit;
                }

                for (int sampleLevel = 0; sampleLevel < sampleLength; ++sampleLevel) {
                    buffer.append(String.format("%02X", bytes[sampleLevel]));
                }

                if (length > limit) {
                    buffer.append("...");
                }

                buffer.append(']');
            }

            buffer.append('}');
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }

    /**
     * throwable must be non-null. A null message is printed as null.
     */
    public static String describeThrowable(Throwable throwable) {
        StringBuilder buffer = new StringBuilder();

        buffer.append(throwable.getClass().getSimpleName());
        buffer.append(": ");
        buffer.append(throwable.getMessage());

        appendCause(buffer, throwable, 0);

        return buffer.toString();
    }

    /**
     * A characteristic without a service returns false before any parsing. Otherwise
     * UUID.fromString throws IllegalArgumentException on a malformed string.
     */
    public static boolean matchesUuids(BluetoothGattCharacteristicProxy characteristic, String serviceUuid, String charUuid) {
        BluetoothGattServiceProxy service = characteristic.getService();
        return service != null
                && Objects.equals(service.getUuid(), UUID.fromString(serviceUuid))
                && Objects.equals(characteristic.getUuid(), UUID.fromString(charUuid));
    }

    /**
     * Tests the throwable itself, then each cause in turn. Reaching null yields false.
     */
    public static boolean anyCauseMatches(Throwable throwable, Predicate<Throwable> predicate) {
        if (throwable == null) {
            return false;
        }

        if (predicate.test(throwable)) {
            return true;
        }

        return anyCauseMatches(throwable.getCause(), predicate);
    }

    /**
     * The predicate sees only the causes, never the outer throwable that is checked against
     * throwableClass.
     */
    public static boolean causedByMatching(Throwable throwable, Class<? extends Throwable> throwableClass, Predicate<Throwable> predicate) {
        return throwableClass.isInstance(throwable) && anyCauseMatches(throwable.getCause(), predicate);
    }

    /**
     * %02X prints a negative byte as unsigned, so (byte) -1 becomes FF. An empty array gives an
     * empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();

        if (bytes != null) {
            for (byte b : bytes) {
                buffer.append(String.format("%02X", b));
            }
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }

    /**
     * 255 gives 0xFF and -1 gives 0xFFFFFFFF.
     */
    public static String formatHexValue(int value) {
        return String.format("0x%X", value);
    }

    /**
     * Output is lowercase and comma-separated: bytes 0A and FF give [0x0a, 0xff], and an empty
     * array gives [].
     */
    public static String bytesToHexArray(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();

        if (bytes != null) {
            buffer.append('[');
            for (int level = 0; level < bytes.length; ++level) {
                if (level != 0) {
                    buffer.append(", ");
                }
                buffer.append(String.format("0x%02x", bytes[level]));
            }
            buffer.append("]");
        } else {
            buffer.append("null");
        }

        return buffer.toString();
    }

    public static String shortUuidString(UUID uuid) {
        return uuid != null
                ? String.format("%04X", shortUuidValue(uuid))
                : "null";
    }

    /**
     * Takes bits 32 to 47 of the most significant half, so 0000ABCD-0000-1000-8000-00805F9B34FB
     * gives 0xABCD. The top 16 bits are dropped, and a null uuid throws.
     */
    public static int shortUuidValue(UUID uuid) {
        return (int) ((uuid.getMostSignificantBits() & 0x0000FFFF00000000L) >> 32);
    }
}
