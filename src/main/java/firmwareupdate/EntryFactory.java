/*
 * Builds DiscardTransferredPackageUseCase from a DiscardPackageProcedure and RxTransformers. The
 * same RxTransformers type also feeds ContextFactory, ModelFactory, PageStoreFactory and
 * SessionFactory, and HandleFactory and StateFactory both request the resulting use case.
 */
package firmwareupdate;

import app.di.controller.RxTransformers;
import app.firmware.discard.DiscardPackageProcedure;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EntryFactory implements Factory<DiscardTransferredPackageUseCase> {

    private final Provider<DiscardPackageProcedure> sourceProvider;
    private final Provider<RxTransformers> clientProvider;

    public EntryFactory(Provider<DiscardPackageProcedure> sourceProvider, Provider<RxTransformers> clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public DiscardTransferredPackageUseCase get() {
        // The procedure is requested before the transformers, matching the constructor's parameter
        // order.
        return provide(sourceProvider.get(), clientProvider.get());
    }

    public static EntryFactory create(Provider<DiscardPackageProcedure> sourceProvider, Provider<RxTransformers> clientProvider) {
        return new EntryFactory(sourceProvider, clientProvider);
    }

    public static DiscardTransferredPackageUseCase provide(DiscardPackageProcedure source, RxTransformers client) {
        return new DiscardTransferredPackageUseCase(source, client);
    }
}
