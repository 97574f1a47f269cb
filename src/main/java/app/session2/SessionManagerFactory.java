package app.session2;

import app.firmware.DeleteCheckInstalledPackageResultUseCase;

import app.di.factories.DeleteCheckForUpdateCompletedFlagUseCase;
import app.di.factories.DeleteCheckForUpdateSummaryUseCase;

import app.di.factories2.DeleteCheckTransferredPackageResultUseCase;

import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase;

import com.pririrex.minimed.data.repository.TypedRepository;

import ej.d_2;

import ik.a_2;

/**
 * Each get() resolves all six providers and builds a new ClearUpdateStepsUseCase. Nothing is
 * cached between calls.
 */
public final class SessionManagerFactory implements d_2<ClearUpdateStepsUseCase> {
    /**
     * Each field holds the provider of its declared type, whatever the field name says.
     */
    private final a_2<DeleteCheckForUpdateSummaryUseCase> configProvider;
    private final a_2<DeleteCheckForUpdateCompletedFlagUseCase> storeProvider;
    private final a_2<DeleteCheckTransferredPackageResultUseCase> clientProvider;
    private final a_2<DeleteConfirmUpdateDataUseCase> sessionProvider;
    private final a_2<DeleteCheckInstalledPackageResultUseCase> cacheProvider;
    private final a_2<TypedRepository> repositoryProvider;

    /**
     * Parameters are positional: provider through provider6 supply the summary, completed flag,
     * transferred package, confirm data, installed package and repository in turn.
     */
    public SessionManagerFactory(a_2<DeleteCheckForUpdateSummaryUseCase> provider, a_2<DeleteCheckForUpdateCompletedFlagUseCase> provider2, a_2<DeleteCheckTransferredPackageResultUseCase> provider3, a_2<DeleteConfirmUpdateDataUseCase> provider4, a_2<DeleteCheckInstalledPackageResultUseCase> provider5, a_2<TypedRepository> provider6) {
        this.configProvider = provider;
        this.storeProvider = provider2;
        this.clientProvider = provider3;
        this.sessionProvider = provider4;
        this.cacheProvider = provider5;
        this.repositoryProvider = provider6;
    }

    public static SessionManagerFactory create(a_2<DeleteCheckForUpdateSummaryUseCase> provider, a_2<DeleteCheckForUpdateCompletedFlagUseCase> provider2, a_2<DeleteCheckTransferredPackageResultUseCase> provider3, a_2<DeleteConfirmUpdateDataUseCase> provider4, a_2<DeleteCheckInstalledPackageResultUseCase> provider5, a_2<TypedRepository> provider6) {
        return new SessionManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Builds the use case directly from resolved instances, with the same argument order as its
     * constructor.
     */
    public static ClearUpdateStepsUseCase newInstance(DeleteCheckForUpdateSummaryUseCase deleteCheckForUpdateSummaryUseCase, DeleteCheckForUpdateCompletedFlagUseCase deleteCheckForUpdateCompletedFlagUseCase, DeleteCheckTransferredPackageResultUseCase deleteCheckTransferredPackageResultUseCase, DeleteConfirmUpdateDataUseCase deleteConfirmUpdateDataUseCase, DeleteCheckInstalledPackageResultUseCase deleteCheckInstalledPackageResultUseCase, TypedRepository typedRepository) {
        return new ClearUpdateStepsUseCase(deleteCheckForUpdateSummaryUseCase, deleteCheckForUpdateCompletedFlagUseCase, deleteCheckTransferredPackageResultUseCase, deleteConfirmUpdateDataUseCase, deleteCheckInstalledPackageResultUseCase, typedRepository);
    }

    @Override
    public ClearUpdateStepsUseCase get() {
        // Providers are resolved one after another in declaration order, each at this call.
        return newInstance(this.configProvider.get(), this.storeProvider.get(), this.clientProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get());
    }
}
