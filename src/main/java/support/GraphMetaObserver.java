package support;

import com.pririrex.graph.GraphView;

import disposable.CompositeDisposable;

/**
 * Listens to the graph metadata collected for the graph view it is made for.
 */
public class GraphMetaObserver implements CompositeDisposable.Listener {

    private final GraphView graphView;

    public GraphMetaObserver(GraphView graphView) {
        this.graphView = graphView;
    }
}
