/*
 * Supplies LocalizedStrings by calling getConfig() on the AppModule passed in at construction. The
 * module is held directly, not through a provider, so every get() asks the same module object
 * again, and a null result throws.
 */
package app.di4;

import app.platform.LocalizedStrings;

public final class MasServiceFactory implements dagger.internal.Factory<LocalizedStrings> {
    private final AppModule appComponent;

    public MasServiceFactory(AppModule appComponent) {
        this.appComponent = appComponent;
    }

    public static MasServiceFactory create(AppModule appComponent) {
        return new MasServiceFactory(appComponent);
    }

    public static LocalizedStrings provideMasService(AppModule appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appComponent.getConfig());
    }

    @Override
    public LocalizedStrings get() {
        return provideMasService(appComponent);
    }
}
