/*
 * Obtains EvreBexConfirmationUseCase from the module's createConfirmUpdateUseCase, feeding it a
 * ConfirmUpdateProcedure and RxTransformers. Unlike the constructor-based factories, this one
 * delegates construction to FirmwareUpdateProvidersModule, so any change to how the confirmation
 * use case is built belongs in that module method. ResultFactory passes the result into
 * FirmwareUpdateEngineImpl.
 */
package firmwareupdate;

import app.di.controller.RxTransformers;
import app.firmware.discard.ConfirmUpdateProcedure;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PageStoreFactory implements Factory<EvreBexConfirmationUseCase> {

    private final FirmwareUpdateProvidersModule module;
    private final Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider;
    private final Provider<RxTransformers> rxTransformersProvider;

    public PageStoreFactory(FirmwareUpdateProvidersModule module, Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider, Provider<RxTransformers> rxTransformersProvider) {
        this.module = module;
        this.confirmUpdateProcedureProvider = confirmUpdateProcedureProvider;
        this.rxTransformersProvider = rxTransformersProvider;
    }

    @Override
    public EvreBexConfirmationUseCase get() {
        return provide(module, confirmUpdateProcedureProvider.get(), rxTransformersProvider.get());
    }

    public static PageStoreFactory create(FirmwareUpdateProvidersModule module, Provider<ConfirmUpdateProcedure> confirmUpdateProcedureProvider, Provider<RxTransformers> rxTransformersProvider) {
        return new PageStoreFactory(module, confirmUpdateProcedureProvider, rxTransformersProvider);
    }

    public static EvreBexConfirmationUseCase provide(FirmwareUpdateProvidersModule instance, ConfirmUpdateProcedure source, RxTransformers client) {
        // checkNotNullFromProvides rejects a null result from the module with a
        // NullPointerException, so the engine never receives a null confirmation use case.
        return Preconditions.checkNotNullFromProvides(instance.createConfirmUpdateUseCase(source, client));
    }
}
