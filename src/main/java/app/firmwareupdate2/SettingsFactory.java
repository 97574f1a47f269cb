/*
 * Dagger Factory that makes a DeleteUpdateStageUseCase from a TypedRepository, fetching the
 * repository from its provider each time get() is called.
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class SettingsFactory implements Factory<DeleteUpdateStageUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public SettingsFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SettingsFactory create(Provider<TypedRepository> repositoryProvider) {
        return new SettingsFactory(repositoryProvider);
    }

    /**
     * The same construction step that get() uses, taking a repository the caller has already
     * resolved.
     */
    public static DeleteUpdateStageUseCase newInstance(
            TypedRepository repository) {
        return new DeleteUpdateStageUseCase(repository);
    }

    @Override
    public DeleteUpdateStageUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
