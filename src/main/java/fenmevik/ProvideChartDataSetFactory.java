package fenmevik;

import android.content.res.Resources;

import app.graph.gesture.RulerPointSelector;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideChartDataSetFactory implements Factory<RulerPointSelector> {
    private final GraphDataModule module;
    private final Provider<PumpGraphSpec> graphStateProvider;
    private final Provider<GraphView> viewProvider;
    private final Provider<Resources> resourcesProvider;

    public ProvideChartDataSetFactory(GraphDataModule module, Provider<PumpGraphSpec> graphStateProvider,
                                      Provider<GraphView> viewProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.graphStateProvider = graphStateProvider;
        this.viewProvider = viewProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static ProvideChartDataSetFactory create(GraphDataModule module, Provider<PumpGraphSpec> graphStateProvider,
                                                    Provider<GraphView> viewProvider, Provider<Resources> resourcesProvider) {
        return new ProvideChartDataSetFactory(module, graphStateProvider, viewProvider, resourcesProvider);
    }

    public static RulerPointSelector proxyProvideChartDataSet(GraphDataModule module, PumpGraphSpec graphState,
                                                              GraphView view, Resources resources) {
        return Preconditions.checkNotNullFromProvides(module.provideChartDataSet(graphState, view, resources));
    }

    @Override
    public RulerPointSelector get() {
        return proxyProvideChartDataSet(module, graphStateProvider.get(), viewProvider.get(), resourcesProvider.get());
    }
}
