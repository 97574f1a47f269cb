/*
 * Supplies the time label FormatContext: each get pulls Resources from its provider and asks
 * GraphModule.createChartDataLoader for a new context. The static proxy can be called with plain
 * values, and checkNotNullFromProvides turns a null result into NullPointerException. In
 * GraphComponentImpl its output feeds ProvideChartSeriesFactory.
 */
package fenmevik;

import android.content.res.Resources;

import app.chart.TimeLabelFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChartDataFactory implements Factory<TimeLabelFormatter.FormatContext> {
    private final GraphModule module;
    private final Provider<Resources> resourcesProvider;

    public ProvideChartDataFactory(GraphModule graphModule, Provider<Resources> provider) {
        this.module = graphModule;
        this.resourcesProvider = provider;
    }

    public static ProvideChartDataFactory create(GraphModule graphModule, Provider<Resources> provider) {
        return new ProvideChartDataFactory(graphModule, provider);
    }

    public static TimeLabelFormatter.FormatContext proxyProvideChartData(GraphModule graphModule, Resources resources) {
        return Preconditions.checkNotNullFromProvides(
                graphModule.createChartDataLoader(resources)
        );
    }

    @Override
    public TimeLabelFormatter.FormatContext get() {
        return proxyProvideChartData(module, resourcesProvider.get());
    }
}
