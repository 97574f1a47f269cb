/*
 * Assembles a GraphComponent from a builder that collects a GraphModule, GraphView, PumpGraphSpec
 * and Resources. The builder rejects each null as it is set and checks at build time that all four
 * are present. The component wires one Dagger provider per dependency in initialize, passing
 * earlier providers into later factories, so renderers and touch handlers are built lazily on
 * first request. The renderer and touch handler lists are memoized per component, while the
 * glucose unit and graph state accessors call the module afresh on each call.
 */
package fenmevik;

import android.content.res.Resources;

import app.chart.TimeLabelFormatter;
import app.graph.gesture.RulerPointSelector;
import app.graph.gesture.TouchHandler;
import app.graph.overlay.Renderer;
import app.graph.overlay.ResourceEventIconProvider;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import glucose.unit.UnitConverter;
import glucose.unit.UnitFormatter;

import graph.overlay.DrawMode;
import graph.overlay.GlucoseLabelCache;
import graph.overlay.SeriesState;

import java.util.List;

import javax.inject.Provider;

/**
 * Creates Graph component.
 */

public final class GraphComponentFactory {
    /**
     * Returns a new, empty builder on each call, so no state is shared between builders.
     */
    public static GraphComponent.GraphComponentBuilder builder() {
        return new GraphComponentBuilderImpl();
    }

    private static final class GraphComponentBuilderImpl implements GraphComponent.GraphComponentBuilder {
        private GraphModule module;
        private GraphDataModule dataModule;
        private GraphView view;
        private PumpGraphSpec graphState;
        private Resources resources;

        @Override
        public GraphComponentBuilderImpl setModule(GraphModule graphModule) {
            // checkNotNull throws NullPointerException here, so a null argument fails at the
            // setter rather than later in build; the other three setters follow the same rule.
            this.module = Preconditions.checkNotNull(graphModule);
            return this;
        }

        @Override
        public GraphComponentBuilderImpl setView(GraphView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public GraphComponentBuilderImpl setGraphState(PumpGraphSpec pumpGraphSpec) {
            this.graphState = Preconditions.checkNotNull(pumpGraphSpec);
            return this;
        }

        @Override
        public GraphComponentBuilderImpl setResources(Resources resources) {
            this.resources = Preconditions.checkNotNull(resources);
            return this;
        }

        @Override
        public GraphComponent build() {
            // Each checkBuilderRequirement throws IllegalStateException naming the class whose
            // setter was never called. The builder has no setter for dataModule, so the first
            // build creates a GraphDataModule and later builds from the same builder reuse it.
            Preconditions.checkBuilderRequirement(module, GraphModule.class);
            if (dataModule == null) {
                dataModule = new GraphDataModule();
            }

            Preconditions.checkBuilderRequirement(view, GraphView.class);
            Preconditions.checkBuilderRequirement(graphState, PumpGraphSpec.class);
            Preconditions.checkBuilderRequirement(resources, Resources.class);
            return new GraphComponentImpl(module, dataModule, view, graphState, resources);
        }
    }

    /**
     * Keeps the module and spec given to the builder next to the provider graph; the providers are
     * assigned only in initialize, which the constructor calls last.
     */
    private static final class GraphComponentImpl implements GraphComponent {
        private final GraphComponentImpl self = this;
        private final GraphModule module;
        private final PumpGraphSpec graphState;
        private final Resources resourcesHolder;
        private Provider<Resources> resources;
        private Provider<PumpGraphSpec> graphStateProvider;
        private Provider<UnitConverter> glucoseUnitProvider;
        private Provider<UnitFormatter> glucoseSourceProvider;
        private Provider<GlucoseLabelCache> dataSourceProvider;
        private Provider<TimeLabelFormatter.FormatContext> chartDataProvider;
        private Provider<TimeLabelFormatter> chartSeriesProvider;
        private Provider<SeriesState> seriesStateProvider;
        private Provider<DrawMode> drawModeProvider;
        private Provider<ResourceEventIconProvider> axisLayoutProvider;
        private Provider<GraphView> viewProvider;
        private Provider<List<Renderer>> renderersProvider;
        private Provider<RulerPointSelector> chartDataSetProvider;
        private Provider<List<TouchHandler>> seriesListProvider;

        /**
         * Assigns providers in dependency order. Each factory captures the provider objects it
         * receives at creation, so a provider must be assigned before any line that passes it on,
         * or the later factory would hold null and fail on its first get. Unscoped factories build
         * a new object on every get, so each get on dataSourceProvider also asks for a new unit
         * converter and formatter.
         */
        private void initialize(final GraphModule graphModule, final GraphDataModule graphDataModule, final GraphView graphView, final PumpGraphSpec pumpGraphSpec, final Resources resourcesParam) {
            resources = InstanceFactory.create(resourcesParam);
            graphStateProvider = InstanceFactory.create(pumpGraphSpec);
            glucoseUnitProvider = ProvideGlucoseUnitFactory.create(graphModule, graphStateProvider);
            glucoseSourceProvider = ProvideGlucoseSourceFactory.create(graphModule, resources);
            dataSourceProvider = ProvideDataSourceFactory.create(graphModule, glucoseUnitProvider, glucoseSourceProvider);
            chartDataProvider = ProvideChartDataFactory.create(graphModule, resources);
            chartSeriesProvider = ProvideChartSeriesFactory.create(graphModule, chartDataProvider, graphStateProvider);
            seriesStateProvider = ProvideSeriesStateFactory.create(graphModule, chartSeriesProvider);
            drawModeProvider = ProvideDrawModeFactory.create(graphModule, resources);
            axisLayoutProvider = ProvideAxisLayoutFactory.create(graphModule, resources);
            viewProvider = InstanceFactory.create(graphView);
            // DoubleCheck memoizes the renderer list, so the module's createRenderers runs on the
            // first successful request only and later getRenderers calls return the same list;
            // SingleCheck on the next line also memoizes, but without locking.
            renderersProvider = DoubleCheck.provider(ProvideRenderersFactory.create(graphModule, resources, dataSourceProvider, seriesStateProvider, drawModeProvider, axisLayoutProvider, viewProvider, graphStateProvider));
            chartDataSetProvider = SingleCheck.provider(ProvideChartDataSetFactory.create(graphDataModule, graphStateProvider, viewProvider, resources));
            seriesListProvider = DoubleCheck.provider(ProvideSeriesListFactory.create(graphDataModule, viewProvider, chartDataSetProvider, graphStateProvider, resources));
        }

        /**
         * Calls the module directly with the spec given to the builder instead of going through
         * glucoseUnitProvider, so each call asks the module for a converter again.
         */
        @Override
        public UnitConverter getGlucoseUnit() {
            return ProvideGlucoseUnitFactory.proxyProvideGlucoseUnit(module, graphState);
        }

        /**
         * Reads the spec the module holds, which is assigned only when the module's
         * createRenderers runs; before getRenderers has been called it is null and
         * checkNotNullFromProvides throws NullPointerException. After that it is the module's
         * copy, which in NORMAL mode has its micro bolus renderer spec replaced, and its auto
         * bolus renderer spec too when SolvaVo.isAhclOrNewer holds, so it can differ from the spec
         * passed to the builder.
         */
        @Override
        public PumpGraphSpec getGraphState() {
            return ProvideGraphStateFactory.proxyProvideGraphState(module);
        }

        @Override
        public List<Renderer> getRenderers() {
            // The first call builds the whole renderer list through the module and its upstream
            // providers; later calls return the memoized list.
            return renderersProvider.get();
        }

        @Override
        public List<TouchHandler> getSeries() {
            return seriesListProvider.get();
        }

        /**
         * Stores the module and spec for the direct accessors before initialize wires the
         * providers.
         */
        private GraphComponentImpl(GraphModule graphModule, GraphDataModule graphDataModule, GraphView graphView, PumpGraphSpec pumpGraphSpec, Resources resourcesParam) {
            this.module = graphModule;
            this.graphState = pumpGraphSpec;
            this.resourcesHolder = resourcesParam;
            initialize(graphModule, graphDataModule, graphView, pumpGraphSpec, resourcesParam);
        }
    }
}
