package app.ble;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;

import ej.d_2;
import ik.a_2;

/**
 * Injection factory. Every get() builds a new RealBleStatusProvider from whatever the two
 * providers currently supply.
 */
public final class RealBleStatusProviderFactory implements d_2<RealBleStatusProvider> {

  private final a_2<FeatureFlags> bluetoothAdapterProvider;

  private final a_2<BluetoothPermissionChecker> permissionCheckerProvider;

  public RealBleStatusProviderFactory(
      a_2<FeatureFlags> bluetoothAdapterProvider,
      a_2<BluetoothPermissionChecker> permissionCheckerProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public RealBleStatusProvider get() {
    return newInstance(bluetoothAdapterProvider.get(), permissionCheckerProvider.get());
  }

  /**
   * Wraps the given providers without reading them. The dependencies are only fetched when get()
   * is called.
   */
  public static RealBleStatusProviderFactory create(
      a_2<FeatureFlags> bluetoothAdapterProvider,
      a_2<BluetoothPermissionChecker> permissionCheckerProvider) {
    return new RealBleStatusProviderFactory(bluetoothAdapterProvider, permissionCheckerProvider);
  }

  /**
   * Builds a provider directly from ready dependencies, without going through the providers.
   */
  public static RealBleStatusProvider newInstance(FeatureFlags bluetoothAdapter,
      BluetoothPermissionChecker permissionChecker) {
    return new RealBleStatusProvider(bluetoothAdapter, permissionChecker);
  }
}
