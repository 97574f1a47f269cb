/*
 * Child injector created by ActivityComponent.createPumpGraphComponent, whose one method injects a
 * PumpGraphFragment.
 */
package fota.di2;

import com.pririrex.minimed.ui.home.graph.PumpGraphFragment;

public interface PumpGraphSubcomponent {

    void injectPumpGraphFragment(PumpGraphFragment pumpGraphFragment);

}
