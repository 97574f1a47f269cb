/*
 * Hosts the pump history graph and keeps it in step with the presenter's pushes. Each
 * PumpGraphView callback replaces the immutable graphSettings through its builder. Time-format,
 * glucose-unit and SolvaVo changes then rebuild the adapter, the lazily created GraphComponent and
 * the renderers, while max-bolus and max-auto-basal changes only re-spec one renderer and redraw.
 * The ListGraphAdapter maps glucose records, events, limits, basal and micro-bolus data into
 * DataPoints through a DataPointFactory, and the last event list is replayed into each new
 * adapter. Injection in onCreate must come before configureGraph, which onResume runs after
 * attaching the presenter, because the graph needs the presenter's SolvaVo.
 */
package com.pririrex.minimed.ui.home.graph;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chart.GraphSpec;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.graph.GraphFragment;
import com.pririrex.graph.GraphView;
import com.pririrex.graph.GraphView.DataRangeListener;
import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.utilities.AppForegroundStateProvider;
import com.pririrex.minimed.ui.home.graph.SelectedDataPointHelper.SelectedDataPointListener;
import com.pririrex.minimed.ui.home.infobox.InfoBoxPositionRenderer.MovableContentContainer;

import fota.di2.HasActivityComponent;
import fota.di2.PumpGraphSubcomponent;

import disposable.CompositeDisposable;
import disposable.SimpleCompositeDisposable;

import app.graph.gesture.TouchHandler;

import graph.data.CompositeMapper;
import graph.data.ListGraphAdapter;


import fenmevik.GraphComponent;
import fenmevik.GraphComponentFactory;
import fenmevik.GraphModule;

import app.graph.layers.AutoCorrectionBolusRenderer;
import app.graph.layers.MicroBolusBarRenderer;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseLimit;

import app.graph.mapper.AutoModeStateMapper;
import app.graph.mapper.BasalRateMapper;
import app.graph.mapper.EventMapper;
import app.graph.mapper.GlucoseLimitMapper;
import points.LimitDataPoint;
import app.graph.mapper.GlucoseRecordMapper;
import app.graph.mapper.LowGlucoseSuspendStateMapper;
import app.graph.mapper.MicroBolusMapper;
import app.graph.mapper.TimeChangeRecordMapper;

import app.infobox.injection.InfoBoxModule.ComponentProviderSource;

import app.graph.overlay.Renderer;

import app.chart2.DataPoint;
import app.chart2.DataRange;

import app.di.provider.ComponentProvider;

import app.graph.GraphStorage;

import support.GraphMetaObserver;
import support.GraphMetaSubscription;
import support.ProgressController;

import glucose.unit.GlucoseUnit;
import glucose.unit.UnitConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

public class PumpGraphFragment extends GraphFragment implements PumpGraphPresenter.PumpGraphView, AppForegroundStateProvider.ForegroundStateListener {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger("PumpGraphFragment");

    /**
     * Completed in onDestroy, so anything bound to it learns that the fragment is gone.
     */
    private final io.reactivex.subjects.Subject<Object> destroySubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Shared list that buildRenderers refills. The read-only lists handed out earlier are views of
     * it and change with it.
     */
    private final List<Renderer> renderers = new ArrayList<>();

    private final DataRangeListener graphDataListener = new GraphDataListener();
    private final SelectedDataPointListener graphStateListener = new GraphStateListener();
    private final RedrawListener redrawListener = new RedrawListener();
    private final ProgressController progressController = new ProgressController();
    private final GraphMetaProvider graphMetaProvider = new GraphMetaProvider();

    /**
     * Tracks the selected data point. It is given its listener in onCreate only in NORMAL range
     * mode, and gets the graph view in onStart.
     */
    private final SelectedDataPointHelper graphController = createGraphController();
    /**
     * Held weakly, so it never keeps the info box alive. InfoBoxDelegate stands in for it once it
     * has been collected.
     */
    private WeakReference<MovableContentContainer> infoBoxReference = new WeakReference<>(null);
    /**
     * Latest pump time, read by updateTimeRange. Until the presenter reports a time it starts at
     * the device's local time.
     */
    private final AtomicReference<Date> currentTime = new AtomicReference<>(currentLocalTime());

    /**
     * Last list given to showLimits. It is replayed into every freshly built adapter so a rebuild
     * does not blank the graph.
     */
    private List<?> events = Collections.emptyList();
    private PumpGraphSubcomponent subcomponent;
    private GraphComponent graphDependencies;
    private ListGraphAdapter graphAdapter;
    private SelectedDataPointListener stateListener;
    /**
     * False right after a fresh onCreate, so the first onResume skips restoreViewport. Every
     * onResume sets it back to true.
     */
    private boolean refreshOnResume = true;
    private View fragmentView;
    private int lastOrientation;
    private TextView eventsMetadataView;
    private PumpGraphSpec graphSettings;

    /**
     * Set by showAssociatedEvent, by going to the background, or by being scrolled near the right
     * edge. updateTimeRange consumes it by centring on the current time.
     */
    private boolean needsRecenter;

    private DataPoint selectedPoint;
    /**
     * When true, onResume neither attaches the presenter nor reconfigures the graph.
     */
    private boolean skipRefresh;
    private Handler handler;

    private PointSelectionListener pointListener;

    PumpGraphPresenter presenter;
    PumpDataSource dataProvider;
    io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    AppForegroundStateProvider foregroundStateProvider;

    /**
     * Guards detachView in onPause so it only runs after attachView has been called.
     */
    private boolean presenterAttached;

    private CompositeDisposable metaSubscription;

    /**
     * Passed into GraphModule in place of the info box itself. A new box set through
     * setInfoBoxReference is therefore used without rebuilding the graph. If the box is gone, it
     * reports 0 for every size and position and ignores moves.
     */
    private class InfoBoxDelegate implements MovableContentContainer {

        @Override
        public int getLeft() {
            final MovableContentContainer container = infoBoxReference.get();
            return container != null ? container.getLeft() : 0;
        }

        @Override
        public void setMovableContentPosition(float position) {
            final MovableContentContainer container = infoBoxReference.get();
            if (container != null) {
                container.setMovableContentPosition(position);
            }
        }

        @Override
        public int getMovableContentWidth() {
            final MovableContentContainer container = infoBoxReference.get();
            return container != null ? container.getMovableContentWidth() : 0;
        }

        @Override
        public int getRight() {
            final MovableContentContainer container = infoBoxReference.get();
            return container != null ? container.getRight() : 0;
        }
    }

    /**
     * Exposes the glucose unit converter of the current graph dependencies.
     */
    class GraphMetaProvider implements ComponentProviderSource {

        private GraphComponent requireDependencies() {
            return Objects.requireNonNull(graphDependencies);
        }

        private UnitConverter getMetaSource() {
            return requireDependencies().getGlucoseUnit();
        }

        @Override
        public javax.inject.Provider<UnitConverter> getComponentProvider() {
            // The lambda looks up the dependencies only when get() is called. A get() after
            // onDestroyView and before the next rebuild throws NullPointerException from
            // requireNonNull.
            return () -> getMetaSource();
        }

    }

    private class GraphDataListener implements DataRangeListener {

        @Override
        public void onDataRangeChanged(GraphView view, DataRange dataRange) {
            if (pointListener != null) {
                pointListener.onPointSelected(dataRange);
            }
        }
    }

    private class GraphStateListener implements SelectedDataPointListener {

        @Override
        public void onSelected(DataPoint point) {
            selectedPoint = point;
            showSelectedPoint(point);
        }

        @Override
        public void onCleared() {
            selectedPoint = null;
            ifPresent(stateListener, SelectedDataPointListener::onCleared);
        }
    }

    /**
     * Delays graph meta collection by 100 ms after each redraw. No task is posted once onDestroy
     * has cleared the handler.
     */
    private class RedrawListener implements GraphView.RedrawListener {

        @Override
        public void onRedraw() {
            if (handler != null) {
                handler.postDelayed(() -> redrawGraph(), 100);
            }
        }
    }

    private static SelectedDataPointHelper createGraphController() {
        return new SelectedDataPointHelper();
    }

    // Current time shifted by the offset of the default time zone
    private static Date currentLocalTime() {
        // For example, a zone two hours ahead of UTC adds 7,200,000 ms to the current epoch time.
        long offset = TimeZone.getDefault().getOffset(new Date().getTime());
        return new Date(System.currentTimeMillis() + offset);
    }

    private static void selectPoint(DataPoint dp, SelectedDataPointListener optListener) {
        optListener.onSelected(dp);
    }

    /**
     * Refills the shared renderers list from the dependencies and copies the component's graph
     * state back into graphSettings. It builds the dependencies first if there are none yet.
     */
    private List<Renderer> buildRenderers(GraphView graphView) {
        List<Renderer> newRenderers = getGraphDependencies(graphSettings, graphView, getResources()).getRenderers();
        renderers.clear();
        renderers.addAll(newRenderers);
        ifPresent(getGraphDependencies(graphSettings, graphView, getResources()).getGraphState(), this::setGraphSettings);
        return Collections.unmodifiableList(renderers);
    }

    /**
     * Builds the component lazily. The arguments only matter on the call that builds it; later
     * calls return the cached instance.
     */
    private GraphComponent getGraphDependencies(PumpGraphSpec spec, GraphView graphView, Resources resources) {
        if (graphDependencies == null) {
            createGraphDependencies(spec, graphView, resources);
        }
        return graphDependencies;
    }

    /**
     * Reads presenter.getSolvaVo() and the current rangeMode, so it needs the presenter injected
     * and a settled mode.
     */
    private void createGraphDependencies(PumpGraphSpec spec, GraphView graphView, Resources resources) {
        graphDependencies = GraphComponentFactory.builder()
                .setModule(new GraphModule(new InfoBoxDelegate(), rangeMode, presenter.getSolvaVo()))
                .setView(graphView)
                .setGraphState(spec).setResources(resources).build();
    }

    /**
     * Full rebuild. It disposes the old adapter, runs configureGraph for new settings, a new
     * adapter and replayed events, then builds a fresh component and renderers from the updated
     * graphSettings field. Touch handlers are replaced only in NORMAL mode, because TIME_IN_RANGE
     * uses none.
     */
    private void rebuildGraphDependencies(PumpGraphSpec spec, GraphView graphView, Resources resources) {
        LOG.debug("Need to recreate graph adapter and graph dependencies");
        graphAdapter.dispose();
        configureGraph();
        createGraphDependencies(graphSettings, graphView, resources);
        graphView.setRenderers(buildRenderers(graphView));
        if (rangeMode == RangeMode.NORMAL) {
            graphView.setTouchListeners(buildTouchListeners(graphView));
        }
    }

    /**
     * The minimum glucose height set here is the floor that DataPointFactory clamps SG, glucose
     * and calibration points to on AHCL-or-newer pumps. The adapter is rebuilt and filled only
     * when a graph view exists.
     */
    private void configureGraph() {
        graphSettings = graphSettings.toBuilder()
                .minGlucoseVerticalPositionMgdl(
                        SolvaVo.isAhclOrNewer(presenter.getSolvaVo())
                                ? SolvaVo.AHCL_COMPATIBLE.getSgRangeLowLimit()
                                : SolvaVo.PRE_AHCL.getSgRangeLowLimit()
                )
                .build();
        ifPresent(getGraphView(), this::rebuildGraphAdapter);
        setGraphDataSource(graphAdapter);
        ifPresent(getGraphView(), this::updateGraphAdapterData);
    }

    private void rebuildGraphAdapter(GraphView view) {
        DataPointFactory dataPointFactory = new DataPointFactory(graphSettings, getGraphView(), presenter.getSolvaVo());
        graphAdapter = createGraphAdapter(dataPointFactory);
    }

    private void refreshGraph(GraphView graphView) {
        rebuildGraphDependencies(graphSettings, graphView, getResources());
    }

    private void updateGraphAdapterData(GraphView view) {
        graphAdapter.updateAsync(events);
    }

    /**
     * In TIME_IN_RANGE mode the graph is static. Touches go to the parent, there are no touch
     * handlers, and the data range is set around the max horizontal limit and capped at one day.
     */
    private void configureRenderers(GraphView graphView) {
        buildRenderers(graphView);

        graphView.setRenderers(buildRenderers(graphView));

        if (rangeMode == RangeMode.TIME_IN_RANGE) {
            graphView.setAllowParentToHandleTouchEvents(true);
            graphView.setTouchListeners(Collections.emptyList());
            graphView.setDataRangeAround(graphView.getMaxHorizontalRangeLimit(), PumpGraphSpec.ONE_DAY_MILLIS);
            graphView.setMaxHorizontalDataRangeDuration(PumpGraphSpec.ONE_DAY_MILLIS);
        }
    }

    private void setupGraph(GraphView graphView) {
        graphView.setId(R.id.UIA_Graph_Metadata);
        graphView.addDataRangeListener(graphDataListener);
        graphView.addRedrawListener(redrawListener);
    }

    /**
     * Replaces the previous meta subscription. If adding the GraphMetaSubscription throws, the
     * error is logged and no GraphMetaObserver is attached for this round.
     */
    private void collectGraphMeta(GraphView graphView) {
        metaSubscription.dispose();
        metaSubscription = createMetaSubscription(this::getGraphSettings, getResources());
        try {
            metaSubscription.addAll(new GraphMetaSubscription(graphView));
        } catch (Exception e) {
            LOG.error("Can't collect GraphMeta", e);
            return;
        }

        metaSubscription.addListener(new GraphMetaObserver(graphView));
    }

    private CompositeDisposable createMetaSubscription(javax.inject.Provider<PumpGraphSpec> provider, Resources resources) {
        return new SimpleCompositeDisposable();
    }

    /**
     * Returns a copy, so the graph view's list does not share storage with the component's series.
     */
    private List<TouchHandler> buildTouchListeners(GraphView graphView) {
        List<TouchHandler> series = getGraphDependencies(graphSettings, graphView, getResources()).getSeries();
        return new ArrayList<>(series);
    }

    /**
     * True when the visible right edge is within autoScrollOffsetMillis of the furthest allowed
     * end. For example, with a 5-minute offset, a 2-minute gap counts as at max range and a
     * 10-minute gap does not. It is always false while pending is set or before settings exist.
     */
    private boolean isAtMaxRange(GraphView view) {
        if (graphSettings != null && !pending.get()) {
            long rightEnd = view.getDataRange().getEnd();
            long maxRightEnd = view.getMaxHorizontalRangeLimit();
            return (maxRightEnd - rightEnd) <= graphSettings.graphSpec.autoScrollOffsetMillis;
        }
        return false;
    }

    /**
     * Runs in onPause to show the current selection, which may be null, through the base class.
     */
    private void reapplySelection() {
        super.showEvent(selectedPoint);
    }

    /**
     * Pushes the updated auto-correction bolus spec to the renderer, if the view has one, then
     * redraws. This is lighter than a full rebuild.
     */
    private void applyRulerToGraph(GraphView view) {
        ifPresent(view.getRenderer(AutoCorrectionBolusRenderer.class), this::applyRulerSettings);
        redrawGraph();
    }

    private void applyRulerSettings(AutoCorrectionBolusRenderer autoCorrectionBolusRenderer) {
        autoCorrectionBolusRenderer.setSpec(graphSettings.autoCorrectionBolusRendererSpec);
    }

    /**
     * Same as applyRulerToGraph, for the micro-bolus renderer's max auto basal rate.
     */
    private void applyDataSettingsToGraph(GraphView view) {
        ifPresent(view.getRenderer(MicroBolusBarRenderer.class), this::applyDataSettings);
        redrawGraph();
    }

    private void applyDataSettings(MicroBolusBarRenderer microBolusBarRenderer) {
        microBolusBarRenderer.updateSpec(graphSettings.microBolusRendererSpec);
    }

    @Override
    protected GraphSpec loadSettings() {
        // graphSettings is only set in onCreate, so the base class must not ask for settings
        // earlier.
        return graphSettings.graphSpec;
    }

    @Override
    protected GraphStorage loadStorage() {
        return null;
    }

    @Override
    protected List<Renderer> createRenderers(GraphView graphView) {
        return buildRenderers(graphView);
    }

    @Override
    protected List<TouchHandler> createTouchListeners(GraphView graphView) {
        return buildTouchListeners(graphView);
    }

    /**
     * Full rebuild used when the pump's SolvaVo changes. The clamp floor, EventMapper and
     * GraphModule all read the SolvaVo.
     */
    private void resetGraphView(GraphView graphView) {
        rebuildGraphDependencies(graphSettings, graphView, getResources());
    }

    /**
     * Full rebuild used when the glucose unit changes.
     */
    private void resetGraphForRange(GraphView graphView) {
        rebuildGraphDependencies(graphSettings, graphView, getResources());
    }

    private void redrawGraph() {
        ifPresent(getGraphView(), this::collectGraphMeta);
    }

    private static PumpGraphSpec defaultGraphSettings() {
        // Starts in 24-hour format; showTwentyFourHourFormat switches it once the pump's
        // preference arrives.
        return PumpGraphSpec.builder().use24TimeFormat(true).build();
    }

    /**
     * Pins the viewport's right edge to the pump time. For example, with a 24 h maximum and a 3 h
     * visible width, the start is min(T−24 h, T−3 h) = T−24 h, so the range is [T−24 h, T]. With a
     * 30 h width it is [T−30 h, T].
     */
    private void updateTimeRange(GraphView view) {
        needsRecenter = needsRecenter || isAtMaxRange(view);

        final long originalWidth = view.getDataRange().getLength();

        final Date current = this.currentTime.get();

        final long rightEnd = current.getTime();

        final long maxWidth = graphSettings.graphSpec.maxDataRangeDurationMillis;

        final long leftLimit = rightEnd - maxWidth;
        final long maxEnd = Math.max(leftLimit, rightEnd);
        setViewportRange(Math.min(leftLimit, maxEnd - originalWidth), maxEnd);

        if (needsRecenter) {
            centerOn(current.getTime());
            needsRecenter = false;
        }
    }

    private void scheduleTimeUpdate() {
        ifPresent(getGraphView(), this::updateTimeRange);
    }

    private ListGraphAdapter createGraphAdapter(DataPointFactory dataPointFactory) {
        return new ListGraphAdapter(createAdapterConfig(dataPointFactory));
    }

    /**
     * Picks a mapper by the class of each list item. All mappers share one DataPointFactory, so
     * they see the same graphSettings snapshot and SolvaVo.
     */
    private ListGraphAdapter.Mapper createAdapterConfig(DataPointFactory dataPointFactory) {
        return CompositeMapper.builder()
                .register(GlucoseRecord.class, new GlucoseRecordMapper(dataPointFactory, graphSettings))
                .register(Event.class, new EventMapper(dataPointFactory, presenter.getSolvaVo()))
                .register(TimeChangeRecord.class, new TimeChangeRecordMapper(dataPointFactory))
                .register(LimitDataPoint.class, new GlucoseLimitMapper(dataPointFactory))
                .register(MicroBolus.class, new MicroBolusMapper(dataPointFactory))
                .register(BasalRate.class, new BasalRateMapper(dataPointFactory))
                .register(AutoModeState.class, new AutoModeStateMapper(dataPointFactory))
                .register(LowGlucoseSuspendState.class, new LowGlucoseSuspendStateMapper(dataPointFactory))
                .build();
    }

    /**
     * Injection must come first, because presenter and foregroundStateProvider are used later in
     * this method and in onResume. A null savedInstanceState means a fresh start: no viewport
     * restore on the first resume, and a recenter on the current time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.subcomponent = ComponentProvider.createFragmentComponent((HasActivityComponent) getActivity(), this);
        this.subcomponent.injectPumpGraphFragment(this);
        this.handler = new Handler();
        this.graphSettings = createGraphSettings(requireContext());
        if (rangeMode == RangeMode.NORMAL) {
            graphController.setListener(graphStateListener);
        }
        foregroundStateProvider.addListener(this);

        if (savedInstanceState == null) {
            refreshOnResume = false;
            showAssociatedEvent();
        }
    }

    private static PumpGraphSpec createGraphSettings(Context context) {
        // Touch radius is twice the system touch slop, converted to dp
        float touchRadiusDp = 2f * ViewConfiguration.get(context).getScaledTouchSlop() / context.getResources().getDisplayMetrics().density;
        return defaultGraphSettings().toBuilder().touchRadiusDp(touchRadiusDp).build();
    }

    private PumpGraphSpec getGraphSettings() {
        return graphSettings;
    }

    private void setGraphSettings(PumpGraphSpec spec) {
        this.graphSettings = spec;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int currentOrientation = getResources().getConfiguration().orientation;
        // Recreated on every call, because onDestroyView disposes and nulls it.
        metaSubscription = createMetaSubscription(this::getGraphSettings, getResources());

        // The view is only rebuilt when there is none yet, the orientation changed or the graph view is gone
        boolean needNewGraphDependencies = fragmentView == null || currentOrientation != lastOrientation
                || getGraphView() == null;
        if (needNewGraphDependencies) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            fragmentView = inflater.inflate(R.layout.fragment_graph, container, false);
            ViewGroup graphContainer = fragmentView.findViewById(R.id.graph_container);
            graphContainer.addView(view);
            progressController.setProgressBar(fragmentView.findViewById(R.id.graph_progressbar));
            eventsMetadataView = fragmentView.findViewById(R.id.graph_recorded_events_metadata);

            ifPresent(getGraphView(), this::setupGraph);
            // Drops the cached dependencies and reapplies renderers for the current rangeMode on
            // the new view.
            setGraphMode(rangeMode);
        }
        lastOrientation = currentOrientation;
        // The metadata view is assigned on the first creation, since fragmentView starts null, so
        // it exists on every later call.
        hideEventsMetadata();
        return fragmentView;
    }

    /**
     * Clearing the handler stops RedrawListener from posting further delayed work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        foregroundStateProvider.removeListener(this);
        presenter.dispose();
        destroySubject.onComplete();
        graphController.dispose();
        subcomponent = null;
        subscriptions.dispose();
        handler = null;
    }

    @Override
    public void showProgress(boolean show) {
        progressController.setProgressVisible(show);
    }

    /**
     * Nulling graphDependencies makes the next access build a component bound to the new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        renderers.clear();
        progressController.setProgressBar(null);
        stateListener = null;
        graphDependencies = null;
        if (metaSubscription != null && !metaSubscription.isDisposed()) {
            metaSubscription.dispose();
            metaSubscription = null;
        }
    }

    private void hideEventsMetadata() {
        eventsMetadataView.setVisibility(View.GONE);
    }

    private void setEventsMetadata(TextView view) {
        view.setText(getEventsMetadataText());
    }

    private String getEventsMetadataText() {
        return "";
    }

    public void setPointListener(PointSelectionListener listener) {
        this.pointListener = listener;
    }

    /**
     * Only a weak reference is kept. InfoBoxDelegate falls back to zeros once the box is
     * collected.
     */
    public void setInfoBoxReference(MovableContentContainer box) {
        this.infoBoxReference = new WeakReference<>(box);
    }

    @Override
    public void onStart() {
        super.onStart();
        graphController.attachGraphView(getGraphView());
    }

    public void setSkipRefresh(boolean skipRefresh) {
        this.skipRefresh = skipRefresh;
    }

    /**
     * Replays an existing selection to the new listener right away, so it does not wait for the
     * next tap.
     */
    public void setStateListener(SelectedDataPointListener listener) {
        this.stateListener = listener;
        DataPoint selectedDataPoint = graphController.getSelectedDataPoint();
        if (selectedDataPoint != null) {
            showSelectedPoint(selectedDataPoint);
        }
    }

    /**
     * Notifies the state listener, redraws through meta collection, and refreshes the metadata
     * text if the view exists.
     */
    private void showSelectedPoint(DataPoint point) {
        ifPresent(this.stateListener, p -> PumpGraphFragment.selectPoint(point, p));
        redrawGraph();
        ifPresent(eventsMetadataView, this::setEventsMetadata);
    }

    /**
     * Order matters. The viewport is restored first, then the presenter is attached, then the
     * graph is configured so the new adapter uses the presenter's SolvaVo.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (refreshOnResume) {
            restoreViewport();
        }

        if (!skipRefresh) {
            presenter.attachView(this);
            presenterAttached = true;
            configureGraph();
        }
        refreshOnResume = true;
    }


    public void clearPointListener() {
        this.pointListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        reapplySelection();
        if (presenterAttached) {
            presenter.detachView();
        }
    }

    /**
     * Going to the background marks a recenter, so the next time update jumps to the current time.
     */
    @Override
    public void onForeground(boolean enabled) {
        if (!enabled) {
            showAssociatedEvent();
        }
    }

    @Override
    public void showPumpTime(Date time) {
        // The time is always stored. While pending is set the viewport is left alone, and the
        // stored value is used on the next update.
        currentTime.set(time);
        if (!pending.get()) {
            scheduleTimeUpdate();
        }
    }

    @Override
    public void showTwentyFourHourFormat(boolean use24) {
        // Rebuilds only when the format actually changes.
        if (graphSettings.use24TimeFormat != use24) {
            graphSettings = graphSettings.toBuilder().use24TimeFormat(use24).build();
            ifPresent(getGraphView(), this::refreshGraph);
        }
    }

    @Override
    public void showMaxBolusAmount(float maxBolusAmount) {
        // Only the auto-correction bolus renderer's spec changes, so the graph is re-specced and
        // redrawn rather than rebuilt.
        PumpGraphSpec ps = graphSettings.toBuilder().autoCorrectionBolusRendererSpec(graphSettings.autoCorrectionBolusRendererSpec.toBuilder().userMaxBolusAmount(maxBolusAmount).build()).build();
        graphSettings = ps;
        ifPresent(getGraphView(), this::applyRulerToGraph);
    }


    @Override
    public void showMaxAutoBasalRate(float maxAutoBasalRate) {
        PumpGraphSpec ps = graphSettings.toBuilder().microBolusRendererSpec(graphSettings.microBolusRendererSpec.toBuilder().maxAutoBasalRate(maxAutoBasalRate).build()).build();
        graphSettings = ps;
        ifPresent(getGraphView(), this::applyDataSettingsToGraph);
    }


    @Override
    public void showGlucoseUnit(GlucoseUnit glucoseUnit) {
        // Rebuilds only when the unit differs. updateUnits produces the GraphSpec for the new
        // unit.
        if (graphSettings.graphSpec.glucoseUnit != glucoseUnit) {
            final GraphSpec graphSpec = updateUnits(glucoseUnit);
            this.graphSettings = graphSettings.toBuilder().graphSpec(graphSpec).build();
            ifPresent(getGraphView(), this::resetGraphForRange);
        }
    }

    @Override
    public void showLimits(List<?> newEvents) {
        // Kept as a read-only view for replay after rebuilds. graphAdapter must already exist,
        // which configureGraph ensures.
        events = Collections.unmodifiableList(newEvents);
        graphAdapter.updateAsync(newEvents);
    }

    @Override
    public void showAssociatedEvent() {
        needsRecenter = true;
    }

    @Override
    public void showSolvaVoChanged() {
        ifPresent(getGraphView(), this::resetGraphView);
    }

    /**
     * Nulling the dependencies makes the next getGraphDependencies build a GraphModule with the
     * new mode.
     */
    private void setGraphMode(RangeMode rangeMode) {
        this.rangeMode = rangeMode;
        this.graphDependencies = null;
        ifPresent(getGraphView(), this::configureRenderers);
    }

    public ComponentProviderSource getGraphMetaProvider() {
        return graphMetaProvider;
    }


    /**
     * Receives the graph's data range each time it changes. Only one listener is held at a time.
     */
    public interface PointSelectionListener {

        void onPointSelected(DataRange dataRange);
    }
}
