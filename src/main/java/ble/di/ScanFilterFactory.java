/*
 * Supplies the ServerCallbackRegistry held by the BluetoothComponents: get() pulls the components
 * from the provider and returns their callback registry, checked for null.
 */
package ble.di;

import gatt.BluetoothComponents;
import gatt.ServerCallbackRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanFilterFactory implements Factory<ServerCallbackRegistry> {
  private final Provider<BluetoothComponents> bluetoothComponentsProvider;

  public ScanFilterFactory(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    this.bluetoothComponentsProvider = bluetoothComponentsProvider;
  }

  @Override
  public ServerCallbackRegistry get() {
    return createScanFilter(bluetoothComponentsProvider.get());
  }

  public static ScanFilterFactory create(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    return new ScanFilterFactory(bluetoothComponentsProvider);
  }

  /**
   * No new registry is created; the result is whatever object the components expose, so it depends
   * on which components the module chose.
   */
  public static ServerCallbackRegistry createScanFilter(BluetoothComponents gattApi) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideServerCallbackRegistry(gattApi));
  }
}
