/*
 * Stateless factory that builds a new GattStreamReaderApiImpl on every get() or
 * createStreamReader() call and checks the result for null.
 */
package ble.di;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamReaderFactory implements Factory<GattStreamReaderApi> {
  @Override
  public GattStreamReaderApi get() {
    return createStreamReader();
  }

  public static GattStreamReaderApi createStreamReader() {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattStreamReaderApi());
  }
}
