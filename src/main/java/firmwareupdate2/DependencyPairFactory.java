/*
 * Dagger factory for GetFirmwareUpdateMetadataUseCase. It holds providers for a TypedRepository
 * and a ThrowableMapper, and each get pulls one of each and builds a new use case through
 * newInstance.
 */
package firmwareupdate2;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.errors.ThrowableMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyPairFactory implements Factory<GetFirmwareUpdateMetadataUseCase> {

    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<ThrowableMapper> secondProvider;

    public DependencyPairFactory(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> secondProvider) {
        this.repositoryProvider = repositoryProvider;
        this.secondProvider = secondProvider;
    }

    public static DependencyPairFactory create(
            Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> secondProvider) {
        return new DependencyPairFactory(repositoryProvider, secondProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the use case without any providers.
     * Arguments pass straight to the constructor in the same order.
     */
    public static GetFirmwareUpdateMetadataUseCase newInstance(TypedRepository repository,
                                                               ThrowableMapper second) {
        return new GetFirmwareUpdateMetadataUseCase(repository, second);
    }

    @Override
    public GetFirmwareUpdateMetadataUseCase get() {
        // Both providers are queried on every call, repository first. Any reuse of the
        // dependencies therefore depends on the providers, not on this factory.
        return newInstance(repositoryProvider.get(), secondProvider.get());
    }
}
