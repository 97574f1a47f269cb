/*
 * Supplies StoreLastAssociatedPumpUseCase objects built on a TypedRepository, through get() or the
 * static wrap.
 */
package fota.usecase.pump;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<StoreLastAssociatedPumpUseCase> {

    private final Provider<TypedRepository> repositoryProvider;

    public SessionFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static SessionFactory create(Provider<TypedRepository> repositoryProvider) {
        return new SessionFactory(repositoryProvider);
    }

    public static StoreLastAssociatedPumpUseCase wrap(TypedRepository repository) {
        return new StoreLastAssociatedPumpUseCase(repository);
    }

    @Override
    public StoreLastAssociatedPumpUseCase get() {
        // A new use case is built on every call from the provider's current repository.
        return wrap(repositoryProvider.get());
    }
}
