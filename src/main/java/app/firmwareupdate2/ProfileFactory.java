/*
 * Dagger Factory that builds a DeleteUpdateConfirmationStatusUseCase over a TypedRepository
 * supplied by the held provider, constructing a new use case on every get().
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class ProfileFactory implements Factory<DeleteUpdateConfirmationStatusUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public ProfileFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProfileFactory create(Provider<TypedRepository> repositoryProvider) {
        return new ProfileFactory(repositoryProvider);
    }

    /**
     * Shared construction step. get() calls it with the provider's repository, and other code can
     * call it with any repository instance.
     */
    public static DeleteUpdateConfirmationStatusUseCase newInstance(
            TypedRepository repository) {
        return new DeleteUpdateConfirmationStatusUseCase(repository);
    }

    @Override
    public DeleteUpdateConfirmationStatusUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
