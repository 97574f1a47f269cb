/*
 * Builds HatSyncOperationsProvider instances from four javax.inject Providers, following the
 * Dagger Factory interface. get() resolves each Provider once per call and hands the values to
 * newInstance, which calls the package-private constructor. The static create and newInstance
 * methods let callers in other packages build either the factory or the provider without using a
 * constructor directly.
 */
package app.sync;

import com.pririrex.minimed.bl.backend.BackendApi2;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.ngpsdk.securesession.api.SecureSessionsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import upload.SnapshotUploader;

public final class HatSyncOperationsProviderFactory implements Factory<HatSyncOperationsProvider> {
    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<SnapshotUploader> transferControllerProvider;

    private final Provider<SecureSessionsManager> secureSessionProvider;

    private final Provider<BackendApi2> backendProvider;

    public HatSyncOperationsProviderFactory(Provider<TypedRepository> repositoryProvider, Provider<SnapshotUploader> transferControllerProvider, Provider<SecureSessionsManager> secureSessionProvider, Provider<BackendApi2> backendProvider) {
        this.repositoryProvider = repositoryProvider;
        this.transferControllerProvider = transferControllerProvider;
        this.secureSessionProvider = secureSessionProvider;
        this.backendProvider = backendProvider;
    }

    public static HatSyncOperationsProviderFactory create(Provider<TypedRepository> repositoryProvider, Provider<SnapshotUploader> transferControllerProvider, Provider<SecureSessionsManager> secureSessionProvider, Provider<BackendApi2> backendProvider) {
        return new HatSyncOperationsProviderFactory(repositoryProvider, transferControllerProvider, secureSessionProvider, backendProvider);
    }

    public static HatSyncOperationsProvider newInstance(TypedRepository repository, SnapshotUploader transferController, SecureSessionsManager secureSession, BackendApi2 backend) {
        return new HatSyncOperationsProvider(repository, transferController, secureSession, backend);
    }

    @Override
    public HatSyncOperationsProvider get() {
        // Each call to get() queries all four Providers again and builds a new
        // HatSyncOperationsProvider. Whether the dependencies are shared between instances depends
        // on how each Provider is scoped, not on this factory.
        return newInstance(repositoryProvider.get(), transferControllerProvider.get(), secureSessionProvider.get(), backendProvider.get());
    }
}
