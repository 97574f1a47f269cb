package fenmevik;

import android.content.res.Resources;

import app.graph.gesture.RulerPointSelector;
import app.graph.gesture.TouchHandler;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ProvideSeriesListFactory implements Factory<List<TouchHandler>> {
    private final GraphDataModule module;
    private final Provider<GraphView> viewProvider;
    private final Provider<RulerPointSelector> selectorProvider;
    private final Provider<PumpGraphSpec> graphStateProvider;
    private final Provider<Resources> resourcesProvider;

    public ProvideSeriesListFactory(GraphDataModule module, Provider<GraphView> viewProvider,
                                    Provider<RulerPointSelector> selectorProvider,
                                    Provider<PumpGraphSpec> graphStateProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.selectorProvider = selectorProvider;
        this.graphStateProvider = graphStateProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static ProvideSeriesListFactory create(GraphDataModule module, Provider<GraphView> viewProvider,
                                                  Provider<RulerPointSelector> selectorProvider,
                                                  Provider<PumpGraphSpec> graphStateProvider,
                                                  Provider<Resources> resourcesProvider) {
        return new ProvideSeriesListFactory(module, viewProvider, selectorProvider, graphStateProvider, resourcesProvider);
    }

    public static List<TouchHandler> proxyProvideSeriesList(GraphDataModule module, GraphView view,
                                                            RulerPointSelector selector, PumpGraphSpec graphState,
                                                            Resources resources) {
        return Preconditions.checkNotNullFromProvides(module.provideSeriesList(view, selector, graphState, resources));
    }

    @Override
    public List<TouchHandler> get() {
        return proxyProvideSeriesList(module, viewProvider.get(), selectorProvider.get(), graphStateProvider.get(),
                resourcesProvider.get());
    }
}
