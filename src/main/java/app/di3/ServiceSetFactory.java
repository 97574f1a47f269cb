/*
 * Dagger factory for the set of Migration objects. Each get() asks the held ExtensionRegistry for
 * getExtensions, and checkNotNullFromProvides throws a NullPointerException if that set is null.
 */
package app.di3;

import java.util.Set;

import database.migration.Migration;

public final class ServiceSetFactory implements dagger.internal.Factory<Set<Migration>> {
    private final ExtensionRegistry module;

    public ServiceSetFactory(ExtensionRegistry module) {
        this.module = module;
    }

    public static ServiceSetFactory create(ExtensionRegistry module) {
        return new ServiceSetFactory(module);
    }

    public static Set<Migration> provideServices(ExtensionRegistry module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.getExtensions());
    }

    @Override
    public Set<Migration> get() {
        return provideServices(this.module);
    }
}
