/*
 * Supplies the SeriesState that the data renderer is built with. Each get resolves a
 * TimeLabelFormatter from its provider, which itself builds a format context and reads the spec,
 * and wraps it through GraphModule.createSeriesState. Nothing is cached here, and
 * checkNotNullFromProvides rejects a null result with NullPointerException.
 */
package fenmevik;

import app.chart.TimeLabelFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import graph.overlay.SeriesState;

import javax.inject.Provider;

public final class ProvideSeriesStateFactory implements Factory<SeriesState> {
    private final GraphModule module;
    private final Provider<TimeLabelFormatter> chartSeriesProvider;

    public ProvideSeriesStateFactory(GraphModule graphModule, Provider<TimeLabelFormatter> provider) {
        this.module = graphModule;
        this.chartSeriesProvider = provider;
    }

    public static ProvideSeriesStateFactory create(GraphModule graphModule, Provider<TimeLabelFormatter> provider) {
        return new ProvideSeriesStateFactory(graphModule, provider);
    }

    public static SeriesState proxyProvideSeriesState(GraphModule graphModule, TimeLabelFormatter timeLabelFormatter) {
        return Preconditions.checkNotNullFromProvides(graphModule.createSeriesState(timeLabelFormatter));
    }

    @Override
    public SeriesState get() {
        return proxyProvideSeriesState(module, chartSeriesProvider.get());
    }
}
