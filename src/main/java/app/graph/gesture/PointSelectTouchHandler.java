package app.graph.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;

import app.chart2.DataPoint;
import app.util.MathUtils;
import com.pririrex.graph.GraphView;

/**
 * This handler is useful for selecting data points with a pan event.
 */
public class PointSelectTouchHandler extends TouchHandlerBase {
    private final SelectionTracker tracker;
    private boolean pressed;
    /**
     * Stays true from the first hit until ACTION_UP or ACTION_CANCEL, so the rest of the gesture is reported as
     * handled even when no new point is found.
     */
    private boolean selected;

    public PointSelectTouchHandler(GraphView graphView, SelectionTracker tracker) {
        super(graphView);
        this.tracker = tracker;
    }

    @Override
    public boolean onTouch(GraphView view, MotionEvent event) {
        PointF point = MathUtils.toPoint(event);
        int type = event.getAction();
        int size = event.getPointerCount();

        if (type == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (MotionEvent.ACTION_UP == type || MotionEvent.ACTION_CANCEL == type) {
            pressed = false;
            selected = false;
        }

        // Only interested in a single finger move in our draw port.
        if (pressed && type == MotionEvent.ACTION_MOVE && size == 1 && view.getCurrentDrawPort().contains((int) event.getX(), (int) event.getY())) {
            // noEvents as fallback never finds anything, so a miss returns null and leaves the
            // view's selection as it is.
            DataPoint candidate = tracker.select(point,
                    EventFilters.allEvents,
                    EventFilters.noEvents, event.getEventTime(), false);

            if (null != candidate) {
                view.setCurrentSelection(candidate);
                selected = true;
                return true;
            }
        }

        // This allows us to "capture" a single detected event.
        return selected;
    }
}
