/*
 * Presents the consent-needed notification and sends the user on to a consent editor. The texts
 * and button are applied on bind, and back moves the task to the background instead of closing the
 * screen.
 */
package com.pririrex.minimed.ui.misc;

import android.content.Context;

import com.pririrex.diabetes.minimedmobile.us.R;

/**
 * Tells the user SyvaDor consent is needed. Continue opens the consent editor that matches the
 * current app state.
 */
public class UserConsentErrorPresenter extends BaseAppNotificationPresenter<BaseAppNotificationPresenter.AppNotificationView> {

    UserConsentErrorPresenter(Context context) {
        super(context);
    }

    @Override
    public boolean hasCustomBackAction() {
        return true;
    }

    @Override
    public String getAssociatedScreenId() {
        return "CONSENT_NEEDED";
    }

    @Override
    public void bind(AppNotificationView view) {
        super.bind(view);
        final String headerText = getString(R.string.BC_TITLE_SYVADOR_CONSENT_NEEDED);
        final String messageText = getString(R.string.BC_MESSAGE_SYVADOR_CONSENT_NEEDED);
        final String buttonText = getString(R.string.BC_CONFIRM_BUTTON_SYVADOR_CONSENT_NEEDED);

        // The strings are resolved before the lambda, so the view only receives finished text.
        applyToView(v -> showConsentNeededScreen(headerText, messageText, buttonText, v));
    }

    private void showConsentNeededScreen(
            String headerMessage,
            String message,
            String buttonLabel,
            AppNotificationView view
    ) {
        view.setMessage(headerMessage, message);
        view.setControlEnabled(true, buttonLabel);
        view.setOnButtonClickListener(this::onContinue);
    }

    /**
     * Navigation is posted to the view, and the editor is chosen only when openConsentScreen runs.
     */
    void onContinue() {
        postToView(this::openConsentScreen);
    }

    public void handleBackPress() {
        applyToView(view -> sendToBackground(view));
    }

    private static void sendToBackground(BaseAppNotificationPresenter.AppNotificationView view) {
        view.moveTaskToBack(true);
    }

    /**
     * If isHomeScreen is true, ChangeSignInEditUserConsentActivity opens and confirming there
     * leads to ChangeSignInUserConsentActivity. If it is false, EditUserConsentActivity opens and
     * leads to UserConsentActivity. Either way this screen then finishes.
     */
    private void openConsentScreen(BaseAppNotificationPresenter.AppNotificationView v) {
        if (appSetupDataModel.isHomeScreen()) {
            v.startActivity(ChangeSignInEditUserConsentActivity.class);
        } else {
            v.startActivity(EditUserConsentActivity.class);
        }
        v.finishCurrentActivity();
    }
}
