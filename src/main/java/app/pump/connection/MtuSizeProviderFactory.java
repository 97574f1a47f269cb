package app.pump.connection;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming.ConnectionMtuSizeProvider;
import connect.ble.nos.NetworkOperationalStateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MtuSizeProviderFactory implements Factory<ConnectionMtuSizeProvider> {
    private final ConnectionModule module;
    private final Provider<NetworkOperationalStateManager> manager;

    public MtuSizeProviderFactory(ConnectionModule module, Provider<NetworkOperationalStateManager> manager) {
        this.module = module;
        this.manager = manager;
    }

    @Override
    public ConnectionMtuSizeProvider get() {
        return Preconditions.checkNotNullFromProvides(module.provideMtuSizeProvider(manager.get()));
    }

    public static MtuSizeProviderFactory create(ConnectionModule module, Provider<NetworkOperationalStateManager> manager) {
        return new MtuSizeProviderFactory(module, manager);
    }
}
