package firmwareupdate;

import app.di.controller.RxTransformers;
import app.firmware.discard.ConfirmUpdateProcedure;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Building is left to the module's createConfirmUpdateUseCase rather than a constructor. The
 * module call's result passes through Preconditions.f before it is returned.
 */
public final class PageStoreFactory implements Factory<EvreBexConfirmationUseCase> {

    private final FirmwareUpdateProvidersModule component;
    private final Provider<ConfirmUpdateProcedure> sourceProvider;
    private final Provider<RxTransformers> clientProvider;

    public PageStoreFactory(FirmwareUpdateProvidersModule component, Provider<ConfirmUpdateProcedure> sourceProvider, Provider<RxTransformers> clientProvider) {
        this.component = component;
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public EvreBexConfirmationUseCase get() {
        // Both providers are queried on every get(), in argument order: the procedure first, then
        // the transformers.
        return provide(component, sourceProvider.get(), clientProvider.get());
    }

    public static PageStoreFactory create(FirmwareUpdateProvidersModule component, Provider<ConfirmUpdateProcedure> sourceProvider, Provider<RxTransformers> clientProvider) {
        return new PageStoreFactory(component, sourceProvider, clientProvider);
    }

    public static EvreBexConfirmationUseCase provide(FirmwareUpdateProvidersModule instance, ConfirmUpdateProcedure source, RxTransformers client) {
        return Preconditions.checkNotNullFromProvides(instance.createConfirmUpdateUseCase(source, client));
    }
}
