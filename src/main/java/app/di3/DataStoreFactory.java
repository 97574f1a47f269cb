package app.di3;

import database.migration.MigrationProvider;
import database.migration.MigrationProviderImpl;

/**
 * Turns MigrationProviderImpl into MigrationProvider through the module's asCompositeSink. The
 * module instance is needed alongside the provider.
 */
public final class DataStoreFactory implements ej.d_2<MigrationProvider> {
    private final ExtensionRegistry module;
    private final ik.a_2<MigrationProviderImpl> provider;

    public DataStoreFactory(ExtensionRegistry module, ik.a_2<MigrationProviderImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataStoreFactory create(ExtensionRegistry module, ik.a_2<MigrationProviderImpl> provider) {
        return new DataStoreFactory(module, provider);
    }

    public static MigrationProvider provideDataStore(ExtensionRegistry module, MigrationProviderImpl migrationProvider) {
        return ej.g_2.f(module.asCompositeSink(migrationProvider));
    }

    @Override
    public MigrationProvider get() {
        // There is one provider lookup per call, and this factory caches nothing.
        return provideDataStore(this.module, this.provider.get());
    }
}
