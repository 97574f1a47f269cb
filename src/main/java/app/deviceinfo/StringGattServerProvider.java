package app.deviceinfo;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

/**
 * Supplies the serial number characteristic's server API using a string converter. The factory is
 * held directly. The rest are providers that are only fetched inside get().
 */
public final class StringGattServerProvider implements ej.d_2<GattServerApi<String, Void, Void>> {
  private final DeviceInfoServiceFactory server;

  private final ik.a_2<GattServer> gattServerProvider;

  private final ik.a_2<characteristic.CharacteristicFactory> connectionProvider;

  private final ik.a_2<converter2.StringConverter> optionsProvider;

  private final ik.a_2<converter2.VoidConverter> settingsProvider;

  private final ik.a_2<SerialNumberCharacteristic> stringHandlerProvider;

  public StringGattServerProvider(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.StringConverter> optionsProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<SerialNumberCharacteristic> stringHandlerProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.optionsProvider = optionsProvider;
    this.settingsProvider = settingsProvider;
    this.stringHandlerProvider = stringHandlerProvider;
  }

  public static StringGattServerProvider create(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.StringConverter> optionsProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<SerialNumberCharacteristic> stringHandlerProvider) {
    return new StringGattServerProvider(server, gattServerProvider, connectionProvider, optionsProvider, settingsProvider, stringHandlerProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createSerialNumberCharacteristic returns, and the result goes through
   * ej.g_2.f.
   */
  public static GattServerApi<String, Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.StringConverter stringConverter, converter2.VoidConverter voidConverter,
      SerialNumberCharacteristic serialNumberCharacteristic) {
    return ej.g_2.f(server.createSerialNumberCharacteristic(gattServer, characteristicFactory, stringConverter, voidConverter, serialNumberCharacteristic));
  }

  @Override
  public GattServerApi<String, Void, Void> get() {
    // Each call fetches all five providers anew, in argument order, so a provider that makes new
    // objects gives a different set every time.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), optionsProvider.get(), settingsProvider.get(), stringHandlerProvider.get());
  }
}
