package app.di3;

import com.pririrex.minimed.data.repository.KeyedRepository;

import database.migration.MigrationVersionStore;

/**
 * Adapts a KeyedRepository into a MigrationVersionStore through the ExtensionRegistry instance,
 * not through a static ApplicationModule method.
 */
public final class DataRepositoryFactory implements ej.d_2<MigrationVersionStore> {
    private final ExtensionRegistry module;
    private final ik.a_2<KeyedRepository> repositoryProvider;

    public DataRepositoryFactory(ExtensionRegistry module, ik.a_2<KeyedRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static DataRepositoryFactory create(ExtensionRegistry module, ik.a_2<KeyedRepository> repositoryProvider) {
        return new DataRepositoryFactory(module, repositoryProvider);
    }

    /**
     * Needs the module object because newRepositoryAdapter is an instance method. The repository
     * comes from repositoryProvider on each get().
     */
    public static MigrationVersionStore provideDataRepository(ExtensionRegistry module, KeyedRepository repository) {
        return ej.g_2.f(module.newRepositoryAdapter(repository));
    }

    @Override
    public MigrationVersionStore get() {
        return provideDataRepository(this.module, this.repositoryProvider.get());
    }
}
