/*
 * Obtains a GattStreamWriter by passing a GattStreamWriterApi and a SecureSessionCharacteristic,
 * both drawn from providers, to SecureSessionGattModule.createStreamWriter.
 */
package app.securesession;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamWriter;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamWriterApi;

import ble.securesession.SecureSessionCharacteristic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattStreamWriterFactory implements Factory<GattStreamWriter> {
  /**
   * One module instance, fixed at construction, is reused by get for every writer it creates.
   */
  private final SecureSessionGattModule module;

  private final Provider<GattStreamWriterApi> api;

  private final Provider<SecureSessionCharacteristic> exchange;

  public GattStreamWriterFactory(SecureSessionGattModule module,
      Provider<GattStreamWriterApi> api, Provider<SecureSessionCharacteristic> exchange) {
    this.module = module;
    this.api = api;
    this.exchange = exchange;
  }

  @Override
  public GattStreamWriter get() {
    // Providers are resolved in order on every call, api first and then exchange.
    return provide(module, api.get(), exchange.get());
  }

  public static GattStreamWriterFactory create(SecureSessionGattModule module,
      Provider<GattStreamWriterApi> api, Provider<SecureSessionCharacteristic> exchange) {
    return new GattStreamWriterFactory(module, api, exchange);
  }

  public static GattStreamWriter provide(SecureSessionGattModule module, GattStreamWriterApi api,
      SecureSessionCharacteristic exchange) {
    // If the module returns a null writer, checkNotNullFromProvides throws a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(module.createStreamWriter(api, exchange));
  }
}
