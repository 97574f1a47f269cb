/*
 * Fluent builder that appends integers and byte arrays into one array.
 */
package bytes.builder;

public interface ByteBuilder {

    ByteBuilder putInt(int i);

    ByteBuilder putByteArray(byte[] value);

    byte[] build();

    ByteBuilder putLong(long i, int len);
}
