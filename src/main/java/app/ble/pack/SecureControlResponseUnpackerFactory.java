/*
 * create() returns one shared factory, built lazily through the holder class. get() and
 * newInstance() each build a new SecureControlResponseUnpacker with no arguments on every call.
 */
package app.ble.pack;

import dagger.internal.Factory;
public final class SecureControlResponseUnpackerFactory implements Factory<SecureControlResponseUnpacker> {
  @Override
  public SecureControlResponseUnpacker get() {
    return newInstance();
  }

  public static SecureControlResponseUnpackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecureControlResponseUnpacker newInstance() {
    return new SecureControlResponseUnpacker();
  }

  private static final class InstanceHolder {
    private static final SecureControlResponseUnpackerFactory INSTANCE =
        new SecureControlResponseUnpackerFactory();
  }
}
