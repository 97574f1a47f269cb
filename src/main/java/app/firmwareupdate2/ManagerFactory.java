/*
 * Dagger Factory that creates a StoreUpdateStageUseCase from a TypedRepository provider, resolving
 * the repository again on every get() call.
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class ManagerFactory implements Factory<StoreUpdateStageUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public ManagerFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ManagerFactory create(Provider<TypedRepository> repositoryProvider) {
        return new ManagerFactory(repositoryProvider);
    }

    /**
     * Direct construction path used by get(). Callers that already hold a repository can build the
     * use case without a provider.
     */
    public static StoreUpdateStageUseCase newInstance(TypedRepository repository) {
        return new StoreUpdateStageUseCase(repository);
    }

    @Override
    public StoreUpdateStageUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
