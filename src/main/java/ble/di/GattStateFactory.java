/*
 * Supplies the GattServerOpener by asking the BluetoothComponents for its server opener; every
 * get() pulls the components from the provider and checks that the opener is not null.
 */
package ble.di;

import gatt.BluetoothComponents;
import gatt.GattServerOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattStateFactory implements Factory<GattServerOpener> {
  private final Provider<BluetoothComponents> bluetoothComponentsProvider;

  public GattStateFactory(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    this.bluetoothComponentsProvider = bluetoothComponentsProvider;
  }

  @Override
  public GattServerOpener get() {
    return createGattServerOpener(bluetoothComponentsProvider.get());
  }

  public static GattStateFactory create(Provider<BluetoothComponents> bluetoothComponentsProvider) {
    return new GattStateFactory(bluetoothComponentsProvider);
  }

  /**
   * The opener comes from whichever BluetoothComponents the module chose, so it depends on the
   * fake-or-Android setting.
   */
  public static GattServerOpener createGattServerOpener(BluetoothComponents gattApi) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattServerOpener(gattApi));
  }
}
