/*
 * Dagger Factory that creates a StoreUpdateConfirmationStatusUseCase around a TypedRepository
 * taken from the held provider at each get() call. The factory keeps no other state.
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class ModelFactory implements Factory<StoreUpdateConfirmationStatusUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public ModelFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ModelFactory create(Provider<TypedRepository> repositoryProvider) {
        return new ModelFactory(repositoryProvider);
    }

    public static StoreUpdateConfirmationStatusUseCase newInstance(
            TypedRepository repository) {
        return new StoreUpdateConfirmationStatusUseCase(repository);
    }

    /**
     * Each call yields a new use case instance, and the repository's lifetime is decided by the
     * provider's scope.
     */
    @Override
    public StoreUpdateConfirmationStatusUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
