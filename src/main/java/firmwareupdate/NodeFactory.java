/*
 * Builds CheckInstalledPackageUseCase from ObtainCommandAndHandleCancelUseCase and an
 * ElapsedRealtimeClock, and ResultFactory hands the result to FirmwareUpdateEngineImpl.
 */
package firmwareupdate;

import app.platform2.ElapsedRealtimeClock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NodeFactory implements Factory<CheckInstalledPackageUseCase> {

    private final Provider<ObtainCommandAndHandleCancelUseCase> handleProvider;
    /**
     * storeProvider carries the ElapsedRealtimeClock, and RecordFactory and SessionFactory take
     * the same clock type.
     */
    private final Provider<ElapsedRealtimeClock> storeProvider;

    public NodeFactory(Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<ElapsedRealtimeClock> storeProvider) {
        this.handleProvider = handleProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public CheckInstalledPackageUseCase get() {
        // Both dependencies are fetched at call time, so a fresh use case is built on each get().
        return provide(handleProvider.get(), storeProvider.get());
    }

    public static NodeFactory create(Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<ElapsedRealtimeClock> storeProvider) {
        return new NodeFactory(handleProvider, storeProvider);
    }

    public static CheckInstalledPackageUseCase provide(ObtainCommandAndHandleCancelUseCase handle, ElapsedRealtimeClock store) {
        return new CheckInstalledPackageUseCase(handle, store);
    }
}
