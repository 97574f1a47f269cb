/*
 * Dagger factory for DeleteFirmwareUpdateMetadataUseCase. It holds one TypedRepository provider,
 * and each get builds a new use case from the repository that provider returns.
 */
package firmwareupdate2;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryConsumerFactory implements Factory<DeleteFirmwareUpdateMetadataUseCase> {

    private final Provider<TypedRepository> repositoryProvider;

    public RepositoryConsumerFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryConsumerFactory create(
            Provider<TypedRepository> repositoryProvider) {
        return new RepositoryConsumerFactory(
                repositoryProvider);
    }

    /**
     * Builds the use case directly from a repository the caller already holds, with no provider
     * involved.
     */
    public static DeleteFirmwareUpdateMetadataUseCase newInstance(TypedRepository repository) {
        return new DeleteFirmwareUpdateMetadataUseCase(repository);
    }

    @Override
    public DeleteFirmwareUpdateMetadataUseCase get() {
        // The provider is queried on every call, so whether repositories are shared is decided by
        // the provider.
        return newInstance(repositoryProvider.get());
    }
}
