/*
 * Dagger factory for GetFirmwareUpdateVersionsInfoUseCase. It stores a TypedRepository provider
 * and a ThrowableMapper provider, and each get combines one value from each into a new use case
 * via newInstance.
 */
package firmwareupdate2;

import com.pririrex.minimed.data.repository.TypedRepository;

import app.errors.ThrowableMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecondDependencyPairFactory implements Factory<GetFirmwareUpdateVersionsInfoUseCase> {

    private final Provider<TypedRepository> repositoryProvider;

    private final Provider<ThrowableMapper> secondProvider;

    public SecondDependencyPairFactory(Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> secondProvider) {
        this.repositoryProvider = repositoryProvider;
        this.secondProvider = secondProvider;
    }

    public static SecondDependencyPairFactory create(
            Provider<TypedRepository> repositoryProvider, Provider<ThrowableMapper> secondProvider) {
        return new SecondDependencyPairFactory(repositoryProvider, secondProvider);
    }

    /**
     * Direct construction path for callers that already hold a repository and a mapper; the
     * arguments go to the constructor in the given order.
     */
    public static GetFirmwareUpdateVersionsInfoUseCase newInstance(TypedRepository repository,
                                                                   ThrowableMapper second) {
        return new GetFirmwareUpdateVersionsInfoUseCase(repository, second);
    }

    @Override
    public GetFirmwareUpdateVersionsInfoUseCase get() {
        // Both providers are asked again on each call, repository before mapper, so this factory
        // caches nothing itself.
        return newInstance(repositoryProvider.get(), secondProvider.get());
    }
}
