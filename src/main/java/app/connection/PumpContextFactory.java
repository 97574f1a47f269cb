/*
 * Returns a ConnectionManager as the ConfigHolder it also is. get asks the provider for one
 * manager, and ConnectionModule.asPumpContext returns it unchanged under the ConfigHolder type.
 */
package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.ConnectionManager;

import config.ConfigHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PumpContextFactory implements Factory<ConfigHolder> {
    private final Provider<ConnectionManager> provider;

    public PumpContextFactory(Provider<ConnectionManager> provider) {
        this.provider = provider;
    }

    public static PumpContextFactory create(Provider<ConnectionManager> provider) {
        return new PumpContextFactory(provider);
    }

    /**
     * Because the module method hands its input straight back, a null argument ends in a
     * NullPointerException.
     */
    public static ConfigHolder providePumpContext(ConnectionManager  arg0) {
        return Preconditions.checkNotNullFromProvides(ConnectionModule.asPumpContext(arg0));
    }

    @Override
    public ConfigHolder get() {
        return providePumpContext(provider.get());
    }
}
