/*
 * Creates a NetworkOperationalStateManager around a NosPortClient that is pulled from the provider
 * on each get call.
 */
package connect.ble.nos;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.nos.client.NosPortClient;

public final class NetworkOperationalStateManagerFactory implements Factory<NetworkOperationalStateManager> {
  private final Provider<NosPortClient> adapter;

  public NetworkOperationalStateManagerFactory(Provider<NosPortClient> adapter) {
    this.adapter = adapter;
  }

  public static NetworkOperationalStateManagerFactory create(Provider<NosPortClient> adapter) {
    return new NetworkOperationalStateManagerFactory(adapter);
  }

  /**
   * This has to sit in the manager's package because the manager's constructor is package-private
   * and cannot be reached from elsewhere.
   */
  public static NetworkOperationalStateManager provide(NosPortClient adapter) {
    return new NetworkOperationalStateManager(adapter);
  }

  @Override
  public NetworkOperationalStateManager get() {
    return provide(adapter.get());
  }
}
