/*
 * Exposes the RxGattClientImpl as a GattConnection: get() reads the implementation from its
 * provider and passes it through BleModule.provideGattConnection, which returns it unchanged.
 */
package ble.di;

import app.ble.characteristic.GattConnection;
import app.ble.characteristic.RxGattClientImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionApiFactory implements Factory<GattConnection> {
  private final Provider<RxGattClientImpl> rxGattClientImplProvider;

  public ConnectionApiFactory(Provider<RxGattClientImpl> rxGattClientImplProvider) {
    this.rxGattClientImplProvider = rxGattClientImplProvider;
  }

  @Override
  public GattConnection get() {
    return createConnectionApi(rxGattClientImplProvider.get());
  }

  public static ConnectionApiFactory create(
      Provider<RxGattClientImpl> rxGattClientImplProvider) {
    return new ConnectionApiFactory(rxGattClientImplProvider);
  }

  /**
   * A null impl fails here with NullPointerException, since the identity binding returns what it
   * was given.
   */
  public static GattConnection createConnectionApi(RxGattClientImpl impl) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattConnection(impl));
  }
}
