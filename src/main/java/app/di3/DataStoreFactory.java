/*
 * Dagger factory for MigrationProvider. get() fetches a MigrationProviderImpl from its provider
 * and passes it, together with the fixed ExtensionRegistry, to asCompositeSink.
 * checkNotNullFromProvides throws a NullPointerException if that method returns null.
 */
package app.di3;

import database.migration.MigrationProvider;
import database.migration.MigrationProviderImpl;

public final class DataStoreFactory implements dagger.internal.Factory<MigrationProvider> {
    private final ExtensionRegistry module;
    private final javax.inject.Provider<MigrationProviderImpl> provider;

    public DataStoreFactory(ExtensionRegistry module, javax.inject.Provider<MigrationProviderImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataStoreFactory create(ExtensionRegistry module, javax.inject.Provider<MigrationProviderImpl> provider) {
        return new DataStoreFactory(module, provider);
    }

    public static MigrationProvider provideDataStore(ExtensionRegistry module, MigrationProviderImpl migrationProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asCompositeSink(migrationProvider));
    }

    @Override
    public MigrationProvider get() {
        return provideDataStore(this.module, this.provider.get());
    }
}
