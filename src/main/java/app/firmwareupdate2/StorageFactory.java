/*
 * Dagger Factory that supplies a StoreInstallUpdateStateUseCase backed by a TypedRepository. The
 * provider is stored at construction and queried only inside get().
 */
package app.firmwareupdate2;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.pririrex.minimed.data.repository.TypedRepository;

public final class StorageFactory implements Factory<StoreInstallUpdateStateUseCase> {
    private final Provider<TypedRepository> repositoryProvider;

    public StorageFactory(Provider<TypedRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static StorageFactory create(Provider<TypedRepository> repositoryProvider) {
        return new StorageFactory(repositoryProvider);
    }

    public static StoreInstallUpdateStateUseCase newInstance(
            TypedRepository repository) {
        return new StoreInstallUpdateStateUseCase(repository);
    }

    /**
     * Returns a new use case on every call. Whether the repository is shared across calls depends
     * on the provider's scope.
     */
    @Override
    public StoreInstallUpdateStateUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
