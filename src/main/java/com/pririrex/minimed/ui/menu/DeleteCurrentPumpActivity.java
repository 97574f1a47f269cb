/*
 * Screen with a next button that forwards to PairNewPumpPrepPresenter.onNextClicked and a settings
 * button that forwards to openBluetoothSettings. It also reports to the base class that
 * instructions for use are available.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import fota.di2.ActivityComponent;

public class DeleteCurrentPumpActivity extends PresentableActivity<PairNewPumpPrepPresenter> implements PairNewPumpPrepPresenter.PairNewPumpPrepView {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delete_current_pump);
        findViewById(R.id.delete_current_pump_screen_next_button).setOnClickListener((view) -> presenter.onNextClicked());
        findViewById(R.id.delete_current_pump_screen_go_to_settings_button).setOnClickListener(view -> presenter.openBluetoothSettings());
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectDeleteCurrentPumpActivity(this);
    }
}
