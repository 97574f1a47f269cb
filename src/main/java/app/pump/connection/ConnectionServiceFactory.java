package app.pump.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PumpConnectionRecoveryManagerImpl;
import connection.control.ConnectionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionServiceFactory implements Factory<ConnectionService> {
    private final Provider<PumpConnectionRecoveryManagerImpl> impl;

    public ConnectionServiceFactory(Provider<PumpConnectionRecoveryManagerImpl> impl) {
        this.impl = impl;
    }

    @Override
    public ConnectionService get() {
        return Preconditions.checkNotNullFromProvides(ConnectModule.bindConnectionManager(impl.get()));
    }

    public static ConnectionServiceFactory create(Provider<PumpConnectionRecoveryManagerImpl> impl) {
        return new ConnectionServiceFactory(impl);
    }
}
