/*
 * Builds, on demand, a GATT server API for String values, with Void for the other two type
 * arguments, by passing a serial-number characteristic plus String and Void converters to
 * DeviceInfoServiceFactory.createSerialNumberCharacteristic. get() obtains each dependency from
 * its injected Provider and hands them to the static provide(). provide() performs the factory
 * call and refuses a null result. It shares its wiring with the software-revision factory,
 * differing only in the characteristic type and factory method.
 */
package app.deviceinfo;

import characteristic.CharacteristicFactory;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.GattServerApi;

public final class StringGattServerProvider implements dagger.internal.Factory<GattServerApi<String, Void, Void>> {
  /**
   * A plain reference, not a Provider, so every get() call reuses this one factory object.
   */
  private final DeviceInfoServiceFactory server;

  private final javax.inject.Provider<GattServer> gattServerProvider;

  /**
   * Yields the CharacteristicFactory argument, whatever its name implies.
   */
  private final javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider;

  /**
   * Yields the StringConverter that determines the String value type.
   */
  private final javax.inject.Provider<converter2.StringConverter> optionsProvider;

  private final javax.inject.Provider<converter2.VoidConverter> settingsProvider;

  /**
   * Yields the SerialNumberCharacteristic passed as the last argument to
   * createSerialNumberCharacteristic.
   */
  private final javax.inject.Provider<SerialNumberCharacteristic> stringHandlerProvider;

  public StringGattServerProvider(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.StringConverter> optionsProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SerialNumberCharacteristic> stringHandlerProvider) {
    this.server = server;
    this.gattServerProvider = gattServerProvider;
    this.connectionProvider = connectionProvider;
    this.optionsProvider = optionsProvider;
    this.settingsProvider = settingsProvider;
    this.stringHandlerProvider = stringHandlerProvider;
  }

  public static StringGattServerProvider create(DeviceInfoServiceFactory server,
      javax.inject.Provider<GattServer> gattServerProvider,
      javax.inject.Provider<characteristic.CharacteristicFactory> connectionProvider,
      javax.inject.Provider<converter2.StringConverter> optionsProvider,
      javax.inject.Provider<converter2.VoidConverter> settingsProvider,
      javax.inject.Provider<SerialNumberCharacteristic> stringHandlerProvider) {
    return new StringGattServerProvider(server, gattServerProvider, connectionProvider, optionsProvider, settingsProvider, stringHandlerProvider);
  }

  /**
   * Static, so the same wiring can be used with dependencies that are already resolved. The
   * factory decides what createSerialNumberCharacteristic returns, and the result goes through
   * dagger.internal.Preconditions.f.
   */
  public static GattServerApi<String, Void, Void> provide(DeviceInfoServiceFactory server,
      GattServer gattServer, characteristic.CharacteristicFactory characteristicFactory,
      converter2.StringConverter stringConverter, converter2.VoidConverter voidConverter,
      SerialNumberCharacteristic serialNumberCharacteristic) {
    // When createSerialNumberCharacteristic returns null, checkNotNullFromProvides throws a
    // NullPointerException, so provide() never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(server.createSerialNumberCharacteristic(gattServer, characteristicFactory, stringConverter, voidConverter, serialNumberCharacteristic));
  }

  @Override
  public GattServerApi<String, Void, Void> get() {
    // Providers are resolved left to right in parameter order on each call, and the result is not
    // stored, so every call repeats the lookups.
    return provide(server, gattServerProvider.get(), connectionProvider.get(), optionsProvider.get(), settingsProvider.get(), stringHandlerProvider.get());
  }
}
