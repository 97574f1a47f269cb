/*
 * Pump notification options screen backed by PumpNotificationOptionsPresenter: it supplies the
 * layout, the light clickable switch background and the Next button, and leaves the switches and
 * their texts to PumpNotificationOptionsActivityBase.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class PumpNotificationOptionsActivity extends PumpNotificationOptionsActivityBase<PumpNotificationOptionsPresenter> {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The layout must be set before super.configureViewElements, which looks up the switches
        // and texts by id and would find no views without it.
        setContentView(R.layout.activity_pump_notification_options);
        super.configureViewElements(savedInstanceState);

        View nextButton = findViewById(R.id.pump_notification_options_next_button);
        nextButton.setOnClickListener(v -> presenter.onNextClicked());
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectPumpNotificationOptionsActivity(this);
    }

    @Override
    protected int getSwitchTextViewBackground() {
        return R.drawable.background_light_clickable;
    }
}
