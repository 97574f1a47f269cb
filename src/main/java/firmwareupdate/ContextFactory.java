/*
 * Assembles ObtainCommandUseCase from four dependencies: an ObtainCommandProcedure, the use case
 * that stores the last firmware update command, RxTransformers and a FotaRetryHandler. The
 * providers are stored at construction and only read when get() runs, so building the factory
 * builds none of the dependencies.
 */
package firmwareupdate;

import app.di.controller.RxTransformers;
import app.firmware.discard.ObtainCommandProcedure;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ObtainCommandUseCase> {

    private final Provider<ObtainCommandProcedure> sourceProvider;
    private final Provider<StoreLastFirmwareUpdateCommandUseCase> nodeProvider;
    private final Provider<RxTransformers> clientProvider;
    private final Provider<FotaRetryHandler> resolverProvider;

    public ContextFactory(Provider<ObtainCommandProcedure> sourceProvider, Provider<StoreLastFirmwareUpdateCommandUseCase> nodeProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider) {
        this.sourceProvider = sourceProvider;
        this.nodeProvider = nodeProvider;
        this.clientProvider = clientProvider;
        this.resolverProvider = resolverProvider;
    }

    @Override
    public ObtainCommandUseCase get() {
        // Each get() asks all four providers in argument order and passes the results to
        // provide(), which always returns a new ObtainCommandUseCase. Whether the dependencies
        // themselves are shared depends on how those providers are bound.
        return provide(sourceProvider.get(), nodeProvider.get(), clientProvider.get(), resolverProvider.get());
    }

    public static ContextFactory create(Provider<ObtainCommandProcedure> sourceProvider, Provider<StoreLastFirmwareUpdateCommandUseCase> nodeProvider, Provider<RxTransformers> clientProvider, Provider<FotaRetryHandler> resolverProvider) {
        return new ContextFactory(sourceProvider, nodeProvider, clientProvider, resolverProvider);
    }

    public static ObtainCommandUseCase provide(ObtainCommandProcedure source, StoreLastFirmwareUpdateCommandUseCase node, RxTransformers client, FotaRetryHandler resolver) {
        return new ObtainCommandUseCase(source, node, client, resolver);
    }
}
