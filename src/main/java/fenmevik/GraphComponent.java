/*
 * Declares what a graph component hands out: the glucose unit converter, the pump graph spec, the
 * renderer list and the touch handler list. Its builder must be given a module, view, spec and
 * resources before build.
 */
package fenmevik;

import android.content.res.Resources;

import app.graph.gesture.TouchHandler;
import app.graph.overlay.Renderer;

import com.pririrex.graph.GraphView;
import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import glucose.unit.UnitConverter;

import java.util.List;

/**
 * Graph component dependencies.
 */
public interface GraphComponent {
    UnitConverter getGlucoseUnit();

    PumpGraphSpec getGraphState();

    List<Renderer> getRenderers();

    List<TouchHandler> getSeries();

    interface GraphComponentBuilder {
        GraphComponentBuilder setModule(GraphModule module);

        GraphComponentBuilder setView(GraphView graphView);

        GraphComponentBuilder setGraphState(PumpGraphSpec pumpGraphSpec);

        GraphComponentBuilder setResources(Resources resources);

        GraphComponent build();
    }
}
