/*
 * Dagger factory for NetworkStateProvider that builds it from a provided ConnectivityManager.
 */
package network2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkStateProviderFactory implements Factory<NetworkStateProvider> {

    private final Provider<ConnectivityManager> connectivityManagerProvider;

    public NetworkStateProviderFactory(Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static NetworkStateProviderFactory create(Provider<ConnectivityManager> connectivityManagerProvider) {
        return new NetworkStateProviderFactory(connectivityManagerProvider);
    }

    /**
     * Building a provider registers a new default-network callback in its constructor, so each
     * call, and each get, adds another registration.
     */
    public static NetworkStateProvider newInstance(ConnectivityManager connectivityManager) {
        return new NetworkStateProvider(
                connectivityManager
        );
    }

    @Override
    public NetworkStateProvider get() {
        // The ConnectivityManager provider is queried on every get, and no NetworkStateProvider is
        // cached here.
        return newInstance(
                connectivityManagerProvider.get()
        );
    }
}
