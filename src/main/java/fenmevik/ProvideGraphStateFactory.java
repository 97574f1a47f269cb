/*
 * Holds only a static helper that returns the module's current spec; it throws
 * NullPointerException until createRenderers has set that spec.
 */
package fenmevik;

import com.pririrex.minimed.ui.home.graph.PumpGraphSpec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideGraphStateFactory implements Factory<PumpGraphSpec> {
    public static PumpGraphSpec proxyProvideGraphState(GraphModule graphModule) {
        return Preconditions.checkNotNullFromProvides(graphModule.getGraphState());
    }
}
