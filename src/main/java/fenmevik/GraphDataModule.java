package fenmevik;

import android.content.res.Resources;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import app.graph.gesture.DoubleTapHandler;
import app.graph.gesture.EdgeZoomHandler;
import app.graph.gesture.FlingScrollHandler;
import app.graph.gesture.PinchZoomHandler;
import app.graph.gesture.PointSelectTouchHandler;
import app.graph.gesture.PumpTimeTapHandler;
import app.graph.gesture.RulerPointSelector;
import app.graph.gesture.SingleTapAnimHandler;
import app.graph.gesture.TouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The graph's gestures: the point selector over the view's ruler and the touch handlers that
 * zoom, scroll and select. The touch radius of the spec is the selection threshold.
 */
public class GraphDataModule {

    RulerPointSelector provideChartDataSet(PumpGraphSpec graphState, GraphView view, Resources resources) {
        float density = resources.getDisplayMetrics().density;
        return new RulerPointSelector(density, graphState.touchRadiusDp, view.getGraphRuler());
    }

    /**
     * Handlers see a touch in list order: selection and taps on events first, then zoom and
     * scroll.
     */
    List<TouchHandler> provideSeriesList(GraphView view, RulerPointSelector selector, PumpGraphSpec graphState,
                                         Resources resources) {
        float density = resources.getDisplayMetrics().density;
        List<TouchHandler> handlers = new ArrayList<>();
        handlers.add(new PointSelectTouchHandler(view, selector));
        handlers.add(new PumpTimeTapHandler(view, density, graphState.touchRadiusDp));
        handlers.add(new SingleTapAnimHandler(view, density, graphState.touchRadiusDp));
        handlers.add(new EdgeZoomHandler(view));
        handlers.add(new DoubleTapHandler(view));
        handlers.add(new PinchZoomHandler(view));
        handlers.add(new FlingScrollHandler(view));
        return handlers;
    }
}
