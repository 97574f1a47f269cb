/*
 * Screen that confirms a pump was paired. It shows a message with the pump's serial number and
 * forwards Next taps to the presenter, which moves the flow on.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.widget.TextViewEx;

import fota.di2.ActivityComponent;

public class PumpPairedActivity extends LansaLiaActivityBase<PumpPairedPresenter> implements PumpPairedPresenter.View {

    private TextViewEx messageTextView;

    @Override
    protected void configureViewElements(final Bundle savedInstanceState) {
        // The layout has to be set first, because the two lookups below call findViewById on it.
        setContentView(R.layout.activity_pump_paired);
        configureMessageTextView();
        configureNextButton();
    }

    private void configureMessageTextView() {
        messageTextView = findViewById(R.id.pump_paired_screen_text);
    }

    private void configureNextButton() {
        findViewById(R.id.pump_paired_screen_next_button).setOnClickListener(v -> presenter.onNextClicked());
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(final ActivityComponent component) {
        // Injection is handled by the activity component, which supplies the presenter.
        component.injectPumpPairedActivity(this);
    }

    @Override
    public void setPumpSerialNumber(final String serialNumber) {
        // The guard skips the update if the text view has not been looked up yet. A serial number
        // delivered at that point is not shown.
        if (messageTextView != null) {
            // An empty serial number is formatted the same way, which leaves a blank in the
            // message.
            messageTextView.setText(getString(R.string.BC_MESSAGE_PUMP_PAIRED_SUCCESSFULLY, serialNumber));
        }
    }
}
