/*
 * Dagger factory that assembles a PumpAssociationViewModel from six injected dependencies. Each
 * get call pulls one object from every provider and passes them by position to the static provide
 * method, which only calls the view model constructor. The field names do not describe what they
 * hold: serviceProvider supplies the instructions view model and loggerProvider supplies the
 * firmware update service wrapper. Only the parameter types tie each provider to its constructor
 * slot.
 */
package pairing;

import app.firmwareupdate.FirmwareUpdateServiceWrapper;

import app.history.factory.SetPumpAssociationFlowResultTypeUseCase;

import app.injection.factories.GetAssociatedPumpInfoUseCase;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

import javax.inject.Provider;

public final class HandlerFactory implements dagger.internal.Factory<PumpAssociationViewModel> {
    /**
     * Whether repeated get calls share these dependencies or receive new ones depends on how each
     * provider's binding is scoped, not on this factory.
     */
    private final Provider<PairingInstructionsViewModel> serviceProvider;
    private final Provider<GetAssociatedPumpInfoUseCase> repositoryProvider;
    private final Provider<PairingSuccessTitleProvider> simulatedProvider;
    private final Provider<SetPumpAssociationFlowResultTypeUseCase> clockProvider;
    private final Provider<HandleAssociatedPumpUseCase> storageProvider;
    private final Provider<FirmwareUpdateServiceWrapper> loggerProvider;

    public HandlerFactory(Provider<PairingInstructionsViewModel> serviceProvider, Provider<GetAssociatedPumpInfoUseCase> repositoryProvider, Provider<PairingSuccessTitleProvider> simulatedProvider, Provider<SetPumpAssociationFlowResultTypeUseCase> clockProvider, Provider<HandleAssociatedPumpUseCase> storageProvider, Provider<FirmwareUpdateServiceWrapper> loggerProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.simulatedProvider = simulatedProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public PumpAssociationViewModel get() {
        // The argument order here must match the order of provide's parameters. Swapping two
        // providers of different types fails to compile, but provide's order must still follow the
        // constructor.
        return provide(serviceProvider.get(), repositoryProvider.get(), simulatedProvider.get(), clockProvider.get(), storageProvider.get(), loggerProvider.get());
    }

    public static HandlerFactory create(Provider<PairingInstructionsViewModel> serviceProvider, Provider<GetAssociatedPumpInfoUseCase> repositoryProvider, Provider<PairingSuccessTitleProvider> simulatedProvider, Provider<SetPumpAssociationFlowResultTypeUseCase> clockProvider, Provider<HandleAssociatedPumpUseCase> storageProvider, Provider<FirmwareUpdateServiceWrapper> loggerProvider) {
        return new HandlerFactory(serviceProvider, repositoryProvider, simulatedProvider, clockProvider, storageProvider, loggerProvider);
    }

    /**
     * Static entry point that builds the view model from ready-made dependencies without any
     * providers. It creates a new instance on every call.
     */
    public static PumpAssociationViewModel provide(PairingInstructionsViewModel pairingInstructionsViewModel, GetAssociatedPumpInfoUseCase getAssociatedPumpInfoUseCase, PairingSuccessTitleProvider pairingSuccessTitleProvider, SetPumpAssociationFlowResultTypeUseCase setPumpAssociationFlowResultTypeUseCase, HandleAssociatedPumpUseCase handleAssociatedPumpUseCase, FirmwareUpdateServiceWrapper fotaService) {
        return new PumpAssociationViewModel(pairingInstructionsViewModel, getAssociatedPumpInfoUseCase, pairingSuccessTitleProvider, setPumpAssociationFlowResultTypeUseCase, handleAssociatedPumpUseCase, fotaService);
    }
}
