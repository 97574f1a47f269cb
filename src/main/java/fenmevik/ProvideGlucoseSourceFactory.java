/*
 * Supplies the UnitFormatter for glucose labels by calling GraphModule.createCgmSource with
 * Resources from its provider, which creates a new ResourceUnitFormatter on every get. The static
 * proxy takes plain values and rejects a null result with NullPointerException.
 * ProvideDataSourceFactory consumes its output.
 */
package fenmevik;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import glucose.unit.UnitFormatter;

import javax.inject.Provider;

public final class ProvideGlucoseSourceFactory implements Factory<UnitFormatter> {
    private final GraphModule module;
    private final Provider<Resources> resourcesProvider;

    public ProvideGlucoseSourceFactory(GraphModule graphModule, Provider<Resources> provider) {
        this.module = graphModule;
        this.resourcesProvider = provider;
    }

    public static ProvideGlucoseSourceFactory create(GraphModule graphModule, Provider<Resources> provider) {
        return new ProvideGlucoseSourceFactory(graphModule, provider);
    }

    public static UnitFormatter proxyProvideGlucoseSource(GraphModule graphModule, Resources resources) {
        return Preconditions.checkNotNullFromProvides(graphModule.createCgmSource(resources));
    }

    @Override
    public UnitFormatter get() {
        return proxyProvideGlucoseSource(module, resourcesProvider.get());
    }
}
