/*
 * Shared activity logic for the pump notification options screens. It binds two switches and two
 * description texts from the layout, forwards each switch change to the presenter, and renders the
 * state the presenter pushes back through the View interface. Subclasses must set a layout
 * containing these ids before calling configureViewElements, and choose the switch background
 * through getSwitchTextViewBackground. When pump notifications are off, the repeat switch and its
 * description are removed from the layout, so the repeat option shows only while notifications are
 * on.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.widget.SwitchTextView;
import com.pririrex.minimed.ui.widget.TextViewEx;

public abstract class PumpNotificationOptionsActivityBase<P extends PumpNotificationOptionsPresenterBase> extends LansaLiaActivityBase<P>
        implements PumpNotificationOptionsPresenterBase.View {

    private SwitchTextView pumpNotificationsSwitch;
    private SwitchTextView notificationsRepeatSwitch;
    private TextViewEx overallStateDescriptionTextView;
    private TextViewEx notificationRepeatDescriptionTextView;
    private View screenContent;

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // screenContent is looked up first because each switch setup calls
        // ensureScreenContentVisible, which reads it.
        configureScreenContent();
        configureOverallStateDescriptionTextView();
        configurePumpNotificationsSwitch();
        configureNotificationRepeatSwitch();
        configureNotificationRepeatDescriptionTextView();
    }

    private void configureScreenContent() {
        screenContent = findViewById(R.id.pump_notification_options_switches);
        screenContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets VISIBLE only when the content is INVISIBLE or GONE, so after the first call the
     * repeated calls from both switch setups change nothing.
     */
    private void ensureScreenContentVisible() {
        if (screenContent.getVisibility() != View.VISIBLE) {
            screenContent.setVisibility(View.VISIBLE);
        }
    }

    private void configurePumpNotificationsSwitch() {
        ensureScreenContentVisible();
        pumpNotificationsSwitch = findViewById(R.id.pump_notification_options_screen_pump_notifications);
        pumpNotificationsSwitch.setBackground(ContextCompat.getDrawable(this, getSwitchTextViewBackground()));
        pumpNotificationsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onPumpNotificationsSwitchChecked(isChecked));
    }

    /**
     * Drawable resource id applied to both switches; it is read during configureViewElements, so
     * an override must not depend on state that is set later.
     */
    protected abstract int getSwitchTextViewBackground();

    private void configureNotificationRepeatSwitch() {
        ensureScreenContentVisible();
        notificationsRepeatSwitch = findViewById(R.id.pump_notification_options_screen_notification_repeat);
        notificationsRepeatSwitch.setBackground(ContextCompat.getDrawable(this, getSwitchTextViewBackground()));
        notificationsRepeatSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> presenter.onNotificationsRepeatSwitchChecked(isChecked));
    }

    private void configureOverallStateDescriptionTextView() {
        overallStateDescriptionTextView = findViewById(R.id.pump_notification_options_screen_state_description);
    }

    private void configureNotificationRepeatDescriptionTextView() {
        notificationRepeatDescriptionTextView = findViewById(R.id.pump_notification_options_screen_notification_repeat_description);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden repeat switch and its description also give
     * up their space. For example, enabled=false shows the off tip and leaves only the main switch
     * and the overall text.
     */
    @Override
    public void showPumpNotificationsState(boolean enabled) {
        pumpNotificationsSwitch.setChecked(enabled);
        overallStateDescriptionTextView.setText(
                enabled ? R.string.BC_TIP_PUMP_NOTIFICATIONS_SWITCH_ON : R.string.BC_TIP_PUMP_NOTIFICATIONS_SWITCH_OFF);
        notificationsRepeatSwitch.setVisibility(enabled ? View.VISIBLE : View.GONE);
        notificationRepeatDescriptionTextView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the repeat switch and its text even while they are GONE, so both are already correct
     * when pump notifications are turned on again.
     */
    @Override
    public void showPumpNotificationsRepeatState(boolean enabled) {
        notificationsRepeatSwitch.setChecked(enabled);
        notificationRepeatDescriptionTextView.setText(
                enabled ? R.string.BC_TIP_REPEAT_NOTIFICATIONS_SWITCH_ON : R.string.BC_TIP_REPEAT_NOTIFICATIONS_SWITCH_OFF);
    }
}
