/*
 * Supplies the TimeLabelFormatter that the series state is built on. Each get resolves both
 * upstream providers and passes their values to GraphModule.createChartSeries, which reads the
 * spec's 24-hour flag. Nothing is cached, so each call yields a new format context and formatter,
 * and a null result is rejected by checkNotNullFromProvides.
 */
package fenmevik;

import app.chart.TimeLabelFormatter;

import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChartSeriesFactory implements Factory<TimeLabelFormatter> {
    private final GraphModule module;
    private final Provider<TimeLabelFormatter.FormatContext> formatContextProvider;
    private final Provider<PumpGraphSpec> graphStateProvider;

    public ProvideChartSeriesFactory(GraphModule graphModule, Provider<TimeLabelFormatter.FormatContext> provider, Provider<PumpGraphSpec> provider2) {
        this.module = graphModule;
        this.formatContextProvider = provider;
        this.graphStateProvider = provider2;
    }

    public static ProvideChartSeriesFactory create(GraphModule graphModule, Provider<TimeLabelFormatter.FormatContext> provider, Provider<PumpGraphSpec> provider2) {
        return new ProvideChartSeriesFactory(graphModule, provider, provider2);
    }

    public static TimeLabelFormatter proxyProvideChartSeries(GraphModule graphModule, TimeLabelFormatter.FormatContext formatContext, PumpGraphSpec pumpGraphSpec) {
        return Preconditions.checkNotNullFromProvides(graphModule.createChartSeries(formatContext, pumpGraphSpec));
    }

    @Override
    public TimeLabelFormatter get() {
        // Java evaluates arguments left to right, so the format context is obtained before the
        // spec is read.
        return proxyProvideChartSeries(module, formatContextProvider.get(), graphStateProvider.get());
    }
}
