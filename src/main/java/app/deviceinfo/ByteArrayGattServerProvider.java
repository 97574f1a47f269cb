/*
 * Builds, on demand, a GATT server API for byte-array values, with Void for the other two type
 * arguments, by passing a PnP ID characteristic, a byte-array converter and a Void converter to
 * DeviceInfoServiceFactory.createPnpIdCharacteristic. get() first obtains each dependency from its
 * injected Provider. The static provide() then does the single factory call and refuses a null
 * result. It has the same wiring as the system-ID factory beside it, with only the characteristic
 * type and factory method changed.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

public final class ByteArrayGattServerProvider implements dagger.internal.Factory<GattServerApi<byte[], Void, Void>> {
  /**
   * A direct reference rather than a Provider, so this one factory instance serves every request.
   */
  private final DeviceInfoServiceFactory server;

  private final javax.inject.Provider<GattServer> gattServerProvider;

  /**
   * Despite its name, this yields the CharacteristicFactory argument.
   */
  private final javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider;

  private final javax.inject.Provider<converter2.ByteArrayConverter> dataProvider;

  private final javax.inject.Provider<converter2.VoidConverter> settingsProvider;

  /**
   * Yields the PnpIdCharacteristic given as the final argument to createPnpIdCharacteristic.
   */
  private final javax.inject.Provider<PnpIdCharacteristic> requestProvider;

  public ByteArrayGattServerProvider(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.ByteArrayConverter> dataProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<PnpIdCharacteristic> requestProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.requestProvider = requestProvider;
  }

  public static ByteArrayGattServerProvider create(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.ByteArrayConverter> dataProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<PnpIdCharacteristic> requestProvider) {
    return new ByteArrayGattServerProvider(server, gattServerProvider, connectionProvider, dataProvider, settingsProvider, requestProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createPnpIdCharacteristic returns, and the result goes through dagger.internal.Preconditions.f.
   */
  public static GattServerApi<byte[], Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.ByteArrayConverter byteArrayConverter, converter2.VoidConverter voidConverter,
      PnpIdCharacteristic pnpIdCharacteristic) {
    // A null from createPnpIdCharacteristic makes checkNotNullFromProvides throw a
    // NullPointerException rather than pass null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(server.createPnpIdCharacteristic(gattServer, characteristicFactory, byteArrayConverter, voidConverter, pnpIdCharacteristic));
  }

  @Override
  public GattServerApi<byte[], Void, Void> get() {
    // Providers are resolved left to right in parameter order on every call. No result is stored,
    // so repeated calls repeat the whole lookup and factory call.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), dataProvider.get(), settingsProvider.get(), requestProvider.get());
  }
}
