/*
 * Screen that shows the usage layout and passes a tap on its OK button to the presenter. The
 * presenter is injected through the activity component, and the screen reports that it has
 * instructions for use.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;
import android.view.View;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class UsingMiniMedConnectActivity extends LansaLiaActivityBase<UsingMiniMedConnectPresenter> implements UsingMiniMedConnectPresenter.View {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // Hands this activity to the component so that the presenter field is set before
        // configureViewElements uses it.
        component.injectUsingMiniMedConnectActivity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_using_minimed_connect);

        View okButton = findViewById(R.id.using_minimed_connect_screen_ok_button);
        // The lambda reads presenter when the tap happens, not when the listener is attached.
        okButton.setOnClickListener(v -> presenter.onOkClicked());
    }

    @Override
    protected boolean hasInstructionsForUse() {
        // A fixed true, so this screen always reports instructions for use.
        return true;
    }
}
