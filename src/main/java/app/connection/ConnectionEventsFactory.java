package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;
import connection.control.ConnectionEvents;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionEventsFactory implements Factory<ConnectionEvents> {
    private final Provider<ConnectionManager> connectionManager;

    public ConnectionEventsFactory(Provider<ConnectionManager> connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public ConnectionEvents get() {
        return connectionManager.get()::observeConnectionState;
    }

    public static ConnectionEventsFactory create(Provider<ConnectionManager> connectionManager) {
        return new ConnectionEventsFactory(connectionManager);
    }
}
