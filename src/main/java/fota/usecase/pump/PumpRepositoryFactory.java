/*
 * Supplies GetLastAssociatedPumpUseCase objects built on a TypedRepository, either through get()
 * with a Provider or directly through the static wrap.
 */
package fota.usecase.pump;

import com.pririrex.minimed.data.repository.TypedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PumpRepositoryFactory implements Factory<GetLastAssociatedPumpUseCase> {

    private final Provider<TypedRepository> repositoryProvider;

    public PumpRepositoryFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PumpRepositoryFactory create(Provider<TypedRepository> repositoryProvider) {
        return new PumpRepositoryFactory(repositoryProvider);
    }

    public static GetLastAssociatedPumpUseCase wrap(TypedRepository repository) {
        return new GetLastAssociatedPumpUseCase(repository);
    }

    @Override
    public GetLastAssociatedPumpUseCase get() {
        // Asks the provider for its repository and builds a new use case on every call; nothing is
        // cached.
        return wrap(repositoryProvider.get());
    }
}
