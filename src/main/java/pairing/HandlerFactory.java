package pairing;

import app.firmwareupdate.FirmwareUpdateServiceWrapper;

import app.history.factory.SetPumpAssociationFlowResultTypeUseCase;

import app.injection.factories.GetAssociatedPumpInfoUseCase;

import fota.usecase.pump.HandleAssociatedPumpUseCase;

import ik.a_2;

/**
 * Field names do not match the types they hold. Go by each provider's type argument.
 */
public final class HandlerFactory implements ej.d_2<PumpAssociationViewModel> {
    private final a_2<PairingInstructionsViewModel> serviceProvider;
    private final a_2<GetAssociatedPumpInfoUseCase> repositoryProvider;
    private final a_2<PairingSuccessTitleProvider> simulatedProvider;
    private final a_2<SetPumpAssociationFlowResultTypeUseCase> clockProvider;
    private final a_2<HandleAssociatedPumpUseCase> storageProvider;
    private final a_2<FirmwareUpdateServiceWrapper> loggerProvider;

    public HandlerFactory(a_2<PairingInstructionsViewModel> serviceProvider, a_2<GetAssociatedPumpInfoUseCase> repositoryProvider, a_2<PairingSuccessTitleProvider> simulatedProvider, a_2<SetPumpAssociationFlowResultTypeUseCase> clockProvider, a_2<HandleAssociatedPumpUseCase> storageProvider, a_2<FirmwareUpdateServiceWrapper> loggerProvider) {
        this.serviceProvider = serviceProvider;
        this.repositoryProvider = repositoryProvider;
        this.simulatedProvider = simulatedProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Every provider is read on each call, in the parameter order of PumpAssociationViewModel's
     * constructor. All six types differ, so swapped arguments would fail to compile.
     */
    @Override
    public PumpAssociationViewModel get() {
        return provide(serviceProvider.get(), repositoryProvider.get(), simulatedProvider.get(), clockProvider.get(), storageProvider.get(), loggerProvider.get());
    }

    public static HandlerFactory create(a_2<PairingInstructionsViewModel> serviceProvider, a_2<GetAssociatedPumpInfoUseCase> repositoryProvider, a_2<PairingSuccessTitleProvider> simulatedProvider, a_2<SetPumpAssociationFlowResultTypeUseCase> clockProvider, a_2<HandleAssociatedPumpUseCase> storageProvider, a_2<FirmwareUpdateServiceWrapper> loggerProvider) {
        return new HandlerFactory(serviceProvider, repositoryProvider, simulatedProvider, clockProvider, storageProvider, loggerProvider);
    }

    /**
     * Static so a PumpAssociationViewModel can be built directly from ready dependencies.
     * Arguments pass through unchanged in constructor order.
     */
    public static PumpAssociationViewModel provide(PairingInstructionsViewModel pairingInstructionsViewModel, GetAssociatedPumpInfoUseCase getAssociatedPumpInfoUseCase, PairingSuccessTitleProvider pairingSuccessTitleProvider, SetPumpAssociationFlowResultTypeUseCase setPumpAssociationFlowResultTypeUseCase, HandleAssociatedPumpUseCase handleAssociatedPumpUseCase, FirmwareUpdateServiceWrapper fotaService) {
        return new PumpAssociationViewModel(pairingInstructionsViewModel, getAssociatedPumpInfoUseCase, pairingSuccessTitleProvider, setPumpAssociationFlowResultTypeUseCase, handleAssociatedPumpUseCase, fotaService);
    }
}
