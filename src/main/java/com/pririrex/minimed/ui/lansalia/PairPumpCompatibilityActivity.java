/*
 * Compatibility screen that inflates a fixed layout, forwards its two symbol buttons to the
 * presenter's handlers, and sets the message text with a Bluetooth icon built by getTextWithIcon.
 */
package com.pririrex.minimed.ui.lansalia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.widget.TextViewEx;

import java.util.Objects;

import fota.di2.ActivityComponent;

public class PairPumpCompatibilityActivity
        extends LansaLiaActivityBase<PairPumpCompatibilityPresenter> implements PairPumpCompatibilityPresenter.View {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pair_pump_compatibility);

        // Both clicks only call the presenter; every navigation decision stays there.
        findViewById(R.id.pair_pump_compatibility_screen_has_symbol_button)
                .setOnClickListener(v -> presenter.onHasSymbolClicked());

        findViewById(R.id.pair_pump_compatibility_screen_no_symbol_button)
                .setOnClickListener(v -> presenter.onNoSymbolClicked());

        // requireNonNull turns a missing drawable into an immediate exception here instead of
        // passing null on to getTextWithIcon.
        Drawable drawable = Objects.requireNonNull(
                androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bluetooth_black_icon));
        SpannableString iconFormattedMessage = getTextWithIcon(drawable, getText(R.string.BC_MESSAGE_MAKE_SURE_PUMP_IS_COMPATIBLE), "%s");
        TextViewEx textView = findViewById(R.id.pair_pump_compatibility_screen_text);
        textView.setText(iconFormattedMessage);
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // Asks the activity component to inject this screen, through a method specific to this
        // activity type.
        component.injectPairPumpCompatibilityActivity(this);
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }
}
