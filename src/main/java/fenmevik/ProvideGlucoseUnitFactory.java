/*
 * Supplies the glucose UnitConverter: each get resolves the spec provider and passes the spec to
 * GraphModule.createGlucoseUnit, which asks for a converter from MGD_L to the spec's unit.
 * GraphComponentImpl.getGlucoseUnit calls the static proxy directly with the builder's spec. A
 * null result raises NullPointerException.
 */
package fenmevik;

import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import glucose.unit.UnitConverter;

import javax.inject.Provider;

public final class ProvideGlucoseUnitFactory implements Factory<UnitConverter> {
    private final GraphModule module;
    private final Provider<PumpGraphSpec> graphStateProvider;

    public ProvideGlucoseUnitFactory(GraphModule graphModule, Provider<PumpGraphSpec> provider) {
        this.module = graphModule;
        this.graphStateProvider = provider;
    }

    public static ProvideGlucoseUnitFactory create(GraphModule graphModule, Provider<PumpGraphSpec> provider) {
        return new ProvideGlucoseUnitFactory(graphModule, provider);
    }

    public static UnitConverter proxyProvideGlucoseUnit(GraphModule graphModule, PumpGraphSpec pumpGraphSpec) {
        return Preconditions.checkNotNullFromProvides(graphModule.createGlucoseUnit(pumpGraphSpec));
    }

    @Override
    public UnitConverter get() {
        return proxyProvideGlucoseUnit(module, graphStateProvider.get());
    }
}
