package app.repository;

import com.pririrex.minimed.data.repository.KeyedRepository;

import config.ConfigHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a AssignPackageUseCase from a ConfigHolder and a KeyedRepository.
 */
public final class SessionFactory implements Factory<AssignPackageUseCase> {
    private final Provider<ConfigHolder> sessionProvider;
    private final Provider<KeyedRepository> repositoryProvider;

    public SessionFactory(Provider<ConfigHolder> sessionProvider, Provider<KeyedRepository> repositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory create(Provider<ConfigHolder> sessionProvider, Provider<KeyedRepository> repositoryProvider) {
        return new SessionFactory(sessionProvider, repositoryProvider);
    }

    public static AssignPackageUseCase newInstance(ConfigHolder arg0, KeyedRepository arg1) {
        return new AssignPackageUseCase(arg0, arg1);
    }

    @Override
    public AssignPackageUseCase get() {
        // Nothing is cached here: each call fetches both dependencies again and returns a new
        // AssignPackageUseCase.
        return newInstance(sessionProvider.get(), repositoryProvider.get());
    }
}
