/*
 * Menu variant of the pump pairing screen, driven by PairPumpFlowPresenter through
 * PairPumpActivityBase. It reuses the base layout and setup, tints the instructions-for-use button
 * with the link colour, and reports a non-light theme to the base class.
 */
package com.pririrex.minimed.ui.menu;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.lansalia.PairPumpActivityBase;

import fota.di2.ActivityComponent;
import lansalia.presenters.PairPumpFlowPresenter;

/**
 * Activity displaying the screen for pairing a new pump.
 */
public class PairNewPumpActivity extends PairPumpActivityBase<PairPumpFlowPresenter> {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // super runs first so ifu_button is already inflated before it is tinted with SRC_IN,
        // which recolours the whole icon shape.
        super.configureViewElements(savedInstanceState);
        ImageView ifuButtons = findViewById(R.id.ifu_button);
        ifuButtons.setColorFilter(ContextCompat.getColor(this, R.color.link_text_color), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected boolean isLightTheme() {
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectPairNewPumpActivity(this);
    }
}
