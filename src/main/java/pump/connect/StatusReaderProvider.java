/*
 * Dagger Factory for StatusReader. get() resolves the RxGattClient Provider on each call and
 * passes the value to newInstance(), which can reach StatusReader's package-private constructor
 * because both classes are in pump.connect.
 */
package pump.connect;

import app.ble.characteristic.RxGattClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusReaderProvider implements Factory<StatusReader> {
  private final Provider<RxGattClient> dependencyProvider;

  public StatusReaderProvider(Provider<RxGattClient> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static StatusReaderProvider create(Provider<RxGattClient> dependencyProvider) {
    return new StatusReaderProvider(dependencyProvider);
  }

  public static StatusReader newInstance(RxGattClient dependency) {
    return new StatusReader(dependency);
  }

  @Override
  public StatusReader get() {
    return newInstance(dependencyProvider.get());
  }
}
