/*
 * Builds a chart view when the fragment creates its view and configures it from a GraphSpec
 * (supplied by the subclass, or defaults) and a GraphStorage (supplied by the subclass, or one
 * backed by SharedPreferences). Subclasses also supply renderers, touch handlers and a data
 * adapter, and pass that adapter in through setGraphDataSource. The visible range and the selected
 * point are saved and reloaded under the current RangeMode name, so each mode keeps its own
 * position. Calls that need the view, settings or storage go through ifPresent and do nothing when
 * that object is null, for example before onCreateView or after onDestroyView.
 */
package com.pririrex.graph;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import graph.data.GraphAdapter;

import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.GraphEventType;

import app.graph.gesture.TouchHandler;

import glucose.unit.GlucoseUnit;

import app.graph.overlay.Renderer;

import app.chart.GraphSpec;

import app.graph.GraphStorage;
import app.graph.SharedPreferencesGraphStorage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Graph Fragment to display chart data. It can be extended to display specific data on a chart
 * view.
 */
public abstract class GraphFragment extends Fragment {

    /**
     * The toString of this value is the key under which viewport state is saved and loaded.
     */
    protected RangeMode rangeMode = RangeMode.NORMAL;
    private GraphView graphView;

    private GraphSpec settings;
    /**
     * While set, isNearLiveEdge reports false, so state saved during that time does not ask a
     * later restore to re-center.
     */
    protected AtomicBoolean pending = new AtomicBoolean(false);
    private GraphAdapter dataSource;
    private GraphStorage storage;
    /**
     * Holds the last state saved or loaded. When storage is null, a restore reapplies this cached
     * value.
     */
    private GraphState viewportState;

    private static void centerOnTime(final GraphView chart, final long timeMs, GraphSpec settings) {
        // Passes the target time minus half the current range length. For example, timeMs=10000
        // with a 4000-long range passes 6000.
        chart.centerDataRangeAt(timeMs - chart.getDataRange().getLength() / 2L);
    }

    private void centerViewAt(final long timeMs, final GraphView chart) {
        ifPresent(settings, (settings) -> centerOnTime(chart, timeMs,settings));
    }

    protected final void centerOn(long timeMs) {
        ifPresent(graphView, (chart) -> centerViewAt(timeMs, chart));
    }

    protected void restoreViewport() {
        ifPresent(graphView, (chart) -> applyStoredViewport(chart));
    }

    protected void showEvent(final DataPoint event) {
        // Saves the current viewport together with the given point as its selection. It runs only
        // when both storage and the view exist.
        ifPresent(storage, (storage) -> refreshViewportState(event, storage));
    }

    private void updateViewportState(final DataPoint event, GraphStorage storage, GraphView chart) {
        DataRange currentViewRange = chart.getDataRange();
        // The near-edge flag is stored with the range and its limits under the current mode's
        // name.
        final boolean isAtEnd = isNearLiveEdge(chart);
        final long minRange = chart.getMinHorizontalRangeLimit();
        final long maxRange = chart.getMaxHorizontalRangeLimit();
        viewportState = new GraphState(currentViewRange, minRange, maxRange, isAtEnd, event);
        storage.save(viewportState, rangeMode.toString());
    }

    private void refreshViewportState(DataPoint event, GraphStorage storage) {
        ifPresent(graphView, (chart) -> updateViewportState(event, storage, chart));
    }

    private static void clampDataRange(long rightLimit, long leftLimit, GraphView chart) {
        // The right limit is set first because the left limit is derived from it. The minimum
        // becomes the smaller of leftLimit and (right limit minus the largest allowed range
        // length), which leaves room for the widest range.
        chart.setMaxHorizontalRangeLimit(rightLimit);
        long sliderSize = chart.getMaxHorizontalDataRangeDuration();
        long rangeLimit = chart.getMaxHorizontalRangeLimit() - sliderSize;
        chart.setMinHorizontalRangeLimit(Math.min(leftLimit, rangeLimit));

        // Only one shift is applied, and the range length is kept. For example, limits 1000..5000
        // and a view of 500..1500 move the view to 1000..2000.
        DataRange viewRange = chart.getDataRange();
        if (viewRange.getBegin() < leftLimit) {
            chart.setDataRange(new DataRange(leftLimit, viewRange.getLength() + leftLimit));
        } else if (viewRange.getEnd() > rightLimit) {
            chart.setDataRange(new DataRange(rightLimit - viewRange.getLength(), rightLimit));
        }
    }

    private static void applyVerticalRange(final GraphSpec settings, final GraphView chart) {
        // The vertical range and the row height both come from the same dataRangeFunction.
        chart.setVerticalRange(settings.dataRangeFunction);
        chart.setRowHeightMgdl(settings.dataRangeFunction.getCustomHeight());
    }

    private static void applyVerticalSettings(final GraphView chart, final GraphSpec settings) {
        ifPresent(chart, (chartView) -> applyVerticalRange(settings, chartView));
    }

    private void applyStoredViewport(GraphView chart) {
        if (storage != null) {
            // A null result from storage clears the cached state, and then nothing is applied.
            this.viewportState = storage.load(rangeMode.toString());
        }
        if (this.viewportState != null) {
            // The limits are restored before the data range so that the range is set against them.
            // Re-centering on the right limit happens afterwards, only when the saved flag asks
            // for it.
            chart.setMinHorizontalRangeLimit(this.viewportState.minHorizontalRangeLimit);
            chart.setMaxHorizontalRangeLimit(this.viewportState.maxHorizontalRangeLimit);
            chart.setDataRange(this.viewportState.dataRange);

            if (this.viewportState.moveViewPort) {
                centerOn(viewportState.maxHorizontalRangeLimit);
            }

            DataPoint selectedPoint = this.viewportState.selectedPoint;
            if (selectedPoint != null) {
                // The saved point is matched against the current raw data. Points without extra
                // data, and pump time change events, are not reselected.
                DataPoint matchedPoint = findMatchingEvent(selectedPoint);
                if (matchedPoint != null
                        && matchedPoint.getExtra() != null
                        && matchedPoint.getType() != GraphEventType.PUMP_TIME_CHANGE) {
                    chart.setCurrentSelection(matchedPoint);
                }
            }
        }
    }

    private void applyGraphSettings(GraphView chart) {
        ifPresent(settings, (graphSettings) -> applyVerticalSettings(chart, graphSettings));
    }

    protected static <T> void ifPresent(T object, ViewAction<T> action) {
        if (object != null) {
            action.accept(object);
        }
    }

    private static DataRange createDataRange(long rightLimit) {
        // Builds a window of the default duration that ends at rightLimit.
        return new DataRange(rightLimit - GraphSpec.DEFAULT_DATA_RANGE_DURATION_MILLIS, rightLimit);
    }

    private GraphView createGraphView(Context context, GraphSpec settings) {
        graphView = new GraphView(context);
        graphView.setExtendedRequestRangeDurationMillis(settings.extendedRequestRangeDurationMillis);
        graphView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The limits used later depend on the maximum range duration, so the durations are set
        // before setViewportRange. That call works here because graphView was already assigned
        // above.
        applyGraphSettings(graphView);

        DataRange viewportDataRange = createDataRange(settings.dataRangeEndMillis);
        graphView.setDataRange(viewportDataRange);
        graphView.setMinHorizontalDataRangeDuration(settings.minDataRangeDurationMillis);
        graphView.setMaxHorizontalDataRangeDuration(settings.maxDataRangeDurationMillis);
        // With a window [E-D, E] and offset O, the limits become [E-D-O, E+O], so the first check
        // in isNearLiveEdge finds a gap of exactly O.
        setViewportRange(
                viewportDataRange.getBegin() - settings.autoScrollOffsetMillis,
                viewportDataRange.getEnd() + settings.autoScrollOffsetMillis);

        graphView.setGraphAdapter(dataSource);
        graphView.setRenderers(createRenderers(graphView));
        graphView.setTouchListeners(createTouchListeners(graphView));

        return graphView;
    }

    /**
     * True only when the gap between the right limit and the visible end is above 0 and at most
     * autoScrollOffsetMillis. With an offset of 600000, a limit of 10,000,000 and an end of
     * 9,500,000, the gap of 500,000 gives true. An end equal to the limit gives false.
     */
    protected boolean isNearLiveEdge(GraphView chart) {
        if (settings == null || pending.get()) {
            return false;
        }
        long dataEdge = chart.getDataRange().getEnd();
        long rightLimit = chart.getMaxHorizontalRangeLimit();
        long timeSinceLastData = rightLimit - dataEdge;
        return timeSinceLastData > 0 && timeSinceLastData <= settings.autoScrollOffsetMillis;
    }

    private DataPoint findMatchingEvent(final DataPoint point) {
        final GraphView chart = getGraphView();
        DataPoint result = null;
        if (chart != null) {
            // Items must match in type, in exact vertical position under Float.compare, and in
            // horizontal position. The last matching item wins, and the result is null when there
            // is no view or no match.
            for (DataPoint item : chart.getRawData()) {
                if (item.getType() == point.getType()
                        && Float.compare(item.getVerticalPosition(), point.getVerticalPosition()) == 0
                        && item.getHorizontalPosition() == point.getHorizontalPosition()) {
                    result = item;
                }
            }
        }
        return result;
    }

    protected static GraphSpec defaultSettings() {
        return GraphSpec.createDefault();
    }

    private GraphSpec settingsOrDefault() {
        // Settings are reloaded on every call, which replaces any earlier value, including a unit
        // set by updateUnits.
        this.settings = loadSettings();
        if (this.settings == null) {
            this.settings = defaultSettings();
        }
        return this.settings;
    }

    private static GraphStorage createStorage(Context context) {
        // The fallback storage is a private SharedPreferences file named "GraphStorage".
        SharedPreferences preferences = context.getSharedPreferences("GraphStorage", Context.MODE_PRIVATE);
        return new SharedPreferencesGraphStorage(preferences);
    }

    private void initStorage(Context context) {
        this.storage = loadStorage();
        if (this.storage == null) {
            this.storage = createStorage(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Storage is initialised before the view is built so that later saves and restores can
        // find it. requireContext throws if the fragment is not attached.
        initStorage(requireContext());
        return createGraphView(requireContext(), settingsOrDefault());
    }

    protected final void setGraphDataSource(GraphAdapter graphDataSource) {
        // The previous adapter is disposed before it is replaced. An adapter set before the view
        // exists is attached when createGraphView runs.
        if (dataSource != null) {
            dataSource.dispose();
        }
        dataSource = graphDataSource;
        if (graphView != null) {
            graphView.setGraphAdapter(graphDataSource);
        }
    }

    protected abstract List<TouchHandler> createTouchListeners(GraphView graphView);

    protected abstract List<Renderer> createRenderers(GraphView graphView);

    protected abstract GraphSpec loadSettings();

    protected abstract GraphStorage loadStorage();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is disposed only here. onDestroyView clears the view but keeps the adapter.
        if (dataSource != null) {
            dataSource.dispose();
        }
        dataSource = null;
    }

    public enum RangeMode {
        NORMAL,
        TIME_IN_RANGE
    }

    public void setRangeMode(RangeMode rangeMode) {
        this.rangeMode = rangeMode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From this point, every action guarded by ifPresent on the view is skipped until a new
        // view is created.
        graphView = null;
    }

    protected final GraphSpec updateUnits(GlucoseUnit units) {
        // A new spec is built only when there is none or the unit differs. The vertical settings
        // are reapplied to the view either way, and the current spec is returned.
        if (settings == null) {
            settings = (defaultSettings()).toBuilder().setGlucoseUnit(units).build();
        } else if (settings.glucoseUnit != units) {
            settings = settings.toBuilder().setGlucoseUnit(units).build();
        }
        ifPresent(graphView, (chart) -> applyGraphSettings(chart));
        return settings;
    }

    protected final void setViewportRange(long leftLimit, long rightLimit) {
        // Does nothing before the view exists. Otherwise it sets the limits and moves the visible
        // range back inside them.
        ifPresent(graphView, (chart) -> clampDataRange(rightLimit, leftLimit, chart));
    }

    public final GraphView getGraphView() {
        return graphView;
    }

    public interface ViewAction<T> {

        void accept(T view);
    }
}
