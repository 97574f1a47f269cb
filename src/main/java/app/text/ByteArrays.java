/*
 * Byte array helpers: concat joins two arrays into a new one, and when either is null returns a
 * copy of the other, or null when both are null.
 */
package app.text;

public class ByteArrays {

    public static byte[] concat(byte[] a, byte ... b) {
        if (a == null)
            return copyOf(b);
        if (b == null)
            return copyOf(a);
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    public static byte[] copyOf(byte[] h) {
        if (h == null)
            return null;
        return h.clone();
    }
}
