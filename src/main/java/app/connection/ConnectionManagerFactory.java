/*
 * Exposes a ConnectionManager as ConnectionManagerApi. get takes one instance from the provider
 * and passes it through ConnectionModule.asConnectionManager, which returns the same object under
 * the interface type, and then checks that it is not null.
 */
package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;

import connectionapi.ConnectionManagerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionManagerFactory implements Factory<ConnectionManagerApi> {
    private final Provider<ConnectionManager> provider;

    public ConnectionManagerFactory(Provider<ConnectionManager> provider) {
        this.provider = provider;
    }

    public static ConnectionManagerFactory create(Provider<ConnectionManager> provider) {
        return new ConnectionManagerFactory(provider);
    }

    /**
     * A null manager from the provider makes this throw a NullPointerException rather than return
     * null.
     */
    public static ConnectionManagerApi provideConnectionManager(ConnectionManager arg0) {
        return Preconditions.checkNotNullFromProvides(ConnectionModule.asConnectionManager(arg0));
    }

    @Override
    public ConnectionManagerApi get() {
        return provideConnectionManager(provider.get());
    }
}
