package app.deviceinfo;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

/**
 * Supplies the software revision characteristic's server API with String values. It shares its
 * converter and factory types with the serial number provider, and only the handler differs.
 */
public final class StringGattServerAltProvider implements ej.d_2<GattServerApi<String, Void, Void>> {
  private final DeviceInfoServiceFactory server;

  private final ik.a_2<GattServer> gattServerProvider;

  private final ik.a_2<characteristic.CharacteristicFactory> connectionProvider;

  private final ik.a_2<converter2.StringConverter> optionsProvider;

  private final ik.a_2<converter2.VoidConverter> settingsProvider;

  private final ik.a_2<SoftwareRevisionCharacteristic> thirdHandlerProvider;

  public StringGattServerAltProvider(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.StringConverter> optionsProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<SoftwareRevisionCharacteristic> thirdHandlerProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.optionsProvider = optionsProvider;
    this.settingsProvider = settingsProvider;
    this.thirdHandlerProvider = thirdHandlerProvider;
  }

  public static StringGattServerAltProvider create(DeviceInfoServiceFactory server,
      ik.a_2<GattServer> gattServerProvider,
      ik.a_2<characteristic.CharacteristicFactory> connectionProvider,
      ik.a_2<converter2.StringConverter> optionsProvider,
      ik.a_2<converter2.VoidConverter> settingsProvider,
      ik.a_2<SoftwareRevisionCharacteristic> thirdHandlerProvider) {
    return new StringGattServerAltProvider(server, gattServerProvider, connectionProvider, optionsProvider, settingsProvider, thirdHandlerProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createSoftwareRevisionCharacteristic returns, and the result goes through
   * ej.g_2.f.
   */
  public static GattServerApi<String, Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.StringConverter stringConverter, converter2.VoidConverter voidConverter,
      SoftwareRevisionCharacteristic softwareRevisionCharacteristic) {
    return ej.g_2.f(server.createSoftwareRevisionCharacteristic(gattServer, characteristicFactory, stringConverter, voidConverter, softwareRevisionCharacteristic));
  }

  @Override
  public GattServerApi<String, Void, Void> get() {
    // All five providers are fetched again on every call, left to right, and nothing is kept
    // between calls.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), optionsProvider.get(), settingsProvider.get(), thirdHandlerProvider.get());
  }
}
