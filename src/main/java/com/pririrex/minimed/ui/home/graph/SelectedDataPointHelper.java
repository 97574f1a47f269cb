/*
 * Keeps one selected graph data point in step with a GraphView: it pushes the selection to the
 * view, clears it after a timeout, and drops it when a view update or a redraw shows it is gone.
 * The view is held weakly and gets two listeners, one for selection and view-update callbacks and
 * one for redraws. Every change to the selection goes through setSelectedDataPoint and
 * refreshGraph, which also restart or cancel the timer. After dispose, attaching a view or setting
 * a point throws IllegalStateException.
 */
package com.pririrex.minimed.ui.home.graph;

import android.annotation.SuppressLint;

import app.chart2.DataPoint;
import app.chart2.EventGroup;

import com.pririrex.graph.GraphView;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.RxTransformers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles removing the selection from graph on timeout and adding the selected point when {@link GraphView}
 * is attached.
 */
public class SelectedDataPointHelper {

    private static final Logger LOG = LoggerFactory.getLogger("SelectedDataPointHelper");

    private final GraphView.ViewListener graphInteractionListener = new GraphInteractionListener();
    private final GraphDataListener graphDataListener = new GraphDataListener();

    /**
     * Flips once in dispose; attachGraphView and setSelectedDataPoint check it.
     */
    private final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Weak reference to the attached graph view.
     */
    protected WeakReference<GraphView> graphView = new WeakReference<>(null);

    private SelectedDataPointListener listener;

    /**
     * null means nothing is selected, and refreshGraph then clears the view's selection.
     */
    private DataPoint selectedDataPoint;
    /**
     * Pending timeout; replaced on each reset, and disposed but not nulled on cancel.
     */
    private Disposable timeoutSubscription;
    private long timeoutMillis;

    /**
     * Constructs helper which will remove the selected point after 7 seconds.
     */
    public SelectedDataPointHelper() {
        this(7000L);
    }

    /**
     * Delay in milliseconds before a selection is cleared; each new selection restarts it.
     */
    public SelectedDataPointHelper(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setListener(SelectedDataPointListener listener) {
        this.listener = listener;
    }

    /**
     * Attaches this helper to the specified {@code graphView}.
     * Does nothing if already attached to the specified {@code graphView}.
     * If previously attached to a different graph view unregisters the previous listener.
     *
     * @param graphView Some graph view
     */
    public void attachGraphView(GraphView graphView) {
        checkNotDisposed();
        GraphView oldView = this.graphView.get();
        // The same view, or null while nothing is attached, returns here, so listeners are never
        // added twice to one view.
        if (Objects.equals(oldView, graphView)) {
            return;
        }

        if (oldView != null) {
            unregisterListeners();
        }

        // A null argument detaches: old listeners are already removed and the reference becomes
        // empty.
        if (graphView != null) {
            graphView.addViewListener(graphInteractionListener);
            graphView.addRedrawListener(graphDataListener);
        }

        this.graphView = new WeakReference<>(graphView);
        // Pushes any current selection to the new view and restarts the timer.
        refreshGraph();
    }

    /**
     * Sets the selected point.
     * Does nothing if specified {@code selectedDataPoint} is already set.
     *
     * @param selectedDataPoint Selected point
     */
    public void setSelectedDataPoint(DataPoint selectedDataPoint) {
        checkNotDisposed();
        // An equal point is ignored, so re-selecting the same point does not extend the timeout.
        if (!Objects.equals(this.selectedDataPoint, selectedDataPoint)) {
            this.selectedDataPoint = selectedDataPoint;
            refreshGraph();
        }
    }

    public DataPoint getSelectedDataPoint() {
        return selectedDataPoint;
    }

    public void dispose() {
        // compareAndSet makes cleanup run once, even on repeated or concurrent calls. Listeners
        // are removed before graphView.clear() because unregisterListeners needs the reference to
        // find the view.
        if (disposed.compareAndSet(false, true)) {
            cancelTimeout();
            unregisterListeners();
            graphView.clear();
            listener = null;
            selectedDataPoint = null;
        }
    }

    private void checkNotDisposed() {
        if (disposed.get()) {
            throw new IllegalStateException(String.format(Locale.getDefault(), "%s is disposed", this));
        }
    }

    private void unregisterListeners() {
        ifPresent(graphView.get(), this::removeListeners);
    }

    private void removeListeners(GraphView graphView) {
        graphView.removeViewListener(graphInteractionListener);
        graphView.removeRedrawListener(graphDataListener);
    }

    /**
     * With a non-null point, the timer restarts even when no view is attached, so the point still
     * expires after timeoutMillis.
     */
    private void refreshGraph() {
        GraphView graphView = this.graphView.get();
        if (selectedDataPoint == null) {
            ifPresent(graphView, GraphView::clearSelectionLater);
            cancelTimeout();
        } else {
            ifPresent(graphView, this::applySelectedDataPoint);
            // A running timeout has to ALWAYS be reset when the selection changes
            resetTimeout();
        }
    }

    private void applySelectedDataPoint(GraphView graphView) {
        graphView.setCurrentSelection(selectedDataPoint);
    }

    private void resetTimeout() {
        cancelTimeout();
        scheduleTimeout();
    }

    private void cancelTimeout() {
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
        }
    }

    /**
     * The timer emits once after timeoutMillis (7000 ms by default), and onTimeout then clears the
     * selection through setSelectedDataPoint(null).
     */
    private void scheduleTimeout() {
        timeoutSubscription = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.observableTransformer())
                .subscribe(this::onTimeout,
                        SelectedDataPointHelper::logTimeoutError);
    }

    private void onTimeout(Long x) throws Exception {
        clearSelectedDataPoint();
    }

    private static void logTimeoutError(Throwable throwable) throws Exception {
        LOG.warn("Error while selected DataPoint timeout", throwable);
    }

    /**
     * Protected so subclasses can change clearing; the timeout and redraw paths call it without
     * notifying the listener.
     */
    protected void clearSelectedDataPoint() {
        setSelectedDataPoint(null);
    }

    /** Listener for selected graph data point changes. */
    public interface SelectedDataPointListener {
        void onSelected(DataPoint selectedDataPoint);

        void onCleared();
    }

    protected interface ValueConsumer<T> {
        void accept(T value);
    }
    /**
     * Null guard used for the weakly held view, the listener and the selection.
     */
    protected static <T> void ifPresent(T value, ValueConsumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    class GraphInteractionListener implements GraphView.ViewListener {

        @Override
        public void onViewUpdated(GraphView graphView) {
            // Any view update clears the selection and reports onCleared, even when nothing was
            // selected.
            clearSelectedDataPoint();
            ifPresent(listener, SelectedDataPointListener::onCleared);
        }

        @Override
        public void onSelectionChanged(GraphView graphView, DataPoint selectedDataPoint) {
            // Ignore re-selection of the already selected point
            if (!selectedDataPoint.equals(SelectedDataPointHelper.this.selectedDataPoint)) {
                // setSelectedDataPoint restarts the timeout before the listener hears of the new
                // point.
                setSelectedDataPoint(selectedDataPoint);
                ifPresent(listener, dataPointSelectedListener -> notifyListener(selectedDataPoint, dataPointSelectedListener));
            }
        }

        private static void notifyListener(DataPoint selectedDataPoint, SelectedDataPointListener dataPointSelectedListener) {
            dataPointSelectedListener.onSelected(selectedDataPoint);
        }
    }

    class GraphDataListener implements GraphView.RedrawListener {

        @Override
        public void onRedraw() {
            // On each redraw, if a view and a selection exist, checks whether the selected point
            // is still in the graph data.
            ifPresent(graphView.get(), this::checkSelection);
        }

        private void checkSelection(GraphView graphView) {
            ifPresent(selectedDataPoint, dataPoint -> updateSelection(graphView, dataPoint));
        }

        private void updateSelection(GraphView graphView, DataPoint selectedDataPoint) {
            subscribeSelectionCondition(graphView, selectedDataPoint);
        }

        @SuppressLint("CheckResult")
        private void subscribeSelectionCondition(GraphView graphView, DataPoint selectedDataPoint) {
            // defer reads getGraphData only when the chain is subscribed. The Disposable is not
            // kept; the chain ends after all() emits its single result.
            Observable.<Boolean>defer(() -> buildSelectionCondition(graphView, selectedDataPoint))
                    .compose(RxTransformers.observableTransformer())
                    .subscribe(this::onSelectionConditionMet,
                            GraphDataListener::logConditionError);
        }

        /** Emits when the selected point is no longer among the graph data points. */
        private static ObservableSource<Boolean> buildSelectionCondition(GraphView graphView, DataPoint selectedDataPoint) throws Exception {
            // all() emits true when no point in any event group equals the selection, for example
            // when new data no longer contains it, and also for empty graph data. False is
            // filtered out, so a point that is found stays selected.
            return Observable.fromIterable(graphView.getGraphData())
                    .<DataPoint>flatMap(GraphDataListener::toDataPoints)
                    .all(dataPoint -> isDifferentPoint(selectedDataPoint, dataPoint))
                    .toObservable()
                    .filter(GraphDataListener::isTrue);
        }

        private static void logConditionError(Throwable throwable) throws Exception {
            LOG.warn("Error while computing selecting point condition", throwable);
        }

        private void onSelectionConditionMet(Boolean x) throws Exception {
            clearSelectedDataPoint();
        }

        private static boolean isTrue(Boolean x) throws Exception {
            return x;
        }

        private static boolean isDifferentPoint(DataPoint selectedDataPoint, DataPoint dataPoint) throws Exception {
            return !selectedDataPoint.equals(dataPoint);
        }

        private static ObservableSource<DataPoint> toDataPoints(EventGroup eventGroup) throws Exception {
            return Observable.fromIterable(eventGroup.points);
        }
    }
}
