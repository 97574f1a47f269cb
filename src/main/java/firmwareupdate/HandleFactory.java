/*
 * Combines ObtainCommandUseCase with DiscardTransferredPackageUseCase into
 * ObtainCommandAndHandleCancelUseCase. ContextFactory and EntryFactory build these two input
 * types, and NodeFactory, RecordFactory and SessionFactory each request the combined result.
 */
package firmwareupdate;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandleFactory implements Factory<ObtainCommandAndHandleCancelUseCase> {

    private final Provider<ObtainCommandUseCase> contextProvider;
    private final Provider<DiscardTransferredPackageUseCase> entryProvider;

    public HandleFactory(Provider<ObtainCommandUseCase> contextProvider, Provider<DiscardTransferredPackageUseCase> entryProvider) {
        this.contextProvider = contextProvider;
        this.entryProvider = entryProvider;
    }

    @Override
    public ObtainCommandAndHandleCancelUseCase get() {
        // Both inputs are fetched on every call, and provide() does not cache the combined use
        // case.
        return provide(contextProvider.get(), entryProvider.get());
    }

    public static HandleFactory create(Provider<ObtainCommandUseCase> contextProvider, Provider<DiscardTransferredPackageUseCase> entryProvider) {
        return new HandleFactory(contextProvider, entryProvider);
    }

    public static ObtainCommandAndHandleCancelUseCase provide(ObtainCommandUseCase context, DiscardTransferredPackageUseCase entry) {
        return new ObtainCommandAndHandleCancelUseCase(context, entry);
    }
}
