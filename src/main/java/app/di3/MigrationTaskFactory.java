/*
 * Dagger factory for MigrationTask. get() pulls a MigrationManager from its provider and passes it
 * to the fixed ExtensionRegistry's asCompositeHook. checkNotNullFromProvides throws a
 * NullPointerException if the module returns null.
 */
package app.di3;

import database.migration.MigrationManager;
import database.migration.MigrationTask;

public final class MigrationTaskFactory implements dagger.internal.Factory<MigrationTask> {
    private final ExtensionRegistry module;
    private final javax.inject.Provider<MigrationManager> provider;

    public MigrationTaskFactory(ExtensionRegistry module, javax.inject.Provider<MigrationManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MigrationTaskFactory create(ExtensionRegistry module, javax.inject.Provider<MigrationManager> provider) {
        return new MigrationTaskFactory(module, provider);
    }

    public static MigrationTask provideDataSource(ExtensionRegistry module, MigrationManager manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asCompositeHook(manager));
    }

    @Override
    public MigrationTask get() {
        return provideDataSource(this.module, this.provider.get());
    }
}
