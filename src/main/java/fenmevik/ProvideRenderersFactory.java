/*
 * Supplies the graph's renderer list by resolving all seven upstream providers and handing their
 * values to GraphModule.createRenderers. That call stores the spec in the module and may replace
 * it with updated copies, so each get changes the module's state as well as producing a new list.
 * GraphComponentImpl wraps this factory in DoubleCheck, so under that component its get runs only
 * until one request succeeds. The static proxy rejects a null list with NullPointerException.
 */
package fenmevik;

import android.content.res.Resources;

import app.graph.overlay.Renderer;
import app.graph.overlay.ResourceEventIconProvider;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import graph.overlay.DrawMode;
import graph.overlay.GlucoseLabelCache;
import graph.overlay.SeriesState;

import java.util.List;

import javax.inject.Provider;

public final class ProvideRenderersFactory implements Factory<List<Renderer>> {
    private final GraphModule module;
    private final Provider<Resources> resourcesProvider;
    private final Provider<GlucoseLabelCache> labelCacheProvider;
    private final Provider<SeriesState> seriesStateProvider;
    private final Provider<DrawMode> drawModeProvider;
    private final Provider<ResourceEventIconProvider> axisLayoutProvider;
    private final Provider<GraphView> viewProvider;
    private final Provider<PumpGraphSpec> graphStateProvider;

    public ProvideRenderersFactory(GraphModule graphModule, Provider<Resources> provider, Provider<GlucoseLabelCache> provider2, Provider<SeriesState> provider3, Provider<DrawMode> provider4, Provider<ResourceEventIconProvider> provider5, Provider<GraphView> provider6, Provider<PumpGraphSpec> provider7) {
        this.module = graphModule;
        this.resourcesProvider = provider;
        this.labelCacheProvider = provider2;
        this.seriesStateProvider = provider3;
        this.drawModeProvider = provider4;
        this.axisLayoutProvider = provider5;
        this.viewProvider = provider6;
        this.graphStateProvider = provider7;
    }

    public static ProvideRenderersFactory create(GraphModule graphModule, Provider<Resources> provider, Provider<GlucoseLabelCache> provider2, Provider<SeriesState> provider3, Provider<DrawMode> provider4, Provider<ResourceEventIconProvider> provider5, Provider<GraphView> provider6, Provider<PumpGraphSpec> provider7) {
        return new ProvideRenderersFactory(graphModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The spec is passed last, but the module stores it before building any renderer, which the
     * limit, range and bolus renderers rely on.
     */
    public static List<Renderer> proxyProvideRenderers(GraphModule graphModule, Resources resources, GlucoseLabelCache glucoseLabelCache, SeriesState seriesState, DrawMode drawMode, ResourceEventIconProvider resourceEventIconProvider, GraphView graphView, PumpGraphSpec pumpGraphSpec) {
        return Preconditions.checkNotNullFromProvides(graphModule.createRenderers(resources, glucoseLabelCache, seriesState, drawMode, resourceEventIconProvider, graphView, pumpGraphSpec));
    }

    @Override
    public List<Renderer> get() {
        // Java evaluates these arguments left to right, so Resources is fetched first. The label
        // cache, series state, draw mode and icon provider are each built by their own factories
        // before the view and spec are read. In GraphComponentImpl each of those four providers is
        // unscoped, so every get receives new instances.
        return proxyProvideRenderers(module, resourcesProvider.get(), labelCacheProvider.get(), seriesStateProvider.get(), drawModeProvider.get(), axisLayoutProvider.get(), viewProvider.get(), graphStateProvider.get());
    }
}
