/*
 * Builds, on demand, a GATT server API for String values, with Void for the other two type
 * arguments, by passing a software-revision characteristic, a String converter and a Void
 * converter to DeviceInfoServiceFactory.createSoftwareRevisionCharacteristic. get() gathers every
 * dependency from its Provider. The static provide() makes the single factory call and rejects
 * null. The structure mirrors the byte-array factories, with StringConverter replacing
 * ByteArrayConverter in both the fields and the result type.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

public final class StringGattServerAltProvider implements dagger.internal.Factory<GattServerApi<String, Void, Void>> {
  /**
   * Stored directly rather than behind a Provider, so the same factory object handles every
   * request.
   */
  private final DeviceInfoServiceFactory server;

  private final javax.inject.Provider<GattServer> gattServerProvider;

  /**
   * Returns the CharacteristicFactory argument, whatever the field name suggests.
   */
  private final javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider;

  /**
   * Supplies the StringConverter, which fixes the String value type of the returned API.
   */
  private final javax.inject.Provider<converter2.StringConverter> optionsProvider;

  private final javax.inject.Provider<converter2.VoidConverter> settingsProvider;

  /**
   * Supplies the SoftwareRevisionCharacteristic passed last to
   * createSoftwareRevisionCharacteristic.
   */
  private final javax.inject.Provider<SoftwareRevisionCharacteristic> thirdHandlerProvider;

  public StringGattServerAltProvider(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.StringConverter> optionsProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SoftwareRevisionCharacteristic> thirdHandlerProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.optionsProvider = optionsProvider;
    this.settingsProvider = settingsProvider;
    this.thirdHandlerProvider = thirdHandlerProvider;
  }

  public static StringGattServerAltProvider create(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.StringConverter> optionsProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SoftwareRevisionCharacteristic> thirdHandlerProvider) {
    return new StringGattServerAltProvider(server, gattServerProvider, connectionProvider, optionsProvider, settingsProvider, thirdHandlerProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createSoftwareRevisionCharacteristic returns, and the result goes through
   * dagger.internal.Preconditions.f.
   */
  public static GattServerApi<String, Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.StringConverter stringConverter, converter2.VoidConverter voidConverter,
      SoftwareRevisionCharacteristic softwareRevisionCharacteristic) {
    // checkNotNullFromProvides throws a NullPointerException if the factory returns null, so a
    // missing result fails here rather than at a later use.
    return dagger.internal.Preconditions.checkNotNullFromProvides(server.createSoftwareRevisionCharacteristic(gattServer, characteristicFactory, stringConverter, voidConverter, softwareRevisionCharacteristic));
  }

  @Override
  public GattServerApi<String, Void, Void> get() {
    // Arguments are evaluated left to right, so the five providers are queried in this order on
    // every call. Nothing is cached, so each call repeats the lookups and the factory call.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), optionsProvider.get(), settingsProvider.get(), thirdHandlerProvider.get());
  }
}
