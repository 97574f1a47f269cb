/*
 * Builds ClearFirmwareUpdateDataUseCase objects for Dagger from five providers, one for each
 * constructor argument. create wraps the providers in a factory. get asks each provider for a
 * value and hands all five to newInstance, which calls the use case constructor directly. The
 * factory keeps no instance between calls, so each get produces a new use case.
 */
package app.firmware.clear;

import app.di.factories2.DeletePackageTransferStatusUseCase;
import app.firmwareupdate2.DeleteInstallUpdateStateUseCase;
import app.history.factory.DeletePumpAssociationFlowResultTypeUseCase;
import app.session2.ClearUpdateStepsUseCase;
import firmwareupdate2.DeleteFirmwareUpdateMetadataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportDependencyFactory implements Factory<ClearFirmwareUpdateDataUseCase> {
    /**
     * The provider field names do not describe their types. What matters is position: get passes
     * the fields to newInstance in declaration order, and that order must match the use case
     * constructor.
     */
    private final Provider<ClearUpdateStepsUseCase> pumpProvider;
    private final Provider<DeleteFirmwareUpdateMetadataUseCase> dataProvider;
    private final Provider<DeleteInstallUpdateStateUseCase> repositoryProvider;
    private final Provider<DeletePackageTransferStatusUseCase> gattProvider;
    private final Provider<DeletePumpAssociationFlowResultTypeUseCase> sessionProvider;

    public ReportDependencyFactory(Provider<ClearUpdateStepsUseCase> pumpProvider, Provider<DeleteFirmwareUpdateMetadataUseCase> dataProvider, Provider<DeleteInstallUpdateStateUseCase> repositoryProvider, Provider<DeletePackageTransferStatusUseCase> gattProvider, Provider<DeletePumpAssociationFlowResultTypeUseCase> sessionProvider) {
        this.pumpProvider = pumpProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.gattProvider = gattProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ReportDependencyFactory create(Provider<ClearUpdateStepsUseCase> pumpProvider, Provider<DeleteFirmwareUpdateMetadataUseCase> dataProvider, Provider<DeleteInstallUpdateStateUseCase> repositoryProvider, Provider<DeletePackageTransferStatusUseCase> gattProvider, Provider<DeletePumpAssociationFlowResultTypeUseCase> sessionProvider) {
        return new ReportDependencyFactory(pumpProvider, dataProvider, repositoryProvider, gattProvider, sessionProvider);
    }

    /**
     * Passes its arguments straight to the constructor with no checks, so a null dependency is not
     * caught here.
     */
    public static ClearFirmwareUpdateDataUseCase newInstance(ClearUpdateStepsUseCase clearUpdateStepsUseCase, DeleteFirmwareUpdateMetadataUseCase deleteFirmwareUpdateMetadataUseCase, DeleteInstallUpdateStateUseCase deleteInstallUpdateStateUseCase, DeletePackageTransferStatusUseCase deletePackageTransferStatusUseCase, DeletePumpAssociationFlowResultTypeUseCase deletePumpAssociationFlowResultTypeUseCase) {
        return new ClearFirmwareUpdateDataUseCase(clearUpdateStepsUseCase, deleteFirmwareUpdateMetadataUseCase, deleteInstallUpdateStateUseCase, deletePackageTransferStatusUseCase, deletePumpAssociationFlowResultTypeUseCase);
    }

    @Override
    public ClearFirmwareUpdateDataUseCase get() {
        // Providers are asked left to right. If one throws, the later ones are not asked and no
        // use case is built.
        return newInstance(this.pumpProvider.get(), this.dataProvider.get(), this.repositoryProvider.get(), this.gattProvider.get(), this.sessionProvider.get());
    }
}
