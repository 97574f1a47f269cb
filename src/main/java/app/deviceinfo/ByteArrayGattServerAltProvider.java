/*
 * Builds, on demand, a GATT server API for byte-array values, with Void for its other two type
 * arguments, by passing a system-ID characteristic and its converters to
 * DeviceInfoServiceFactory.createSystemIdCharacteristic. The work is split in two steps. get()
 * resolves each injected Provider, and the static provide() then makes the call and rejects a null
 * result. create() and the public constructor are two equivalent ways to assemble the factory.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

public final class ByteArrayGattServerAltProvider implements dagger.internal.Factory<GattServerApi<byte[], Void, Void>> {
  /**
   * Held as a plain reference, not behind a Provider, so every get() call goes to this same
   * factory object.
   */
  private final DeviceInfoServiceFactory server;

  private final javax.inject.Provider<GattServer> gattServerProvider;

  /**
   * Supplies the CharacteristicFactory argument, whatever the field name suggests.
   */
  private final javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider;

  private final javax.inject.Provider<converter2.ByteArrayConverter> dataProvider;

  private final javax.inject.Provider<converter2.VoidConverter> settingsProvider;

  /**
   * Supplies the SystemIdCharacteristic, which is passed last to createSystemIdCharacteristic.
   */
  private final javax.inject.Provider<SystemIdCharacteristic> byteHandlerProvider;

  public ByteArrayGattServerAltProvider(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.ByteArrayConverter> dataProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SystemIdCharacteristic> byteHandlerProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.byteHandlerProvider = byteHandlerProvider;
  }

  public static ByteArrayGattServerAltProvider create(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.ByteArrayConverter> dataProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SystemIdCharacteristic> byteHandlerProvider) {
    return new ByteArrayGattServerAltProvider(server, gattServerProvider, connectionProvider, dataProvider, settingsProvider, byteHandlerProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createSystemIdCharacteristic returns, and the result goes through
   * dagger.internal.Preconditions.f.
   */
  public static GattServerApi<byte[], Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.ByteArrayConverter byteArrayConverter, converter2.VoidConverter voidConverter,
      SystemIdCharacteristic systemIdCharacteristic) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException when
    // createSystemIdCharacteristic returns null, so provide() never hands null to its caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(server.createSystemIdCharacteristic(gattServer, characteristicFactory, byteArrayConverter, voidConverter, systemIdCharacteristic));
  }

  @Override
  public GattServerApi<byte[], Void, Void> get() {
    // Java evaluates arguments left to right, so the five providers are queried in this fixed
    // order on each call. Nothing is cached here, so whether each call yields a new object depends
    // on the providers and the factory method.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), dataProvider.get(), settingsProvider.get(), byteHandlerProvider.get());
  }
}
