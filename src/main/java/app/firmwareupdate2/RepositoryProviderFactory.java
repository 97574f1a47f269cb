/*
 * Dagger Factory that creates a DeleteInstallUpdateStateUseCase, wiring in a TypedRepository
 * obtained from the provider given to the constructor or to create().
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class RepositoryProviderFactory implements Factory<DeleteInstallUpdateStateUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public RepositoryProviderFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static RepositoryProviderFactory create(Provider<TypedRepository> repositoryProvider) {
        return new RepositoryProviderFactory(repositoryProvider);
    }

    public static DeleteInstallUpdateStateUseCase newInstance(
            TypedRepository repository) {
        return new DeleteInstallUpdateStateUseCase(repository);
    }

    /**
     * The repository is resolved here rather than at construction, so the factory can exist before
     * the repository is available.
     */
    @Override
    public DeleteInstallUpdateStateUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
