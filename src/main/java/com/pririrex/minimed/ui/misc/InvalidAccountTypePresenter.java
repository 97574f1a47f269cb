/*
 * Fills the notification screen with the invalid-account-type texts and an OK button that closes
 * the screen. The strings are read on each bind and applied to the bound view. The screen has no
 * state or subscriptions, so nothing needs to be released on unbind.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.BaseView;

public class InvalidAccountTypePresenter extends BaseAppNotificationPresenter<BaseAppNotificationPresenter.AppNotificationView> {

    InvalidAccountTypePresenter(Context context) {
        super(context);
    }

    @Override
    public String getAssociatedScreenId() {
        return "INVALID_ACCOUNT_TYPE";
    }

    @Override
    public void bind(BaseAppNotificationPresenter.AppNotificationView view) {
        super.bind(view);
        final String headerText = getString(R.string.BC_TITLE_INVALID_ACCOUNT_TYPE);
        final String messageText = getString(R.string.BC_MESSAGE_CREATE_A_PATIENT_ACCOUNT_ON_SYVADOR);
        final String buttonText = getString(R.string.BC_BUTTON_OK);

        // Header, message and label are captured as strings before the lambda runs, so the view
        // only receives finished text.
        applyToView(v -> showInvalidAccountScreen(headerText, messageText, buttonText, v));
    }

    private void showInvalidAccountScreen(
            String headerMessage,
            String message,
            String buttonLabel,
            BaseAppNotificationPresenter.AppNotificationView view
    ) {
        view.setMessage(headerMessage, message);
        // Passing true makes the OK button visible, since the base layout can hide it.
        view.setControlEnabled(true, buttonLabel);
        view.setOnButtonClickListener(this::closeScreen);
    }

    /**
     * Finishing the activity is the only action on this screen; no navigation follows.
     */
    private void closeScreen() {
        applyToView(BaseView::finishCurrentActivity);
    }
}
