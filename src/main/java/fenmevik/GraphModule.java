/*
 * Builds the renderers that draw the pump glucose graph, plus the helpers they need: unit
 * converter, label cache, time label formatter, draw mode and event icon provider. It builds these
 * from Android resources and a PumpGraphSpec. createRenderers stores the given spec in the mutable
 * graphState field and then builds one renderer per layer; NORMAL range mode gets the full set and
 * any other mode a smaller six-layer set. Most factories read colors and dimensions from resources
 * and convert dimensions from pixels back to density-independent units. The micro bolus and auto
 * bolus factories replace graphState with a rebuilt copy carrying their renderer specs, so
 * getGraphState returns that updated spec once renderers exist.
 */
package fenmevik;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import app.chart.TimeLabelFormatter;
import app.chart2.GraphEventType;
import app.graph.layers.AutoCorrectionBolusRenderer;
import app.graph.layers.AutoCorrectionBolusRendererSpec;
import app.graph.layers.AutoModeStateRenderer;
import app.graph.layers.DottedRangeLayer;
import app.graph.layers.EventRangeLayer;
import app.graph.layers.LowGlucoseSuspendLayer;
import app.graph.layers.MicroBolusBarRenderer;
import app.graph.layers.MicroBolusDotRenderer;
import app.graph.layers.MicroBolusRenderer;
import app.graph.layers.MicroBolusRendererSpec;
import app.graph.overlay.BackgroundRenderer;
import app.graph.overlay.BackgroundRendererSpec;
import app.graph.overlay.DashedVerticalLineRenderer;
import app.graph.overlay.EventAnimationRenderer;
import app.graph.overlay.GlucoseEventRenderer;
import app.graph.overlay.GraphLineRenderer;
import app.graph.overlay.Renderer;
import app.graph.overlay.ResourceEventIconProvider;
import app.graph.overlay.SegmentedLineRenderer;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.graph.GraphFragment;
import com.pririrex.graph.GraphView;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;
import com.pririrex.minimed.ui.home.infobox.InfoBoxPositionRenderer;

import formatting.ResourceFormatContext;
import format.ResourceUnitFormatter;

import glucose.unit.CachedUnitConverter;
import glucose.unit.GlucoseUnit;
import glucose.unit.UnitConverter;
import glucose.unit.UnitFormatter;

import graph.overlay.DrawMode;
import graph.overlay.GlucoseAxisOverlay;
import graph.overlay.GlucoseLabelCache;
import graph.overlay.LabelData;
import graph.overlay.LabelOverlay;
import graph.overlay.SeriesState;

import java.util.ArrayList;
import java.util.List;

public class GraphModule {

    /**
     * Passed unchanged to InfoBoxPositionRenderer; only createInfoboxRenderer reads it.
     */
    private final InfoBoxPositionRenderer.MovableContentContainer infoboxCallbacks;
    /**
     * Picks the renderer set in buildRenderers: NORMAL gets the full set, and every other value
     * gets the reduced one.
     */
    private final GraphFragment.RangeMode graphMode;
    /**
     * Checked through SolvaVo.isAhclOrNewer to choose the micro bolus style and fill color, the
     * auto mode renderer flag, and whether the auto bolus renderer is added.
     */
    private final SolvaVo solvaVo;
    /**
     * Null until createRenderers assigns it. The factories that read its fields need that
     * assignment first, and createMicroBolusRenderer and createAutoBolusRenderer each reassign it
     * to a rebuilt copy.
     */
    private PumpGraphSpec graphState;

    /**
     * Creates graph module.
     *
     * @param infoboxCallbacks callbacks for movable infobox
     * @param graphMode        graph mode to display
     */
    public GraphModule(InfoBoxPositionRenderer.MovableContentContainer infoboxCallbacks, GraphFragment.RangeMode graphMode, SolvaVo solvaVo) {
        this.infoboxCallbacks = infoboxCallbacks;
        this.graphMode = graphMode;
        this.solvaVo = solvaVo;
    }

    /**
     * The icon height is read in dp from resources, and the icon provider supplies the event icons
     * the renderer draws.
     */
    private static Renderer createEventRenderer(Resources resources, ResourceEventIconProvider iconProvider) {
        float density = getDensity(resources);
        float iconHeight = getDimensionDp(resources, R.dimen.graph_event_icon_height);
        return new GlucoseEventRenderer(density, iconHeight, iconProvider);
    }

    /**
     * The int cast truncates the width to whole dp, so 40.7 dp becomes 40.
     */
    private static Renderer createVerticalAxisRenderer(Resources resources, GlucoseLabelCache labelCache) {
        float density = getDensity(resources);
        int width = (int) getDimensionDp(resources, R.dimen.graph_default_vertical_axis_width);
        return new GlucoseAxisOverlay(density, labelCache, width);
    }

    /**
     * Turns a pixel length into dp by dividing by the density scale, so 24 px at density 3.0 gives
     * 8.0.
     */
    private static float toDensityRatio(float density, float px) {
        return px / density;
    }

    /**
     * Each renderer is appended in sequence, so the list order is exactly the order of the add
     * calls. In NORMAL mode the list holds 13 renderers, or 14 when SolvaVo.isAhclOrNewer adds the
     * auto bolus renderer; otherwise it holds 6. The micro bolus renderer is built before the auto
     * bolus one, so the auto bolus spec update starts from a graphState that already carries the
     * micro bolus spec.
     */
    private List<Renderer> buildRenderers(Resources resources, GlucoseLabelCache dataSource, SeriesState seriesState, DrawMode drawMode, ResourceEventIconProvider axisLayout, GraphView view) {
        List<Renderer> renderers = new ArrayList<>();

        if (graphMode == GraphFragment.RangeMode.NORMAL) {
            renderers.add(createGridRenderer(resources));
            renderers.add(createVerticalAxisRenderer(resources, dataSource));
            renderers.add(createDataRenderer(resources, seriesState, drawMode, false));
            renderers.add(createSuspendedRenderer(resources));
            renderers.add(createLowLimitRenderer(resources));
            renderers.add(createHighLimitRenderer(resources));
            renderers.add(createTimeAxisRenderer(resources));
            renderers.add(createMicroBolusRenderer(resources));
            renderers.add(createAutoModeRenderer(resources));
            renderers.add(createGlucoseLineRenderer(resources));

            if (SolvaVo.isAhclOrNewer(solvaVo)) {
                renderers.add(
                        createAutoBolusRenderer(resources)
                );
            }

            renderers.add(createEventRenderer(resources, axisLayout));
            renderers.add(createHighlightRenderer(view, resources));
            renderers.add(createInfoboxRenderer(resources));
        } else {
            renderers.add(createGridRenderer(resources));
            renderers.add(createVerticalAxisRenderer(resources, dataSource));
            renderers.add(createDataRenderer(resources, seriesState, drawMode, false));
            renderers.add(createChartStatusRenderer(resources));
            renderers.add(createInRangeRenderer(resources));
            renderers.add(createGlucoseLineRenderer(resources));
        }

        return renderers;
    }

    /**
     * DisplayMetrics.density is the scale from dp to pixels, for example 1.0 at 160 dpi and 2.0 at
     * 320 dpi.
     */
    private static float getDensity(Resources resources) {
        return resources.getDisplayMetrics().density;
    }

    private static int getColor(Resources resources, final int id) {
        // Passing a null theme resolves the color resource without applying theme attributes.
        return ResourcesCompat.getColor(resources, id, null /* theme */);
    }

    /**
     * Resources.getDimension returns the dimension scaled to pixels, so dividing by density
     * recovers dp: a 16 dp dimension at density 2.5 reads as 40 px and comes back as 16.0.
     */
    private static float getDimensionDp(Resources resources, int id) {
        return toDensityRatio(getDensity(resources), resources.getDimension(id));
    }

    /**
     * Builds the auto bolus bar renderer spec from the current graphState spec plus colors and dp
     * thicknesses from resources. It then writes that spec back into graphState, so later callers
     * of getGraphState see the same values the renderer got.
     */
    private AutoCorrectionBolusRenderer createAutoBolusRenderer(Resources r) {
        float density = getDensity(r);

        float barMinThickness = getDimensionDp(r, R.dimen.graph_auto_bolus_min_bar_thickness);
        float barMaxThickness = getDimensionDp(r, R.dimen.graph_auto_bolus_max_bar_thickness);
        float barOutlineMinThickness = getDimensionDp(r, R.dimen.graph_auto_bolus_min_bar_outline_thickness);
        float barOutlineMaxThickness = getDimensionDp(r, R.dimen.graph_auto_bolus_max_bar_outline_thickness);

        float userMaxBolusAmount = graphState.autoCorrectionBolusRendererSpec.getUserMaxBolusAmount();
        int barColor = getColor(r, R.color.graph_auto_bolus_renderer_bar);
        int outlineColor = getColor(r, R.color.graph_auto_bolus_renderer_outline);

        float alig = getDimensionDp(r, R.dimen.graph_auto_bolus_additional_offset);

        AutoCorrectionBolusRendererSpec rendererSpec = graphState.autoCorrectionBolusRendererSpec.toBuilder()
                .barColor(barColor)
                .outlineColor(outlineColor)
                .barMinThicknessDp(barMinThickness)
                .barMaxThicknessDp(barMaxThickness)
                .barOutlineMinThicknessDp(barOutlineMinThickness)
                .barOutlineMaxThicknessDp(barOutlineMaxThickness)
                .userMaxBolusAmount(userMaxBolusAmount)
                .additionalOffsetDp(alig)
                .build();

        // graphState is reassigned to a rebuilt spec, so only the module's field moves to the
        // version carrying the new auto bolus renderer spec.
        graphState = graphState.toBuilder()
                .autoCorrectionBolusRendererSpec(rendererSpec)
                .build();

        return new AutoCorrectionBolusRenderer(density, rendererSpec);
    }

    /**
     * The auto mode band limits come from the spec's min and max level fields, and the
     * SolvaVo.isAhclOrNewer result is passed to the renderer as a flag.
     */
    private Renderer createAutoModeRenderer(Resources resources) {
        float density = getDensity(resources);
        float minLevel = graphState.autoModeMinLevelMgdl;
        float maxLevel = graphState.autoModeMaxLevelMgdl;
        int color = getColor(resources, R.color.graph_therapy_algo_state_auto_mode);

        return new AutoModeStateRenderer(density, color, minLevel, maxLevel, SolvaVo.isAhclOrNewer(solvaVo));
    }

    private static Renderer createGridRenderer(Resources resources) {
        float density = getDensity(resources);

        // Only the density comes from resources; the background layout uses BackgroundRendererSpec
        // defaults.
        return new BackgroundRenderer(density, BackgroundRendererSpec.defaults());
    }

    /**
     * The high and low limit lines share the outline color and the thickness resources, and differ
     * in fill color and the GraphEventType they draw.
     */
    private static Renderer createHighLimitRenderer(Resources r) {
        float density = getDensity(r);
        int fillColor = getColor(r, R.color.graph_high_limit_line_color);
        int outlineColor = getColor(r, R.color.graph_limit_outline);
        float lineThickness = getDimensionDp(r, R.dimen.graph_limit_line_thickness);
        float outlineThickness = getDimensionDp(r, R.dimen.graph_limit_outline_thickness);

        return new SegmentedLineRenderer(density, fillColor, lineThickness, outlineColor, outlineThickness, GraphEventType.HIGH_LIMIT);
    }

    /**
     * Passes view::postInvalidateOnAnimation as a callback so the renderer can ask the view to
     * redraw on the next animation frame; the duration is an integer resource widened to long.
     */
    private static Renderer createHighlightRenderer(GraphView view, Resources r) {
        float density = getDensity(r);

        float lineThicknessDp = getDimensionDp(r, R.dimen.graph_highlight_renderer_line_thickness);
        float capRadiusDp = getDimensionDp(r, R.dimen.graph_highlight_renderer_cap_radius);
        long animationDuration = r.getInteger(R.integer.infobox_view_animation_duration);
        int lineColor = getColor(r, R.color.graph_highlight_renderer_line);

        return new EventAnimationRenderer(
                density,
                lineThicknessDp,
                capRadiusDp,
                animationDuration,
                lineColor,
                view::postInvalidateOnAnimation
        );
    }

    /**
     * Builds the label renderer from the series state and draw mode. The horizontal axis height is
     * truncated to whole dp, and the label height is derived from the largest of three dp sizes.
     */
    private Renderer createDataRenderer(Resources resources, SeriesState seriesState, DrawMode drawMode, boolean mainGraph) {
        float density = getDensity(resources);
        int horizontalAxisLineHeight = (int) getDimensionDp(resources, R.dimen.graph_default_horizontal_axis_height);

        float glucoseLineThickness = getDimensionDp(resources, R.dimen.graph_glucose_line_max_thickness);
        float microBolusRadius = getDimensionDp(resources, R.dimen.graph_bolus_line_circle_thickness);
        float eventIconSize = getDimensionDp(resources, R.dimen.graph_event_icon_height);

        // The cast applies to the max before the integer division by 2, so a largest size of 20.0
        // gives 20 and then 10, and 7.9 gives 7 and then 3.
        int labelHeight = (int) Math.max(Math.max(glucoseLineThickness, microBolusRadius), eventIconSize) / 2;

        return new LabelData(
                density,
                seriesState,
                drawMode,
                labelHeight,
                horizontalAxisLineHeight,
                mainGraph);
    }

    /**
     * Hands the callbacks given to the constructor to the info box renderer.
     */
    private Renderer createInfoboxRenderer(Resources resources) {
        float density = getDensity(resources);

        return new InfoBoxPositionRenderer(density, infoboxCallbacks);
    }

    private static Renderer createLowLimitRenderer(Resources r) {
        float density = getDensity(r);
        int fillColor = getColor(r, R.color.graph_low_limit_line);
        int outlineColor = getColor(r, R.color.graph_limit_outline);
        float outlineThickness = getDimensionDp(r, R.dimen.graph_limit_outline_thickness);
        float thickness = getDimensionDp(r, R.dimen.graph_limit_line_thickness);

        return new SegmentedLineRenderer(density, fillColor, thickness, outlineColor, outlineThickness, GraphEventType.LOW_LIMIT);
    }

    /**
     * The glucose line renderer draws VALID_SG_EVENT points, taking line thickness and
     * latest-event outline thickness as min/max dp pairs plus a shadow blur radius.
     */
    private Renderer createGlucoseLineRenderer(Resources r) {
        float density = getDensity(r);

        float lineMinThickness = getDimensionDp(r, R.dimen.graph_glucose_line_min_thickness);
        float lineMaxThickness = getDimensionDp(r, R.dimen.graph_glucose_line_max_thickness);
        float shadowBlurRadius = getDimensionDp(r, R.dimen.graph_glucose_line_shadow_blur_radius);

        float latestEventOutlineMinThickness = getDimensionDp(r, R.dimen.graph_glucose_latest_event_min_outline_thickness);
        float latestEventOutlineMaxThickness = getDimensionDp(r, R.dimen.graph_glucose_latest_event_max_outline_thickness);

        int lineColor = getColor(r, R.color.graph_glucose_line);

        return new GraphLineRenderer(
                density, lineColor,
                GraphEventType.VALID_SG_EVENT,
                lineMinThickness,
                lineMaxThickness,
                shadowBlurRadius,
                latestEventOutlineMinThickness,
                latestEventOutlineMaxThickness);
    }

    private static Renderer createSuspendedRenderer(Resources resources) {
        float density = getDensity(resources);
        int color = getColor(resources, R.color.graph_therapy_algo_state_suspended);

        return new LowGlucoseSuspendLayer(density, color);
    }

    /**
     * This method and createInRangeRenderer use the spec's auto mode min and max levels as their
     * range limits, so graphState must already be set.
     */
    private Renderer createChartStatusRenderer(Resources r) {
        float density = getDensity(r);
        float minLevel = graphState.autoModeMinLevelMgdl;
        float maxLevel = graphState.autoModeMaxLevelMgdl;
        int colorHigh = getColor(r, R.color.status_panel_chart_above);
        int colorLow = getColor(r, R.color.status_panel_chart_below);

        return new EventRangeLayer(density, colorHigh, colorLow, minLevel, maxLevel);
    }

    private Renderer createInRangeRenderer(Resources r) {
        float density = getDensity(r);
        float minLevel = graphState.autoModeMinLevelMgdl;
        float maxLevel = graphState.autoModeMaxLevelMgdl;
        // The same color resource is used for both the in-range band and its border dots.
        int color = getColor(r, R.color.status_panel_chart_in_range);
        float circleRadius = getDimensionDp(r, R.dimen.graph_time_in_range_border_dot_radius);
        int circleColor = getColor(r, R.color.status_panel_chart_in_range);

        return new DottedRangeLayer(density, circleRadius, color, circleColor, minLevel, maxLevel);
    }

    private static Renderer createTimeAxisRenderer(Resources resources) {
        float density = getDensity(resources);

        return new DashedVerticalLineRenderer(density);
    }

    /**
     * Read by ProvideGraphStateFactory; returns null until createRenderers has run.
     */
    PumpGraphSpec getGraphState() {
        return graphState;
    }

    GlucoseLabelCache createDataSource(UnitConverter glucoseUnit, UnitFormatter glucoseSource) {
        return new GlucoseLabelCache(glucoseUnit, glucoseSource);
    }

    /**
     * The time-change source is fixed to DRAW_FOR_LAST_TIME_CHANGE, so only the resources vary
     * between calls.
     */
    DrawMode createDrawMode(Resources resources) {
        return new DrawMode(resources, LabelOverlay.TimeChangeSource.DRAW_FOR_LAST_TIME_CHANGE);
    }

    /**
     * Time labels follow the spec's use24TimeFormat flag.
     */
    TimeLabelFormatter createChartSeries(TimeLabelFormatter.FormatContext chartData, PumpGraphSpec pumpGraphSpec) {
        return new TimeLabelFormatter(chartData, pumpGraphSpec.use24TimeFormat);
    }

    TimeLabelFormatter.FormatContext createChartDataLoader(Resources resources) {
        return new ResourceFormatContext(resources);
    }

    /**
     * Asks CachedUnitConverter for a converter from MGD_L to the glucose unit set in the spec's
     * graphSpec.
     */
    UnitConverter createGlucoseUnit(PumpGraphSpec pumpGraphSpec) {
        return CachedUnitConverter.getConverter(
                GlucoseUnit.MGD_L, pumpGraphSpec.graphSpec.glucoseUnit
        );
    }

    UnitFormatter createCgmSource(Resources resources) {
        return new ResourceUnitFormatter(resources);
    }

    SeriesState createSeriesState(TimeLabelFormatter chartSeries) {
        return new SeriesState(chartSeries);
    }

    /**
     * Checks SolvaVo.isAhclOrNewer twice: once to pick the fill color and once to choose between
     * the bar renderer and the dot renderer. The max-gradient color is set in both cases, and the
     * built spec is written back into graphState.
     */
    MicroBolusRenderer createMicroBolusRenderer(Resources r) {
        float density = getDensity(r);
        float circleRadius = getDimensionDp(r, R.dimen.graph_bolus_line_circle_thickness);
        int colorFill;
        if (SolvaVo.isAhclOrNewer(solvaVo)) {
            colorFill = getColor(r, R.color.graph_micro_bolus_renderer_bar_fill_no_gradient);
        } else {
            colorFill = getColor(r, R.color.graph_micro_bolus_renderer_fill_circle);
        }
        int color2 = getColor(r, R.color.graph_micro_bolus_renderer_bar_fill_max_gradient);

        MicroBolusRendererSpec rendererSpec = graphState.microBolusRendererSpec.toBuilder()
                .dotRadius(circleRadius)
                .barColor(colorFill)
                .maxGradientColor(color2)
                .build();

        graphState = graphState.toBuilder()
                .microBolusRendererSpec(rendererSpec)
                .build();

        if (SolvaVo.isAhclOrNewer(solvaVo)) {
            return new MicroBolusBarRenderer(density, rendererSpec);
        } else {
            return new MicroBolusDotRenderer(density, rendererSpec);
        }
    }

    /**
     * Stores the spec before building, because the renderer factories read graphState. Each call
     * replaces graphState, so calling this again with another spec changes what getGraphState
     * returns.
     */
    List<Renderer> createRenderers(Resources resources, GlucoseLabelCache dataSource, SeriesState seriesState, DrawMode drawMode, ResourceEventIconProvider axisLayout, GraphView view, PumpGraphSpec pumpGraphSpec) {
        this.graphState = pumpGraphSpec;
        return this.buildRenderers(resources, dataSource, seriesState, drawMode, axisLayout, view);
    }

    /**
     * Makes a new icon provider on every call.
     */
    ResourceEventIconProvider createAxisLayout(Resources resources) {
        return new ResourceEventIconProvider(resources);
    }
}
