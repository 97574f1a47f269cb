/*
 * Success screen after a pump is paired. It keeps the message view so PairPumpSuccessPresenter can
 * fill it with the pump serial number, and it sends Next clicks to the presenter. Back leaves for
 * the Android home screen instead of returning to the previous screen.
 */
package com.pririrex.minimed.ui.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.TextViewEx;

import fota.di2.ActivityComponent;

public class NewPumpPairedActivity extends PresentableActivity<PairPumpSuccessPresenter> implements PairPumpSuccessPresenter.PairPumpSuccessView {
    private TextViewEx messageTextView;

    private void configureMessageTextView() {
        messageTextView = findViewById(R.id.pump_paired_screen_text);
    }

    private void configureNextButton() {
        findViewById(R.id.pump_paired_screen_next_button).setOnClickListener(view -> presenter.onNextClicked());
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The layout must be in place before the two configure helpers look up their views.
        setContentView(R.layout.activity_new_pump_paired);
        configureMessageTextView();
        configureNextButton();
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectNewPumpPairedActivity(this);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        navigateToAndroidHomeScreen();
    }

    @Override
    public void setPumpSerialNumber(String pumpSerialNumber) {
        // The serial number fills the format argument of the success message. messageTextView must
        // already be set by configureViewElements.
        messageTextView.setText(getString(R.string.BC_MESSAGE_PUMP_PAIRED_SUCCESSFULLY, pumpSerialNumber));
    }
}
