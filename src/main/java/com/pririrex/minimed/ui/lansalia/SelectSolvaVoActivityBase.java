/*
 * Shows the pump-type chooser layout and wires each of its three tappable views to the matching
 * presenter method. The presenter type stays generic so that a subclass can choose the concrete
 * one.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;

public abstract class SelectSolvaVoActivityBase<P extends SelectSolvaVoPresenterBase>
        extends LansaLiaActivityBase<P>
        implements SelectSolvaVoPresenterBase.View {

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void configureViewElements(Bundle extras) {
        // setContentView must run before the findViewById calls below. Without it they would
        // return null, and setOnClickListener would throw a NullPointerException.
        setContentView(R.layout.activity_select_pump_type);

        findViewById(R.id.select_pump_type_screen_pre_ahcl_pump_wrapper).setOnClickListener(view -> presenter.onPreAhclPumpClicked());
        findViewById(R.id.select_pump_type_screen_ahcl_pump_wrapper).setOnClickListener(view -> presenter.onAhclPumpClicked());
        findViewById(R.id.select_pump_type_screen_not_one_of_shown_pump_button).setOnClickListener(view -> presenter.onNotOneOfShownPumpClicked());
    }
}
