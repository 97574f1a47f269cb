package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.RepositoryPersistentContext;

import ej.d_2;
import ej.g_2;

import ik.a_2;

/**
 * Exposes a RepositoryPersistentContext as PersistentContext; ConnectionModule.asPersistentContext
 * hands back the same object rather than building one.
 */
public final class PersistentContextFactory implements d_2<PersistentContext> {
    private final a_2<RepositoryPersistentContext> provider;

    public PersistentContextFactory(a_2<RepositoryPersistentContext> provider) {
        this.provider = provider;
    }

    public static PersistentContextFactory create(a_2<RepositoryPersistentContext> provider) {
        return new PersistentContextFactory(provider);
    }

    public static PersistentContext providePersistentContext(RepositoryPersistentContext arg0) {
        return g_2.f(ConnectionModule.asPersistentContext(arg0));
    }

    @Override
    public PersistentContext get() {
        // The context is fetched from the holder on every call; nothing is cached in this factory.
        return providePersistentContext(provider.get());
    }
}
