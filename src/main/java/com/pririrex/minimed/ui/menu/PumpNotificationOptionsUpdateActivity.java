/*
 * Dark menu screen for updating pump notification options. PumpNotificationOptionsActivityBase
 * holds the shared behaviour; this class supplies the layout, theme flag, injection and switch row
 * background.
 */
package com.pririrex.minimed.ui.menu;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.lansalia.PumpNotificationOptionsActivityBase;

import fota.di2.ActivityComponent;
import lansalia.presenters.PumpNotificationOptionsMenuPresenter;

public class PumpNotificationOptionsUpdateActivity extends PumpNotificationOptionsActivityBase<PumpNotificationOptionsMenuPresenter> {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The layout is set before the base call, so the base setup finds its views in this
        // screen's layout.
        setContentView(R.layout.activity_pump_notification_options_update);
        super.configureViewElements(savedInstanceState);
    }

    @Override
    protected boolean isLightTheme() {
        return false;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectPumpNotificationOptionsUpdateActivity(this);
    }

    @Override
    protected int getSwitchTextViewBackground() {
        // Dark clickable background, matching isLightTheme returning false.
        return R.drawable.background_dark_clickable;
    }
}
