/*
 * Produces a GattStreamReader by pulling a GattStreamReaderApi and a SecureSessionCharacteristic
 * from providers and passing both to SecureSessionGattModule.createStreamReader.
 */
package app.securesession;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.GattStreamReader;
import com.pririrex.minimed.connect.ble.api.gatt.streaming.GattStreamReaderApi;

import ble.securesession.SecureSessionCharacteristic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattStreamReaderFactory implements Factory<GattStreamReader> {
  /**
   * The module is held as a plain instance, not a provider, so the same module serves every call.
   */
  private final SecureSessionGattModule module;

  private final Provider<GattStreamReaderApi> api;

  private final Provider<SecureSessionCharacteristic> exchange;

  public GattStreamReaderFactory(SecureSessionGattModule module,
      Provider<GattStreamReaderApi> api, Provider<SecureSessionCharacteristic> exchange) {
    this.module = module;
    this.api = api;
    this.exchange = exchange;
  }

  @Override
  public GattStreamReader get() {
    // On each call the api provider is resolved before the exchange provider.
    return provide(module, api.get(), exchange.get());
  }

  public static GattStreamReaderFactory create(SecureSessionGattModule module,
      Provider<GattStreamReaderApi> api, Provider<SecureSessionCharacteristic> exchange) {
    return new GattStreamReaderFactory(module, api, exchange);
  }

  public static GattStreamReader provide(SecureSessionGattModule module, GattStreamReaderApi api,
      SecureSessionCharacteristic exchange) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null reader.
    return Preconditions.checkNotNullFromProvides(module.createStreamReader(api, exchange));
  }
}
