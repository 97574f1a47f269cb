package app.graph.gesture;

import android.view.MotionEvent;

import com.pririrex.graph.GraphView;

/**
 * Common touch handler interface.
 */
public interface TouchHandler {
    /**
     * Standard onTouch event. Return true to indicate that event was handled or requires further processing.
     */
    boolean onTouch(GraphView view, MotionEvent event);

    /**
     * Drops gesture state between uses; TouchHandlerBase does nothing here by default.
     */
    void reset();
}
