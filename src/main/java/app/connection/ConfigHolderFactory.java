package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;
import config.ConfigHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigHolderFactory implements Factory<ConfigHolder> {
    private final Provider<ConnectionManager> connectionManager;

    public ConfigHolderFactory(Provider<ConnectionManager> connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public ConfigHolder get() {
        return connectionManager.get();
    }

    public static ConfigHolderFactory create(Provider<ConnectionManager> connectionManager) {
        return new ConfigHolderFactory(connectionManager);
    }
}
