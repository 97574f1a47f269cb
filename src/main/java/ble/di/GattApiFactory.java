/*
 * Produces the BluetoothComponents by handing the BleModule a Lazy handler and checking that the
 * result is not null; the module decides between fake and Android components.
 */
package ble.di;

import android.os.Handler;

import gatt.BluetoothComponents;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GattApiFactory implements Factory<BluetoothComponents> {
  private final BleModule module;

  private final Provider<Handler> handlerProvider;

  public GattApiFactory(BleModule module, Provider<Handler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public BluetoothComponents get() {
    // A new DoubleCheck.lazy is made on each call, so repeated get() calls share one handler only
    // because the component caches handlerProvider itself.
    return createGattApi(module, DoubleCheck.lazy(handlerProvider));
  }

  public static GattApiFactory create(BleModule module, Provider<Handler> handlerProvider) {
    return new GattApiFactory(module, handlerProvider);
  }

  public static BluetoothComponents createGattApi(BleModule instance,
      Lazy<Handler> handler) {
    return Preconditions.checkNotNullFromProvides(instance.provideGattApi(handler));
  }
}
