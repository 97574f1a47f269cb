/*
 * Shows the pump communication error screen. Back is replaced so that it sends the app to the
 * background instead of closing the screen.
 */
package com.pririrex.minimed.ui.misc;

import android.annotation.SuppressLint;

import fota.di2.ActivityComponent;

public class PumpCommunicationErrorActivity
        extends BaseAppNotificationActivity<PumpCommunicationErrorPresenter> {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectPumpCommunicationErrorActivity(this);
    }

    /**
     * The base back handling is skipped on purpose, so the error screen cannot be left with back.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        presenter.moveToBackground();
    }
}
