package app.graph.gesture;

import com.pririrex.graph.GraphView;

/**
 * Basic touch handler. It exposes a constructor that stores the GraphView to avoid repeating
 * it in the various derived classes.
 */
public abstract class TouchHandlerBase implements TouchHandler {
    protected final GraphView graphView;

    public TouchHandlerBase(GraphView view) {
        graphView = view;
    }

    /**
     * Left empty because most handlers keep no state; handlers that keep selection state override
     * it.
     */
    @Override
    public void reset() {

    }
}
