/*
 * Dagger-style factory for RealBleStatusProvider. get resolves both Providers on every call and
 * hands them to newInstance, so each call builds a fresh provider. create wraps the two Providers,
 * and newInstance takes ready instances directly.
 */
package app.ble;

import app.bluetooth.state.BluetoothPermissionChecker;
import app.bluetooth.state.FeatureFlags;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealBleStatusProviderFactory implements Factory<RealBleStatusProvider> {

  private final Provider<FeatureFlags> bluetoothAdapterProvider;

  private final Provider<BluetoothPermissionChecker> permissionCheckerProvider;

  public RealBleStatusProviderFactory(
      Provider<FeatureFlags> bluetoothAdapterProvider,
      Provider<BluetoothPermissionChecker> permissionCheckerProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public RealBleStatusProvider get() {
    // Dependencies are resolved here rather than in the constructor, so creating the factory
    // creates neither.
    return newInstance(bluetoothAdapterProvider.get(), permissionCheckerProvider.get());
  }

  public static RealBleStatusProviderFactory create(
      Provider<FeatureFlags> bluetoothAdapterProvider,
      Provider<BluetoothPermissionChecker> permissionCheckerProvider) {
    return new RealBleStatusProviderFactory(bluetoothAdapterProvider, permissionCheckerProvider);
  }

  public static RealBleStatusProvider newInstance(FeatureFlags bluetoothAdapter,
      BluetoothPermissionChecker permissionChecker) {
    return new RealBleStatusProvider(bluetoothAdapter, permissionChecker);
  }
}
