/*
 * Builds the FotaSession binding by passing a FirmwareUpdateEngineImpl from sessionProvider to the
 * module's toUpdateEngine method. The module instance is held directly, while the engine is
 * fetched from its provider on every get().
 */
package firmwareupdate;

import app.di.controller.FotaSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientFactory implements Factory<FotaSession> {

    private final FirmwareUpdateProvidersModule module;
    private final Provider<FirmwareUpdateEngineImpl> sessionProvider;

    public ClientFactory(FirmwareUpdateProvidersModule module, Provider<FirmwareUpdateEngineImpl> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public FotaSession get() {
        return provide(module, sessionProvider.get());
    }

    public static ClientFactory create(FirmwareUpdateProvidersModule module, Provider<FirmwareUpdateEngineImpl> sessionProvider) {
        return new ClientFactory(module, sessionProvider);
    }

    public static FotaSession provide(FirmwareUpdateProvidersModule instance, FirmwareUpdateEngineImpl session) {
        // checkNotNullFromProvides throws a NullPointerException if toUpdateEngine returns null,
        // so a null FotaSession never reaches callers.
        return Preconditions.checkNotNullFromProvides(instance.toUpdateEngine(session));
    }
}
