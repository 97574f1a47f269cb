/*
 * Exposes EulaFileStorage as the EulaStorage interface. Each get() takes the storage from its
 * provider and passes it through RepositoryBindingsModule.asSessionStore, which returns it
 * unchanged, then rejects a null with a NullPointerException.
 */
package app.di4;

import app.eula.EulaFileStorage;
import app.eula.EulaStorage;

public final class SessionStoreFactory implements dagger.internal.Factory<EulaStorage> {
    private final javax.inject.Provider<EulaFileStorage> backingProvider;

    public SessionStoreFactory(javax.inject.Provider<EulaFileStorage> backingProvider) {
        this.backingProvider = backingProvider;
    }

    public static SessionStoreFactory create(javax.inject.Provider<EulaFileStorage> backingProvider) {
        return new SessionStoreFactory(backingProvider);
    }

    public static EulaStorage provideSessionStore(EulaFileStorage backing) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryBindingsModule.asSessionStore(backing));

    }

    @Override
    public EulaStorage get(){
        return provideSessionStore(this.backingProvider.get());
    }
}
