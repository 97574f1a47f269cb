package app.deviceinfo;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

/**
 * Supplies the PnP ID characteristic's server API. The factory is held directly. The other five
 * dependencies are held as providers and are only fetched when get() runs.
 */
public final class ByteArrayGattServerProvider implements ej.d_2<GattServerApi<byte[], Void, Void>> {
  private final DeviceInfoServiceFactory server;

  private final ik.a_2<GattServer> gattServerProvider;

  private final ik.a_2<characteristic.CharacteristicFactory> connectionProvider;

  private final ik.a_2<converter2.ByteArrayConverter> dataProvider;

  private final ik.a_2<converter2.VoidConverter> settingsProvider;

  private final ik.a_2<PnpIdCharacteristic> requestProvider;

  public ByteArrayGattServerProvider(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.ByteArrayConverter> dataProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<PnpIdCharacteristic> requestProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
    this.requestProvider = requestProvider;
  }

  public static ByteArrayGattServerProvider create(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.ByteArrayConverter> dataProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<PnpIdCharacteristic> requestProvider) {
    return new ByteArrayGattServerProvider(server, gattServerProvider, connectionProvider, dataProvider, settingsProvider, requestProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createPnpIdCharacteristic returns, and the result goes through ej.g_2.f.
   */
  public static GattServerApi<byte[], Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.ByteArrayConverter byteArrayConverter, converter2.VoidConverter voidConverter,
      PnpIdCharacteristic pnpIdCharacteristic) {
    return ej.g_2.f(server.createPnpIdCharacteristic(gattServer, characteristicFactory, byteArrayConverter, voidConverter, pnpIdCharacteristic));
  }

  @Override
  public GattServerApi<byte[], Void, Void> get() {
    // Every call fetches all five providers again, left to right in argument order, so nothing is
    // cached between calls.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), dataProvider.get(), settingsProvider.get(), requestProvider.get());
  }
}
