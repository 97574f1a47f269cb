package support;

import com.pririrex.graph.GraphView;

import disposable.Task;

/**
 * The task that collects the graph's metadata for the graph view it is made for.
 */
public class GraphMetaSubscription implements Task {

    private final GraphView graphView;

    public GraphMetaSubscription(GraphView graphView) {
        this.graphView = graphView;
    }
}
