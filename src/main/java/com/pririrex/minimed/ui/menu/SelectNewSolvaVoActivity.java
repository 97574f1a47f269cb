/*
 * Menu variant of the SolvaVo selection screen, driven by SelectNewSolvaVoPresenter through
 * SelectSolvaVoActivityBase. This class tints the instructions-for-use button with the link colour
 * and reports a non-light theme.
 */
package com.pririrex.minimed.ui.menu;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.lansalia.SelectSolvaVoActivityBase;

import fota.di2.ActivityComponent;
import lansalia.presenters.SelectNewSolvaVoPresenter;

public class SelectNewSolvaVoActivity  extends SelectSolvaVoActivityBase<SelectNewSolvaVoPresenter> {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The base setup runs first so ifu_button exists. SRC_IN then paints the whole icon shape
        // in the link colour.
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
        activityComponent.injectSelectNewSolvaVoActivity(this);
    }
}
