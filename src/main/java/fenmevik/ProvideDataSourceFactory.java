/*
 * Supplies the GlucoseLabelCache that the vertical axis renderer draws its labels from. Each get
 * asks the converter provider and then the formatter provider for values, and passes both to
 * GraphModule.createDataSource. In GraphComponentImpl those upstream providers are unscoped, so
 * each get also requests a new converter and creates a new ResourceUnitFormatter. The static proxy
 * rejects a null result with NullPointerException.
 */
package fenmevik;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import glucose.unit.UnitConverter;
import glucose.unit.UnitFormatter;

import graph.overlay.GlucoseLabelCache;

import javax.inject.Provider;

public final class ProvideDataSourceFactory implements Factory<GlucoseLabelCache> {
    private final GraphModule module;
    private final Provider<UnitConverter> converterProvider;
    private final Provider<UnitFormatter> formatterProvider;

    public ProvideDataSourceFactory(GraphModule graphModule, Provider<UnitConverter> provider, Provider<UnitFormatter> provider2) {
        this.module = graphModule;
        this.converterProvider = provider;
        this.formatterProvider = provider2;
    }

    public static ProvideDataSourceFactory create(GraphModule graphModule, Provider<UnitConverter> provider, Provider<UnitFormatter> provider2) {
        return new ProvideDataSourceFactory(graphModule, provider, provider2);
    }

    public static GlucoseLabelCache proxyProvideDataSource(GraphModule graphModule, UnitConverter unitConverter, UnitFormatter unitFormatter) {
        return Preconditions.checkNotNullFromProvides(graphModule.createDataSource(unitConverter, unitFormatter));
    }

    @Override
    public GlucoseLabelCache get() {
        return proxyProvideDataSource(module, converterProvider.get(), formatterProvider.get());
    }
}
