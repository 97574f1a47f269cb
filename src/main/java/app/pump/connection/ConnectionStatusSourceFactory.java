package app.pump.connection;

import connection.api.ConnectionStatusSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import pump.connect.StatusReader;

public final class ConnectionStatusSourceFactory implements Factory<ConnectionStatusSource> {
    private final ConnectionModule module;
    private final Provider<StatusReader> statusReader;

    public ConnectionStatusSourceFactory(ConnectionModule module, Provider<StatusReader> statusReader) {
        this.module = module;
        this.statusReader = statusReader;
    }

    @Override
    public ConnectionStatusSource get() {
        return Preconditions.checkNotNullFromProvides(module.provideRssiSource(statusReader.get()));
    }

    public static ConnectionStatusSourceFactory create(ConnectionModule module, Provider<StatusReader> statusReader) {
        return new ConnectionStatusSourceFactory(module, statusReader);
    }
}
