package pump.connect;

import app.ble.characteristic.RxGattClient;

import ej.d_2;

import ik.a_2;

/**
 * Creates a new StatusReader on every get(), taking the RxGattClient from dependencyProvider each
 * time.
 */
public final class StatusReaderProvider implements d_2<StatusReader> {
  private final a_2<RxGattClient> dependencyProvider;

  public StatusReaderProvider(a_2<RxGattClient> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static StatusReaderProvider create(a_2<RxGattClient> dependencyProvider) {
    return new StatusReaderProvider(dependencyProvider);
  }

  /**
   * This is the public route to StatusReader's package-private constructor.
   */
  public static StatusReader newInstance(RxGattClient dependency) {
    return new StatusReader(dependency);
  }

  @Override
  public StatusReader get() {
    return newInstance(dependencyProvider.get());
  }
}
