/*
 * InputStream whose overrides are all native; the Java side only stores the constructor's size
 * argument in s, and all reading, skipping and marking happen in native code.
 */
package asset.stream;

import java.io.InputStream;

public final class AIS extends InputStream {
  private final long s;

  public AIS(final long size) {
    this.s = size;
  }

  @Override
  public native int read();

  @Override
  public native int read(byte[] buffer, int offset, int length);

  @Override
  public native int available();

  @Override
  public native void close();

  @Override
  public native boolean markSupported();

  @Override
  public native void mark(int readLimit);

  @Override
  public native void reset();

  @Override
  public native long skip(long n);
}
