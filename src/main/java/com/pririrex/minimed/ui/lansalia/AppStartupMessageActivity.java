package com.pririrex.minimed.ui.lansalia;

import android.annotation.SuppressLint;

import com.pririrex.minimed.ui.misc.BaseAppNotificationActivity;

import fota.di2.ActivityComponent;

/**
 * View that displays app startup messages to the user.
 */
public class AppStartupMessageActivity extends BaseAppNotificationActivity<AppStartupMessagePresenter> {

    public static final String DO_NOT_FINISH_SELF_DURING_UI_TESTING_KEY = "DO_NOT_FINISH_SELF_DURING_UI_TESTING_KEY";

    private boolean doNotFinishItselfForTesting;

    @Override
    public void finishCurrentActivity() {

        // Self finishing is skipped when the UI testing flag was passed in the intent.
        if (!doNotFinishItselfForTesting) {
            super.finishCurrentActivity();
        }
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // The flag is read before injection, so it is set before any finish request can arrive.
        doNotFinishItselfForTesting = getIntent().getBooleanExtra(DO_NOT_FINISH_SELF_DURING_UI_TESTING_KEY, false);

        component.injectAppStartupMessageActivity(this);
    }

    /**
     * Back closes the whole task with finishAffinity rather than returning to an earlier screen;
     * super is skipped on purpose.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
