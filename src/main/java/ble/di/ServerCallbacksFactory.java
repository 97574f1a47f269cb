/*
 * Exposes the RxGattServerImpl under the GattServer interface: get() reads the implementation from
 * its provider and returns it through BleModule.provideGattServer, checked for null.
 */
package ble.di;

import com.pririrex.minimed.connect.ble.api.gatt.server.GattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerCallbacksFactory implements Factory<GattServer> {
  private final Provider<RxGattServerImpl> rxGattServerImplProvider;

  public ServerCallbacksFactory(Provider<RxGattServerImpl> rxGattServerImplProvider) {
    this.rxGattServerImplProvider = rxGattServerImplProvider;
  }

  @Override
  public GattServer get() {
    return createServerCallbacks(rxGattServerImplProvider.get());
  }

  public static ServerCallbacksFactory create(
      Provider<RxGattServerImpl> rxGattServerImplProvider) {
    return new ServerCallbacksFactory(rxGattServerImplProvider);
  }

  /**
   * No wrapping takes place: when both factories read the same cached provider, callers of
   * GattServer and RxGattServer reach one object.
   */
  public static GattServer createServerCallbacks(RxGattServerImpl impl) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattServer(impl));
  }
}
