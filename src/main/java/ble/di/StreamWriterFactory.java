/*
 * Stateless factory that builds a new GattStreamWriterApiImpl on every get() or
 * createStreamWriter() call and checks the result for null.
 */
package ble.di;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StreamWriterFactory implements Factory<GattStreamWriterApi> {
  @Override
  public GattStreamWriterApi get() {
    return createStreamWriter();
  }

  public static GattStreamWriterApi createStreamWriter() {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattStreamWriterApi());
  }
}
