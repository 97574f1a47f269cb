package com.pririrex.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import graph.data.GraphAdapter;
import app.chart2.DataPoint;
import app.chart2.DataRange;
import app.chart2.DataRangeF;
import app.chart2.EventGroup;
import app.graph.gesture.TouchHandler;
import app.graph.overlay.Renderer;
import app.ruler.GraphRuler;
import app.chart.GraphSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * View that graphs data supplied by a {@link GraphAdapter}.
 * <p>
 * 1. The range of x-axis data to show is requested from the GraphAdapter.
 * <p>
 * 2. Different kinds of graphs are drawn by the Renderer objects set on the view.
 * <p>
 * There are also convenience functions to change the x and y axis of the graph.
 */
public class GraphView extends View implements GraphAdapter.Listener {

    /**
     * Marks "no range set yet": fetchData skips while dataRange equals this. setDataRange rejects
     * any range of length zero or less, so (0, 0) is not stored again after the first accepted
     * range.
     */
    private final DataRange initialDataRange = new DataRange(0, 0);

    private final Set<DataRangeListener> dataRangeListeners = new LinkedHashSet<>();
    private final Set<ViewListener> viewListeners = new LinkedHashSet<>();
    private Set<Renderer> renderers = Collections.unmodifiableSet(new LinkedHashSet<>());
    private final Set<TouchHandler> touchListeners = new LinkedHashSet<>();
    private final Set<RedrawListener> redrawListeners = new LinkedHashSet<>();
    private final List<EventGroup> graphData = new CopyOnWriteArrayList<>();
    private final ArrayList<Rect> drawPorts = new ArrayList<>();
    /**
     * Starts true, and requestData sets it again before each fetch. onDraw clears it on every
     * frame, and fetchData does nothing while it is false.
     */
    private final AtomicBoolean dataRequestPending = new AtomicBoolean(true);
    private Rect viewPort = new Rect();
    private DataRange dataRange = initialDataRange;
    private DataRangeF verticalRange = new DataRangeF(0.0F, 0.0F);
    private float rowHeightMgdl;
    private GraphRuler graphRuler = new GraphRuler(this);
    private long panStartOffset;
    private int totalAdditionalHeightBelowBottomHorizontalLinePx;
    private DataPoint currentSelection;
    private boolean allowParentToHandleTouchEvents;
    /**
     * The defaults span the whole long range, so setDataRange never shifts a range until real
     * limits are set. The duration bounds default to 0 and Long.MAX_VALUE, which leaves only the
     * positive-length check.
     */
    private long minHorizontalRangeLimit = Long.MIN_VALUE;
    private long maxHorizontalRangeLimit = Long.MAX_VALUE;
    private long minHorizontalDataRangeDuration;
    private long maxHorizontalDataRangeDuration = Long.MAX_VALUE;
    private long extendedRequestRangeDurationMillis = GraphSpec.DEFAULT_EXTENDED_REQUEST_RANGE_DURATION_MILLIS;
    private boolean touchEventsEnabled = true;
    /**
     * Starts true so the first onDraw builds the draw ports. Changes to size, renderers, ruler,
     * row height or vertical range set it again through markDrawPortsDirty.
     */
    private AtomicBoolean drawPortsDirty = new AtomicBoolean(true);
    private GraphAdapter dataAdapter;

    public GraphView(Context context) {
        super(context);
        initEditModePreview();
    }

    public GraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initEditModePreview();
    }

    public GraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEditModePreview();
    }

    /**
     * Runs only in a layout editor preview. At runtime the view starts with no adapter, no
     * renderers and no data.
     */
    private void initEditModePreview() {
        if (isInEditMode()) {
            SampleGraphBinder graphBinder = SampleGraphBinder.create(this);
            graphBinder.setupGraph();
        }
    }

    // posted from clearSelectionLater()
    private void clearSelectionDeferred() {
        setCurrentSelection(null);
    }

    /**
     * This is the adapter callback from fetchData. postInvalidate, unlike invalidate, may be
     * called from any thread, so the callback does not have to arrive on the UI thread.
     */
    private void onGraphDataLoaded(List<EventGroup> data) {
        this.setGraphData(data);
        drawPortsDirty.set(true);//important to mark draw ports dirty prior to redraw
        postInvalidate();
    }

    private void notifyRedrawListeners() {
        for (RedrawListener redrawListener : redrawListeners) {
            redrawListener.onRedraw();
        }
    }

    /**
     * Replaces the contents in place. CopyOnWriteArrayList lets onDraw iterate a snapshot while
     * this runs. Listeners are notified through post, so they run on the UI thread after this call
     * returns.
     */
    private void setGraphData(@NonNull List<EventGroup> graphData) {
        this.graphData.clear();
        this.graphData.addAll(graphData);
        post(this::notifyRedrawListeners);
    }

    /**
     * A null selection means cleared and is reported through onViewUpdated. Any other value goes
     * to onSelectionChanged.
     */
    private void notifySelectionChanged(@Nullable DataPoint selection) {
        for (ViewListener viewListener : viewListeners) {
            if (selection == null) {
                viewListener.onViewUpdated(this);
            } else {
                viewListener.onSelectionChanged(this, selection);
            }
        }
    }

    void markDrawPortsDirty() {
        drawPortsDirty.set(true);
        invalidate();
    }

    /**
     * A non-null selection outside the current data range is ignored, and the previous selection
     * stays. Setting the same selection again does nothing, so animated renderers are not
     * restarted and listeners are not notified twice.
     */
    public void setCurrentSelection(@Nullable DataPoint currentSelection) {
        if (currentSelection != null && !dataRange.contains(currentSelection.getHorizontalPosition())) {
            // selected event now outside of the visible range
            return;
        }

        if (Objects.equals(this.currentSelection, currentSelection)) {
            return;
        }

        this.currentSelection = currentSelection;

        for (Renderer renderer : renderers) {
            if (renderer instanceof Renderer.AnimatedRenderer) {
                if (this.currentSelection == null) {
                    ((Renderer.AnimatedRenderer) renderer).dismiss();
                } else {
                    ((Renderer.AnimatedRenderer) renderer).showEvent(this.currentSelection);
                }
            }
        }

        invalidate();
        notifySelectionChanged(currentSelection);
    }

    /**
     * begin is used as the center, not the start. With begin 1000 and length 101 the range is
     * 950..1050, because the odd unit is dropped.
     */
    public void setDataRangeAround(long begin, long length) {
        long center = length / 2;
        setDataRange(new DataRange(begin - center, begin + center));
    }

    /**
     * @param scalar How much to scale by. Values between 0 and 1 zoom out, values greater than 1 zoom in.
     * @param focus  The position along the x-axis to keep static.
     */
    public void zoomDataRange(double scalar, long focus) {
        DataRange currentDataRange = getDataRange();

        // Each end moves toward or away from focus by the scalar. For range 0..100 and focus 50,
        // scalar 2 gives 25..75 and scalar 0.5 gives -50..150.
        long newBegin = ((long) ((currentDataRange.getBegin() - focus) / scalar) + focus);
        long newEnd = ((long) ((currentDataRange.getEnd() - focus) / scalar) + focus);
        long newLength = newEnd - newBegin;
        boolean rangeInvalid = !(newLength <= getMaxHorizontalDataRangeDuration()) || !(newLength >= getMinHorizontalDataRangeDuration());
        DataRange newRange = new DataRange(newBegin, newEnd);

        if (rangeInvalid) {
            // clamp the length and keep the focus at the same relative position
            float percent = (float) (newRange.getEnd() - focus) / newRange.getLength();
            // percent is the share of the new range lying above focus. Take range 0..100, focus
            // 25, scalar 0.5 and max duration 150. This gives -25..175 and percent 0.75. The end
            // becomes 25 + 112.5, truncated to 137, and the begin becomes -13, so focus stays
            // about a quarter from the start.
            newLength = Math.min(Math.max(getMinHorizontalDataRangeDuration(), newRange.getLength()), getMaxHorizontalDataRangeDuration());
            newEnd = (long) (focus + newLength * percent);
            newBegin = newEnd - newLength;
            newRange = new DataRange(newBegin, newEnd);
        }

        // setDataRange may still shift the result into the horizontal limits, or reject it.
        setDataRange(newRange);
    }

    /**
     * Posted so that requestData runs on the UI thread after the adapter's notification has
     * finished, not inside it.
     */
    @Override
    public void onChanged() {
        post(this::requestData);
    }

    public void addRedrawListener(@NonNull RedrawListener listener) {
        redrawListeners.add(listener);
    }

    public void addDataRangeListener(@NonNull DataRangeListener listener) {
        dataRangeListeners.add(listener);
    }

    public void addViewListener(@NonNull ViewListener viewListener) {
        viewListeners.add(viewListener);
    }

    @NonNull
    public Rect getCurrentDrawPort() {
        if (drawPorts.isEmpty()) {
            return viewPort;
        }

        // This is the outermost port. totalAdditionalHeightBelowBottomHorizontalLinePx is added to
        // its bottom because computeDrawPorts subtracts it from the base port. Before the first
        // onDraw the viewPort object itself is returned, not a copy.
        Rect drawPort = drawPorts.get(drawPorts.size() - 1);
        return new Rect(drawPort.left, drawPort.top, drawPort.right, drawPort.bottom + totalAdditionalHeightBelowBottomHorizontalLinePx);
    }

    @Nullable
    public DataPoint getCurrentSelection() {
        return currentSelection;
    }

    @Nullable
    public GraphAdapter getDataAdapter() {
        return dataAdapter;
    }

    @NonNull
    public DataRange getDataRange() {
        return new DataRange(dataRange);
    }

    public long getExtendedRequestRangeDurationMillis() {
        return extendedRequestRangeDurationMillis;
    }

    @NonNull
    public List<EventGroup> getGraphData() {
        return new ArrayList<>(graphData);
    }

    @NonNull
    public GraphRuler getGraphRuler() {
        return graphRuler;
    }

    public long getMaxHorizontalDataRangeDuration() {
        return maxHorizontalDataRangeDuration;
    }

    public long getMaxHorizontalRangeLimit() {
        return maxHorizontalRangeLimit;
    }

    public long getMinHorizontalDataRangeDuration() {
        return minHorizontalDataRangeDuration;
    }

    public long getMinHorizontalRangeLimit() {
        return minHorizontalRangeLimit;
    }

    @NonNull
    public List<DataPoint> getRawData() {
        List<DataPoint> result = Collections.emptyList();
        // The field is read once into a local, so the null check and the call see the same
        // adapter.
        GraphAdapter adapter = dataAdapter;
        if (adapter != null) {
            result = adapter.getDataPoints();
        }
        return result;
    }

    public float getRowHeightMgdl() {
        return rowHeightMgdl;
    }

    public int getTotalAdditionalHeightBelowBottomHorizontalLinePx() {
        return totalAdditionalHeightBelowBottomHorizontalLinePx;
    }

    @NonNull
    public DataRangeF getVerticalRange() {
        return new DataRangeF(verticalRange);
    }

    @NonNull
    Rect getViewPort() {
        return viewPort;
    }

    /**
     * Clears the current selection on the next UI thread loop.
     * <p>
     * Prefer this method to {@link #setCurrentSelection(DataPoint)} while TouchHandlers are on the call stack because
     * it clears the selection outside of the TouchHandlers and in the next runLoop of Android handler.
     */
    public void clearSelectionLater() {
        post(this::clearSelectionDeferred);
    }

    public void disableTouchEvents() {
        this.touchEventsEnabled = false;
    }

    public void enableTouchEvents() {
        this.touchEventsEnabled = true;
    }

    @Nullable
    public <T extends Renderer> T getRenderer(@NonNull Class<T> rendererType) {
        // If several renderers are instances of rendererType, findAny does not promise which one
        // is returned. Returns null when none match.
        return renderers.stream()
                .filter(renderer -> rendererType.isInstance(renderer))
                .findAny()
                .map(renderer -> rendererType.cast(renderer))
                .orElse(null);
    }

    /**
     * Updates the ruler for the last draw port and the total height below the bottom horizontal line.
     */
    void updateAdditionalHeight() {
        if (drawPorts.isEmpty()) {
            return;
        }

        final Rect drawPort = drawPorts.get(drawPorts.size() - 1);
        if (drawPort != null) {
            graphRuler.update(this, drawPort, graphData);

            // Converts the extra value range below the bottom line into pixels, as the y distance
            // between two values on the ruler. This does not mark the draw ports dirty, so the new
            // height reaches them only when they are next recomputed.
            final DataRangeF verticalRange = getVerticalRange();
            final int yStart = graphRuler.valueToY(verticalRange.getEndMgdl() - verticalRange.getTotalAdditionalHeightBelowBottomLine());
            final int yEnd = graphRuler.valueToY(verticalRange.getEndMgdl());
            totalAdditionalHeightBelowBottomHorizontalLinePx = yStart - yEnd;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adapter listening follows window attachment, so a detached view receives no onChanged
        // calls.
        GraphAdapter adapter = dataAdapter;
        if (adapter != null) {
            adapter.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GraphAdapter adapter = dataAdapter;
        if (adapter != null) {
            adapter.removeListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        dataRequestPending.set(false);

        // Order matters here. The ports are computed with the extra height from the previous pass,
        // and then the ruler and that height are updated from the new last port.
        computeDrawPorts();
        updateAdditionalHeight();

        if (drawPorts.size() != renderers.size() + 1) {
            return; // there must be one draw port per renderer plus the base draw port
        }

        // Renderer i draws in drawPorts[i], which is the port before its own expandBounds. The
        // last port is used only by the ruler and getCurrentDrawPort.
        int index = 0;
        for (Renderer renderer : renderers) {
            renderer.draw(this, canvas, graphRuler, viewPort, drawPorts.get(index), graphData);
            index++;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // setViewPort ignores a size equal to the current one, so the draw ports are not rebuilt
        // for nothing.
        setViewPort(new Rect(0, 0, w, h));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // keep the parent from intercepting the gesture unless it is allowed to handle touch events
        getParent().requestDisallowInterceptTouchEvent(!allowParentToHandleTouchEvents);

        // Handlers are tried in the order given to setTouchListeners. The first one that returns
        // true stops the rest.
        if (touchEventsEnabled) {
            // iterate through touch listeners until one of them consumes it.
            for (TouchHandler touchListener : touchListeners) {
                if (touchListener.onTouch(this, event)) {
                    break;
                }
            }
        }

        // Always true, so the view keeps receiving the rest of the gesture even when touch is
        // disabled or no handler consumed the event.
        return true;
    }

    /**
     * Pans the data range, can be used to pan to some place in the X axis.
     *
     * @param panPx offset added to both ends of the data range. Positive values move the range towards higher values.
     * @return the requested data range
     */
    public DataRange panDataRange(long panPx) {
        DataRange dataRangeBeforePan = getDataRange();
        DataRange newDataRange = new DataRange(dataRangeBeforePan.getBegin() + panPx, dataRangeBeforePan.getEnd() + panPx);
        setDataRange(newDataRange);

        if (dataRange.getEnd() == getMaxHorizontalRangeLimit() || dataRange.getBegin() == getMinHorizontalRangeLimit()) {
            // If we've hit the edge, reset the panning offset.
            panStartOffset = 0;
        } else {
            // Otherwise, remember the midpoint of the range before the pan.
            panStartOffset = dataRangeBeforePan.getMidpoint();
        }

        // This returns the range as requested, before any clamping. setDataRange may have stored a
        // shifted range or kept the old one, so use getDataRange to see what is shown.
        return newDataRange;
    }

    public void centerDataRangeAt(long centerPoint) {
        // An odd length loses one unit: length 101 centered at 500 gives 450..550. Before any
        // range is set the length is 0, which setDataRange rejects, so the call does nothing.
        long dataRangeDuration = this.dataRange.getLength();
        long startCenter = dataRangeDuration / 2;
        setDataRange(new DataRange(centerPoint - startCenter, centerPoint + startCenter));
    }

    void notifyDataRangeListeners(DataRange dataRange) {
        for (DataRangeListener dataRangeListener : dataRangeListeners) {
            dataRangeListener.onDataRangeChanged(this, dataRange);
        }
    }

    public void setAllowParentToHandleTouchEvents(boolean allowParentToHandleTouchEvents) {
        this.allowParentToHandleTouchEvents = allowParentToHandleTouchEvents;
    }

    /**
     * Sets the horizontal data range (i.e. the limits for the x-axis)
     *
     * @param dataRange The range of data that exists along the x-axis.
     */
    public void setDataRange(@NonNull DataRange dataRange) {
        Objects.requireNonNull(dataRange);

        //validate new range
        //ignore it if it matches the existing dataRange, is empty or its length is out of bounds
        if (dataRange.equals(this.dataRange) || dataRange.getLength() <= 0 || (dataRange.getLength() < minHorizontalDataRangeDuration || dataRange.getLength() > maxHorizontalDataRangeDuration)) {
            return;
        }

        // reposition to fit window?
        if (dataRange.getBegin() < minHorizontalRangeLimit) {
            // The range is shifted, not trimmed. Its length is kept, and the moved range goes
            // through every check again in the recursive call.
            long begin = minHorizontalRangeLimit;
            long end = begin + dataRange.getLength();
            if (end > maxHorizontalRangeLimit) {
                return; // the range is longer than the space between the limits
            }
            setDataRange(new DataRange(begin, end));
            return;
        }

        // reposition to fit window?
        if (dataRange.getEnd() > maxHorizontalRangeLimit) {
            // Same as above for the upper limit, keeping the length.
            long end = maxHorizontalRangeLimit;
            long begin = end - dataRange.getLength();
            if (begin < minHorizontalRangeLimit) {
                return; // the range is longer than the space between the limits
            }
            setDataRange(new DataRange(begin, end));
            return;
        }

        this.dataRange = dataRange;

        // Posted so that the ruler and the extra height are recomputed on a later UI loop pass,
        // using the new range.
        post(this::updateAdditionalHeight);

        // if current selection is outside dataRange, unselect it.
        if (currentSelection != null && !this.dataRange.contains(currentSelection.getHorizontalPosition())) {
            // Deferred, so a zoom or pan made from inside a TouchHandler does not clear the
            // selection while that handler runs.
            clearSelectionLater();
        }

        // Data is requested before listeners hear of the change. Listeners get a new DataRange
        // object, not the stored one.
        requestData();
        notifyDataRangeListeners(new DataRange(this.dataRange));
    }

    /**
     * Causes the data fetch for the GraphAdapter to extend the requested range by this duration on
     * both the low and the high end.  This makes us lazy-load the
     * data to extend a bit beyond what we're looking at.
     *
     * @param extendMillis two times this value is added to the length of the requested data range length
     */
    public void setExtendedRequestRangeDurationMillis(long extendMillis) {
        extendedRequestRangeDurationMillis = extendMillis;
    }

    /**
     * Sets the source for getting data to be displayed in the GraphView.
     * This can also be set to null, which will essentially take the view offline.
     *
     * @param graphAdapter the adapter providing the graph data, or null
     */
    public void setGraphAdapter(@Nullable GraphAdapter graphAdapter) {
        // With a null adapter the old listener is removed but graphData is kept, so onDraw keeps
        // drawing the last data. requestData then does nothing.
        if (graphAdapter == null) {
            if (this.dataAdapter != null) {
                this.dataAdapter.removeListener(this);
            }
            this.dataAdapter = null;
        } else {
            // in case our adapter listener is somehow still around, get rid of it.  if it's not around it won't be a problem.
            if (this.dataAdapter != null) {
                this.dataAdapter.removeListener(this);
            }
            this.dataAdapter = graphAdapter;
            this.dataAdapter.addListener(this);

            // The adapter's compiled data is used only when nothing is loaded yet. Otherwise the
            // existing data stays until the fetch below returns.
            if (graphData.isEmpty()) {
                //use the data the adapter has already compiled
                setGraphData(this.dataAdapter.getCompiledData());
                invalidate();
            }
        }

        markDrawPortsDirty();
        requestData();
    }

    public void setGraphRuler(@NonNull GraphRuler graphRuler) {
        this.graphRuler = graphRuler;
        markDrawPortsDirty();
    }

    /**
     * None of the four limit and duration setters re-checks the current data range. New bounds
     * apply from the next setDataRange call.
     */
    public void setMaxHorizontalDataRangeDuration(long maxHorizontalDataRangeDuration) {
        this.maxHorizontalDataRangeDuration = maxHorizontalDataRangeDuration;
    }

    public void setMaxHorizontalRangeLimit(long maxHorizontalRangeLimit) {
        this.maxHorizontalRangeLimit = maxHorizontalRangeLimit;
    }

    public void setMinHorizontalDataRangeDuration(long minHorizontalDataRangeDuration) {
        this.minHorizontalDataRangeDuration = minHorizontalDataRangeDuration;
    }

    public void setMinHorizontalRangeLimit(long minHorizontalRangeLimit) {
        this.minHorizontalRangeLimit = minHorizontalRangeLimit;
    }

    public void setRenderers(List<Renderer> renderersList) {
        // Copied into an insertion-ordered set. List order becomes draw order and duplicates are
        // dropped. The draw port count is always the set size plus one.
        renderers = Collections.unmodifiableSet(new LinkedHashSet<>(renderersList));
        markDrawPortsDirty();
    }

    public void setRowHeightMgdl(float rowHeightMgdl) {
        this.rowHeightMgdl = rowHeightMgdl;
        markDrawPortsDirty();
    }

    public void setTouchListeners(List<TouchHandler> touchListeners) {
        // Copied, so later changes to the caller's list have no effect. Order is kept and
        // duplicates are dropped.
        this.touchListeners.clear();
        this.touchListeners.addAll(touchListeners);
    }

    public void setVerticalRange(@NonNull DataRangeF verticalRange) {
        if (verticalRange.equals(this.verticalRange)) {
            return;
        }

        this.verticalRange = verticalRange;
        markDrawPortsDirty();
    }

    /**
     * Sets the size of the {@link GraphView}.
     */
    void setViewPort(@NonNull Rect viewPort) {
        if (viewPort.equals(this.viewPort)) {
            return;
        }

        this.viewPort = viewPort;
        markDrawPortsDirty();
    }

    public void notifyTouchListenersReleased() {
        for (TouchHandler touchListener : touchListeners) {
            touchListener.reset();
        }
    }

    void computeDrawPorts() {
        if (!drawPortsDirty.get()) {
            return;
        }

        // The base port is the view port minus the extra height below the bottom line. For
        // example, a 600 px tall view with 40 px extra gives a base bottom of 560. Each renderer's
        // expandBounds then derives the next port from the previous one.
        Rect currentPort = new Rect(viewPort);
        int numDrawPorts = renderers.size();
        drawPorts.clear();
        drawPorts.ensureCapacity(numDrawPorts + 1); // add one because the viewPort is the "base" draw port

        currentPort.bottom -= totalAdditionalHeightBelowBottomHorizontalLinePx;
        drawPorts.add(currentPort);

        for (Renderer renderer : renderers) {
            currentPort = renderer.expandBounds(currentPort);
            drawPorts.add(currentPort);
        }

        // Cleared only after every port has been added. Later draws reuse this list until
        // something marks it dirty again.
        drawPortsDirty.set(false);
    }

    public void requestData() {
        // Without an adapter or window attachment the request is dropped, not queued. Attaching
        // later does not request data by itself.
        if (dataAdapter != null && isAttachedToWindow()) {
            dataRequestPending.set(true);
            fetchData();
        }
    }

    /**
     * Kicks off a request for data.
     *
     * @see GraphView#setExtendedRequestRangeDurationMillis(long)
     */
    void fetchData() {
        // skip the request while the data range is still the initial one.
        if (!dataRequestPending.get() || dataAdapter == null || dataRange.equals(initialDataRange)) {
            return;
        }

        // Both ends are widened. For example, range 1000..2000 with an extension of 500 requests
        // 500..2500 from the adapter.
        final long begin = dataRange.getBegin() - extendedRequestRangeDurationMillis;
        final long end = dataRange.getEnd() + extendedRequestRangeDurationMillis;
        final DataRange range = new DataRange(begin, end);

        dataAdapter.requestData(range, data -> onGraphDataLoaded(data));
    }

    public void removeRedrawListener(@NonNull RedrawListener listener) {
        redrawListeners.remove(listener);
    }

    public void removeViewListener(@NonNull ViewListener viewListener) {
        viewListeners.remove(viewListener);
    }

    /**
     * Called after each accepted range change, and not for rejected ranges.
     */
    public interface DataRangeListener {
        void onDataRangeChanged(GraphView graphView, DataRange newDataRange);
    }

    /**
     * Notified when the selection changes or is cleared.
     */
    public interface ViewListener {
        /**
         * Called instead of onSelectionChanged when the selection is cleared.
         */
        void onViewUpdated(GraphView graphView);

        void onSelectionChanged(GraphView graphView, @NonNull DataPoint newSelection);
    }

    public interface RedrawListener {
        void onRedraw();
    }
}
