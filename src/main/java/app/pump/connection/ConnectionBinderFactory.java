package app.pump.connection;

import app.binding.SessionParameters;
import connection.ConnectionBinder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionBinderFactory implements Factory<ConnectionBinder> {
    private final ConnectionModule module;
    private final Provider<SessionParameters> sessionParameters;

    public ConnectionBinderFactory(ConnectionModule module, Provider<SessionParameters> sessionParameters) {
        this.module = module;
        this.sessionParameters = sessionParameters;
    }

    @Override
    public ConnectionBinder get() {
        return Preconditions.checkNotNullFromProvides(module.provideCurrentTimeService(sessionParameters.get()));
    }

    public static ConnectionBinderFactory create(ConnectionModule module, Provider<SessionParameters> sessionParameters) {
        return new ConnectionBinderFactory(module, sessionParameters);
    }
}
