package app.di3;

import resources.ResourcesHelper;
import resources.ResourcesHelperImpl;

public final class ServiceBindingFactory implements ej.d_2<ResourcesHelper> {
    /**
     * Each get() builds a new ResourcesHelperImpl directly, so no instance is shared between
     * calls.
     */
    public static ResourcesHelper provide(ResourcesHelperImpl checker) {
        return ej.g_2.f(ApplicationModule.asRemoteSource(checker));
    }

    @Override
    public ResourcesHelper get() {
        return provide(new ResourcesHelperImpl());
    }
}
