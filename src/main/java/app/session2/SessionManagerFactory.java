/*
 * Dagger factory that assembles a ClearUpdateStepsUseCase from five delete use cases and a
 * TypedRepository. The constructor stores the six providers. get() asks each provider for an
 * instance in a fixed order and passes the results positionally to newInstance, which calls the
 * use case's constructor. Nothing is cached, so every get() yields a new use case and queries
 * every provider again.
 */
package app.session2;

import app.firmware.DeleteCheckInstalledPackageResultUseCase;

import app.di.factories.DeleteCheckForUpdateCompletedFlagUseCase;
import app.di.factories.DeleteCheckForUpdateSummaryUseCase;

import app.di.factories2.DeleteCheckTransferredPackageResultUseCase;

import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<ClearUpdateStepsUseCase> {
    /**
     * Supplies DeleteCheckForUpdateSummaryUseCase, the first constructor argument; each field here
     * corresponds to an argument by its type, not by its name.
     */
    private final Provider<DeleteCheckForUpdateSummaryUseCase> configProvider;
    private final Provider<DeleteCheckForUpdateCompletedFlagUseCase> storeProvider;
    private final Provider<DeleteCheckTransferredPackageResultUseCase> clientProvider;
    private final Provider<DeleteConfirmUpdateDataUseCase> sessionProvider;
    private final Provider<DeleteCheckInstalledPackageResultUseCase> cacheProvider;
    private final Provider<TypedRepository> repositoryProvider;

    /**
     * Parameter order must mirror newInstance and the ClearUpdateStepsUseCase constructor, and a
     * change to the argument list has to be made in all three places; because all six types
     * differ, a swapped argument fails to compile.
     */
    public SessionManagerFactory(Provider<DeleteCheckForUpdateSummaryUseCase> provider, Provider<DeleteCheckForUpdateCompletedFlagUseCase> provider2, Provider<DeleteCheckTransferredPackageResultUseCase> provider3, Provider<DeleteConfirmUpdateDataUseCase> provider4, Provider<DeleteCheckInstalledPackageResultUseCase> provider5, Provider<TypedRepository> provider6) {
        this.configProvider = provider;
        this.storeProvider = provider2;
        this.clientProvider = provider3;
        this.sessionProvider = provider4;
        this.cacheProvider = provider5;
        this.repositoryProvider = provider6;
    }

    public static SessionManagerFactory create(Provider<DeleteCheckForUpdateSummaryUseCase> provider, Provider<DeleteCheckForUpdateCompletedFlagUseCase> provider2, Provider<DeleteCheckTransferredPackageResultUseCase> provider3, Provider<DeleteConfirmUpdateDataUseCase> provider4, Provider<DeleteCheckInstalledPackageResultUseCase> provider5, Provider<TypedRepository> provider6) {
        return new SessionManagerFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ClearUpdateStepsUseCase newInstance(DeleteCheckForUpdateSummaryUseCase deleteCheckForUpdateSummaryUseCase, DeleteCheckForUpdateCompletedFlagUseCase deleteCheckForUpdateCompletedFlagUseCase, DeleteCheckTransferredPackageResultUseCase deleteCheckTransferredPackageResultUseCase, DeleteConfirmUpdateDataUseCase deleteConfirmUpdateDataUseCase, DeleteCheckInstalledPackageResultUseCase deleteCheckInstalledPackageResultUseCase, TypedRepository typedRepository) {
        return new ClearUpdateStepsUseCase(deleteCheckForUpdateSummaryUseCase, deleteCheckForUpdateCompletedFlagUseCase, deleteCheckTransferredPackageResultUseCase, deleteConfirmUpdateDataUseCase, deleteCheckInstalledPackageResultUseCase, typedRepository);
    }

    @Override
    public ClearUpdateStepsUseCase get() {
        // Providers are queried left to right, so any side effects of creating these dependencies
        // happen in argument order.
        return newInstance(this.configProvider.get(), this.storeProvider.get(), this.clientProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.repositoryProvider.get());
    }
}
