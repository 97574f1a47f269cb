/*
 * Stateless singleton factory that builds a BluetoothGattLogger; the holder class is loaded, and
 * INSTANCE created, on the first instance() call.
 */
package ble.di;

import app.ble.common.BluetoothGattLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PumpStateApiFactory implements Factory<BluetoothGattLogger> {
  @Override
  public BluetoothGattLogger get() {
    return create();
  }

  public static PumpStateApiFactory instance() {
    return InstanceHolder.instance();
  }

  /**
   * Returns a new BluetoothGattLoggerImpl on each call; sharing depends on the caller's caching.
   */
  public static BluetoothGattLogger create() {
    return Preconditions.checkNotNullFromProvides(BleModule.provideBluetoothGattLogger());
  }

  private static final class InstanceHolder {
    private static final PumpStateApiFactory INSTANCE = new PumpStateApiFactory();

    static PumpStateApiFactory instance() {
      return INSTANCE;
    }
  }
}
