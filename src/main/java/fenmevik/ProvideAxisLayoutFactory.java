/*
 * Supplies a ResourceEventIconProvider by pulling Resources from its provider and calling
 * GraphModule.createAxisLayout on every get, with no caching. The static proxy does the same work
 * for callers that already hold the values, and checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package fenmevik;

import android.content.res.Resources;

import app.graph.overlay.ResourceEventIconProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAxisLayoutFactory implements Factory<ResourceEventIconProvider> {
    private final GraphModule module;
    private final Provider<Resources> resourcesProvider;

    public ProvideAxisLayoutFactory(GraphModule graphModule, Provider<Resources> provider) {
        this.module = graphModule;
        this.resourcesProvider = provider;
    }

    public static ProvideAxisLayoutFactory create(GraphModule graphModule, Provider<Resources> provider) {
        return new ProvideAxisLayoutFactory(graphModule, provider);
    }

    public static ResourceEventIconProvider proxyProvideAxisLayout(GraphModule graphModule, Resources resources) {
        return Preconditions.checkNotNullFromProvides(graphModule.createAxisLayout(resources));
    }

    @Override
    public ResourceEventIconProvider get() {
        return proxyProvideAxisLayout(module, resourcesProvider.get());
    }
}
