/*
 * Shows the consent-needed notification. Back is handed to the presenter, which sends the task to
 * the background.
 */
package com.pririrex.minimed.ui.misc;

import android.annotation.SuppressLint;

import fota.di2.ActivityComponent;

public class UserConsentErrorActivity extends BaseAppNotificationActivity<UserConsentErrorPresenter> {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectUserConsentErrorActivity(this);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // The base back action is skipped, so back cannot close this screen.
        presenter.handleBackPress();
    }
}
