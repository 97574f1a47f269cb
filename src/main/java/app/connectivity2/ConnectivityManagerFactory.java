/*
 * Wraps a ConnectivityManager provider. Each get() builds a new ConnectivityMonitorImpl around
 * whatever ConnectivityManager the provider returns at that moment.
 */
package app.connectivity2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityMonitorImpl> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ConnectivityManagerFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public ConnectivityMonitorImpl get() {
    return newInstance(connectivityManagerProvider.get());
  }

  public static ConnectivityManagerFactory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ConnectivityManagerFactory(connectivityManagerProvider);
  }

  /**
   * Static path that skips the provider. get() delegates here, so both routes construct the
   * monitor the same way.
   */
  public static ConnectivityMonitorImpl newInstance(ConnectivityManager connectivityManager) {
    return new ConnectivityMonitorImpl(connectivityManager);
  }
}
