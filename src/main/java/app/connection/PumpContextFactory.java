package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;

import connectionapi.ConfigHolder;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Exposes the ConnectionManager as ConfigHolder; ConnectionModule returns the manager itself, so
 * this shares state with ConnectionManagerApi from that manager.
 */
public final class PumpContextFactory implements d_2<ConfigHolder> {
    private final a_2<ConnectionManager> provider;

    public PumpContextFactory(a_2<ConnectionManager> provider) {
        this.provider = provider;
    }

    public static PumpContextFactory create(a_2<ConnectionManager> provider) {
        return new PumpContextFactory(provider);
    }

    public static ConfigHolder providePumpContext(ConnectionManager  arg0) {
        return g_2.f(ConnectionModule.asPumpContext(arg0));
    }

    @Override
    public ConfigHolder get() {
        // The manager is fetched anew on every call.
        return providePumpContext(provider.get());
    }
}
