/*
 * Confirmed single taps inside the draw port run a range-limited selection through the tracker,
 * using mainEvents with a noEvents fallback that finds nothing. The result, null included, goes to
 * onSelected and becomes the graph's current selection. A non-null result is recorded as a
 * candidate so the tracker can skip it on the next tap near the same spot. reset clears those
 * candidates.
 */
package app.graph.gesture;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.chart2.DataPoint;
import app.util.MathUtils;
import com.pririrex.graph.GraphView;

public class TapSelectHandler extends TouchHandlerBase {
    final GestureDetector detector;
    private final SelectionTracker selector;

    public TapSelectHandler(GraphView graphView, SelectionTracker selector) {
        super(graphView);
        this.selector = selector;
        TapListener listener = new TapListener(graphView, selector, this::onSelected);
        this.detector = new GestureDetector(graphView.getContext(), listener);
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void reset() {
        selector.clear();
    }

    void onSelected(DataPoint selection) {
        graphView.setCurrentSelection(selection);
    }

    static class TapListener extends GestureDetector.SimpleOnGestureListener {
        private final SelectionTracker selector;
        private final SelectionCallback selectionCallback;
        private final GraphView graphView;

        TapListener(GraphView graphView, SelectionTracker selector, SelectionCallback callback) {
            this.graphView = graphView;
            this.selector = selector;
            this.selectionCallback = callback;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            PointF touch = MathUtils.toPoint(e);

            if (!graphView.getCurrentDrawPort().contains((int) touch.x, (int) touch.y)) {
                return false;
            }

            DataPoint selection = selector.select(touch,
                    EventFilters.mainEvents,
                    EventFilters.noEvents,
                    e.getEventTime(), true);

            // Runs before addCandidate, and also with null, which then becomes the graph's current
            // selection.
            selectionCallback.accept(selection);

            if (selection != null) {
                selector.addCandidate(selection);
            }

            // Consumes every tap inside the port, even when nothing was selected.
            return true;
        }

        interface SelectionCallback {
            void accept(DataPoint selection);
        }
    }
}
