package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;

import connectionapi.ConnectionManagerApi;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Exposes a ConnectionManager as ConnectionManagerApi; ConnectionModule hands back the manager
 * itself rather than building a new object.
 */
public final class ConnectionManagerFactory implements d_2<ConnectionManagerApi> {
    private final a_2<ConnectionManager> provider;

    public ConnectionManagerFactory(a_2<ConnectionManager> provider) {
        this.provider = provider;
    }

    public static ConnectionManagerFactory create(a_2<ConnectionManager> provider) {
        return new ConnectionManagerFactory(provider);
    }

    public static ConnectionManagerApi provideConnectionManager(ConnectionManager arg0) {
        return g_2.f(ConnectionModule.asConnectionManager(arg0));
    }

    @Override
    public ConnectionManagerApi get() {
        // The manager is fetched from the holder on every call, so sharing depends on how that
        // holder is bound.
        return provideConnectionManager(provider.get());
    }
}
