/*
 * Supplies a PersistentContext. On each get it takes a RepositoryPersistentContext from the
 * provider and, through ConnectionModule.asPersistentContext, returns that same object as a
 * PersistentContext.
 */
package app.connection;

import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.RepositoryPersistentContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistentContextFactory implements Factory<PersistentContext> {
    private final Provider<RepositoryPersistentContext> provider;

    public PersistentContextFactory(Provider<RepositoryPersistentContext> provider) {
        this.provider = provider;
    }

    public static PersistentContextFactory create(Provider<RepositoryPersistentContext> provider) {
        return new PersistentContextFactory(provider);
    }

    /**
     * Because asPersistentContext returns its input as it is, a null argument makes
     * checkNotNullFromProvides throw a NullPointerException.
     */
    public static PersistentContext providePersistentContext(RepositoryPersistentContext arg0) {
        return Preconditions.checkNotNullFromProvides(ConnectionModule.asPersistentContext(arg0));
    }

    @Override
    public PersistentContext get() {
        return providePersistentContext(provider.get());
    }
}
