/*
 * Supplies a DrawMode: each get pulls Resources and calls GraphModule.createDrawMode, which fixes
 * the time-change source to DRAW_FOR_LAST_TIME_CHANGE. No result is cached, and
 * checkNotNullFromProvides throws NullPointerException on a null return.
 */
package fenmevik;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import graph.overlay.DrawMode;

import javax.inject.Provider;

public final class ProvideDrawModeFactory implements Factory<DrawMode> {
    private final GraphModule module;
    private final Provider<Resources> resourcesProvider;

    public ProvideDrawModeFactory(GraphModule graphModule, Provider<Resources> provider) {
        this.module = graphModule;
        this.resourcesProvider = provider;
    }

    public static ProvideDrawModeFactory create(GraphModule graphModule, Provider<Resources> provider) {
        return new ProvideDrawModeFactory(graphModule, provider);
    }

    public static DrawMode proxyProvideDrawMode(GraphModule graphModule, Resources resources) {
        return Preconditions.checkNotNullFromProvides(graphModule.createDrawMode(resources));
    }

    @Override
    public DrawMode get() {
        return proxyProvideDrawMode(module, resourcesProvider.get());
    }
}
