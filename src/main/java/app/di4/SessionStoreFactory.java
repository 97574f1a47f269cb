package app.di4;

import app.eula.EulaFileStorage;
import app.eula.EulaStorage;

/**
 * Despite the names, this binds the EULA file storage to EulaStorage. The backing object is
 * returned unchanged.
 */
public final class SessionStoreFactory implements ej.d_2<EulaStorage> {
    private final ik.a_2<EulaFileStorage> backingProvider;

    public SessionStoreFactory(ik.a_2<EulaFileStorage> backingProvider) {
        this.backingProvider = backingProvider;
    }

    public static SessionStoreFactory create(ik.a_2<EulaFileStorage> backingProvider) {
        return new SessionStoreFactory(backingProvider);
    }

    public static EulaStorage provideSessionStore(EulaFileStorage backing) {
        return ej.g_2.f(RepositoryBindingsModule.asSessionStore(backing));

    }

    @Override
    public EulaStorage get(){
        // The backing provider is resolved on every call.
        return provideSessionStore(this.backingProvider.get());
    }
}
