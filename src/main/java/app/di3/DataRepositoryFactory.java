/*
 * Dagger factory for MigrationVersionStore. get() obtains a KeyedRepository from its provider and
 * asks the held ExtensionRegistry instance to wrap it through newRepositoryAdapter. The module
 * instance is fixed at construction, while the repository is fetched again on each call. A null
 * adapter triggers a NullPointerException from checkNotNullFromProvides.
 */
package app.di3;

import com.pririrex.minimed.data.repository.KeyedRepository;

import database.migration.MigrationVersionStore;

public final class DataRepositoryFactory implements dagger.internal.Factory<MigrationVersionStore> {
    private final ExtensionRegistry module;
    private final javax.inject.Provider<KeyedRepository> repositoryProvider;

    public DataRepositoryFactory(ExtensionRegistry module, javax.inject.Provider<KeyedRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static DataRepositoryFactory create(ExtensionRegistry module, javax.inject.Provider<KeyedRepository> repositoryProvider) {
        return new DataRepositoryFactory(module, repositoryProvider);
    }

    public static MigrationVersionStore provideDataRepository(ExtensionRegistry module, KeyedRepository repository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.newRepositoryAdapter(repository));
    }

    @Override
    public MigrationVersionStore get() {
        return provideDataRepository(this.module, this.repositoryProvider.get());
    }
}
