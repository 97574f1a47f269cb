/*
 * Pairing step that asks the user to check the Bluetooth logo and state. It sets the layout, sends
 * Next clicks to PairNewPumpCompatibilityPresenter, and shows the message with the white Bluetooth
 * icon embedded in the text.
 */
package com.pririrex.minimed.ui.menu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import com.pririrex.minimed.ui.widget.TextViewEx;

import java.util.Objects;

import fota.di2.ActivityComponent;

public class PairNewPumpCompatibilityActivity extends PresentableActivity<PairNewPumpCompatibilityPresenter> {
    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pair_new_pump_compatibility);
        findViewById(R.id.pair_new_pump_compatibility_screen_next_button).setOnClickListener(
                view -> presenter.onNextClicked());
        // requireNonNull fails at once with a NullPointerException if the drawable cannot be
        // loaded, rather than passing null into the span.
        Drawable imageSpan = Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.bluetooth_white_icon));
        CharSequence text = getText(R.string.BC_LABEL_CHECK_BLUETOOTH_LOGO_AND_STATE);
        // The text, the icon and the "%s" placeholder go to the base class helper getTextWithIcon,
        // whose spannable result becomes the message text.
        SpannableString spannableString = getTextWithIcon(imageSpan, text, "%s");
        TextViewEx messageTextView = findViewById(R.id.pair_new_pump_compatibility_screen_text);
        messageTextView.setText(spannableString);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.injectPairNewPumpCompatibilityActivity(this);
    }
}
