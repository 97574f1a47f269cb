/*
 * Exposes the RxGattServerImpl as an RxGattServer: get() takes the implementation from its
 * provider and passes it through BleModule's identity binding.
 */
package ble.di;

import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServer;
import com.pririrex.minimed.connect.ble.api.gatt.server.RxGattServerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServerApiFactory implements Factory<RxGattServer> {
  private final Provider<RxGattServerImpl> rxGattServerImplProvider;

  public ServerApiFactory(Provider<RxGattServerImpl> rxGattServerImplProvider) {
    this.rxGattServerImplProvider = rxGattServerImplProvider;
  }

  @Override
  public RxGattServer get() {
    return createServerApi(rxGattServerImplProvider.get());
  }

  public static ServerApiFactory create(Provider<RxGattServerImpl> rxGattServerImplProvider) {
    return new ServerApiFactory(rxGattServerImplProvider);
  }

  /**
   * Returns the object it is given; with the component's cached provider, this is the same
   * instance ServerCallbacksFactory returns as GattServer.
   */
  public static RxGattServer createServerApi(RxGattServerImpl impl) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideRxGattServer(impl));
  }
}
