package connect.ble.nos;

import dagger.internal.Factory;

import javax.inject.Provider;

import port.PortAdapter;

public final class NetworkOperationalStateManagerFactory implements Factory<NetworkOperationalStateManager> {
  private final Provider<PortAdapter> adapter;

  public NetworkOperationalStateManagerFactory(Provider<PortAdapter> adapter) {
    this.adapter = adapter;
  }

  public static NetworkOperationalStateManagerFactory create(Provider<PortAdapter> adapter) {
    return new NetworkOperationalStateManagerFactory(adapter);
  }

  public static NetworkOperationalStateManager provide(PortAdapter adapter) {
    return new NetworkOperationalStateManager(adapter);
  }

  @Override
  public NetworkOperationalStateManager get() {
    return provide(adapter.get());
  }
}
