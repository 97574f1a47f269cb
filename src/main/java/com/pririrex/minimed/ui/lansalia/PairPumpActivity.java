/*
 * Concrete pairing screen that binds PairPumpActivityBase to PairPumpPresenter, enables
 * instructions for use, and asks the activity component to inject it.
 */
package com.pririrex.minimed.ui.lansalia;

import fota.di2.ActivityComponent;

public class PairPumpActivity extends PairPumpActivityBase<PairPumpPresenter> {

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectPairPumpActivity(this);
    }
}
