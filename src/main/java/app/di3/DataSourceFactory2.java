package app.di3;

import database.migration.MigrationManager;
import database.migration.MigrationTask;

/**
 * Wraps a MigrationManager as a MigrationTask using the module's asCompositeHook.
 */
public final class DataSourceFactory2 implements ej.d_2<MigrationTask> {
    private final ExtensionRegistry module;
    private final ik.a_2<MigrationManager> provider;

    public DataSourceFactory2(ExtensionRegistry module, ik.a_2<MigrationManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataSourceFactory2 create(ExtensionRegistry module, ik.a_2<MigrationManager> provider) {
        return new DataSourceFactory2(module, provider);
    }

    /**
     * This is an instance call, so the binding depends on which ExtensionRegistry was passed in. A
     * manager is fetched on every get().
     */
    public static MigrationTask provideDataSource(ExtensionRegistry module, MigrationManager manager) {
        return ej.g_2.f(module.asCompositeHook(manager));
    }

    @Override
    public MigrationTask get() {
        return provideDataSource(this.module, this.provider.get());
    }
}
