/*
 * Builds the GattClientFactory from a BluetoothGattLogger: get() pulls the logger from its
 * provider, and createGattClientFactory wraps it in a GattClientFactoryImpl through BleModule.
 */
package ble.di;

import app.ble.characteristic.GattClientFactory;
import app.ble.common.BluetoothGattLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StreamCharacteristicsFactory implements Factory<GattClientFactory> {
  private final Provider<BluetoothGattLogger> loggerProvider;

  public StreamCharacteristicsFactory(Provider<BluetoothGattLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public GattClientFactory get() {
    return createGattClientFactory(loggerProvider.get());
  }

  public static StreamCharacteristicsFactory create(Provider<BluetoothGattLogger> loggerProvider) {
    return new StreamCharacteristicsFactory(loggerProvider);
  }

  /**
   * In the component the logger is cached, so any client factory built here shares one logger.
   */
  public static GattClientFactory createGattClientFactory(BluetoothGattLogger pumpStateApi) {
    return Preconditions.checkNotNullFromProvides(BleModule.provideGattClientFactory(pumpStateApi));
  }
}
