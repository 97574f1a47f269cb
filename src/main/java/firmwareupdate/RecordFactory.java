/*
 * Builds CheckTransferredPackageUseCase from three inputs: ObtainCommandAndHandleCancelUseCase,
 * the transfer-status store and an ElapsedRealtimeClock. It shares the command-and-cancel use case
 * and the clock with NodeFactory, and adds the status store that OptionsFactory builds.
 */
package firmwareupdate;

import app.platform2.ElapsedRealtimeClock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordFactory implements Factory<CheckTransferredPackageUseCase> {

    private final Provider<ObtainCommandAndHandleCancelUseCase> handleProvider;
    private final Provider<StoreLastPackageTransferStatusUseCase> optionsProvider;
    private final Provider<ElapsedRealtimeClock> storeProvider;

    public RecordFactory(Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider, Provider<ElapsedRealtimeClock> storeProvider) {
        this.handleProvider = handleProvider;
        this.optionsProvider = optionsProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public CheckTransferredPackageUseCase get() {
        // All three providers are queried in parameter order on each get(). The resulting use case
        // is always new, while whether its dependencies are shared instances depends on their
        // bindings.
        return provide(handleProvider.get(), optionsProvider.get(), storeProvider.get());
    }

    public static RecordFactory create(Provider<ObtainCommandAndHandleCancelUseCase> handleProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider, Provider<ElapsedRealtimeClock> storeProvider) {
        return new RecordFactory(handleProvider, optionsProvider, storeProvider);
    }

    public static CheckTransferredPackageUseCase provide(ObtainCommandAndHandleCancelUseCase handle, StoreLastPackageTransferStatusUseCase options, ElapsedRealtimeClock store) {
        return new CheckTransferredPackageUseCase(handle, options, store);
    }
}
