/*
 * Builds DiscardNotFinishedTransferUseCase from three collaborators: a reader of the last package
 * transfer status, the use case that discards a transferred package, and the store for that
 * status. SessionFactory and ModelFactory both request this type, so the update check and the
 * package transfer each receive an instance.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateFactory implements Factory<DiscardNotFinishedTransferUseCase> {

    private final Provider<GetLastPackageTransferStatusUseCase> loaderProvider;
    private final Provider<DiscardTransferredPackageUseCase> entryProvider;
    private final Provider<StoreLastPackageTransferStatusUseCase> optionsProvider;

    public StateFactory(Provider<GetLastPackageTransferStatusUseCase> loaderProvider, Provider<DiscardTransferredPackageUseCase> entryProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider) {
        this.loaderProvider = loaderProvider;
        this.entryProvider = entryProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public DiscardNotFinishedTransferUseCase get() {
        // The status reader, the discard use case and the status store are fetched in that order
        // on every call.
        return provide(loaderProvider.get(), entryProvider.get(), optionsProvider.get());
    }

    public static StateFactory create(Provider<GetLastPackageTransferStatusUseCase> loaderProvider, Provider<DiscardTransferredPackageUseCase> entryProvider, Provider<StoreLastPackageTransferStatusUseCase> optionsProvider) {
        return new StateFactory(loaderProvider, entryProvider, optionsProvider);
    }

    public static DiscardNotFinishedTransferUseCase provide(GetLastPackageTransferStatusUseCase loader, DiscardTransferredPackageUseCase entry, StoreLastPackageTransferStatusUseCase options) {
        return new DiscardNotFinishedTransferUseCase(loader, entry, options);
    }
}
