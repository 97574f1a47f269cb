/*
 * Menu variant of the No Bluetooth screen. It keeps the base class setup, tints the
 * instructions-for-use button with the link text colour, and registers itself for injection.
 */
package com.pririrex.minimed.ui.menu;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.lansalia.NoBluetoothActivityBase;

import fota.di2.ActivityComponent;

/**
 * Activity displaying No Bluetooth screen.
 */
public class NoBluetoothMenuActivity extends NoBluetoothActivityBase {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The base setup must run first so ifu_button exists. SRC_IN keeps the icon's shape but
        // paints it fully in the link colour.
        super.configureViewElements(savedInstanceState);
        ImageView ifuButtons = findViewById(R.id.ifu_button);
        ifuButtons.setColorFilter(ContextCompat.getColor(this, R.color.link_text_color), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectNoBluetoothMenuActivity(this);
    }
}
