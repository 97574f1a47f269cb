/*
 * Dagger factory for ResourcesHelper. It has no dependencies: each get() constructs a fresh
 * ResourcesHelperImpl and passes it through ApplicationModule.asRemoteSource, with null rejected
 * by checkNotNullFromProvides.
 */
package app.di3;

import app.resources2.ResourcesHelper;
import app.resources2.ResourcesHelperImpl;

public final class ServiceBindingFactory implements dagger.internal.Factory<ResourcesHelper> {
    public static ResourcesHelper provide(ResourcesHelperImpl checker) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ApplicationModule.asRemoteSource(checker));
    }

    @Override
    public ResourcesHelper get() {
        return provide(new ResourcesHelperImpl());
    }
}
