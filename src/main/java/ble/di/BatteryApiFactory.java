/*
 * Builds the FeatureFlags binding by taking the BluetoothComponents from its provider and wrapping
 * that object's adapter state in a FeatureFlagsImpl through BleModule. The component wraps this
 * factory in DoubleCheck, so one FeatureFlags object is shared.
 */
package ble.di;

import app.bluetooth.state.FeatureFlags;
import gatt.BluetoothComponents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BatteryApiFactory implements Factory<FeatureFlags> {
  private final Provider<BluetoothComponents> bluetoothComponentsProvider;

  public BatteryApiFactory(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    this.bluetoothComponentsProvider = bluetoothComponentsProvider;
  }

  @Override
  public FeatureFlags get() {
    // Pulls the components from the provider on every call; caching is left to the caller.
    return createBatteryApi(bluetoothComponentsProvider.get());
  }

  public static BatteryApiFactory create(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    return new BatteryApiFactory(bluetoothComponentsProvider);
  }

  public static FeatureFlags createBatteryApi(BluetoothComponents gattApi) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideFeatureFlags(gattApi));
  }
}
