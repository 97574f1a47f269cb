/*
 * Exposes the shared RxGattClientImpl as an RxGattClient: get() takes the implementation from its
 * provider and returns it through BleModule's identity binding, checked for null.
 */
package ble.di;

import app.ble.characteristic.RxGattClient;
import app.ble.characteristic.RxGattClientImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CharacteristicsApiFactory implements Factory<RxGattClient> {
  private final Provider<RxGattClientImpl> rxGattClientImplProvider;

  public CharacteristicsApiFactory(Provider<RxGattClientImpl> rxGattClientImplProvider) {
    this.rxGattClientImplProvider = rxGattClientImplProvider;
  }

  @Override
  public RxGattClient get() {
    return createCharacteristicsApi(rxGattClientImplProvider.get());
  }

  public static CharacteristicsApiFactory create(
      Provider<RxGattClientImpl> rxGattClientImplProvider) {
    return new CharacteristicsApiFactory(rxGattClientImplProvider);
  }

  /**
   * No new object is made; when both factories read the same cached provider, the result is the
   * same instance that ConnectionApiFactory hands out as GattConnection.
   */
  public static RxGattClient createCharacteristicsApi(RxGattClientImpl impl) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideRxGattClient(impl));
  }
}
