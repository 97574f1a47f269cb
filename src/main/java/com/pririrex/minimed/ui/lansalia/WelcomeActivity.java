/*
 * Welcome screen for the setup flow. It injects its presenter, shows the welcome layout, and turns
 * the security-provider install error notification into a no-op. Moving on to the next step is
 * left entirely to WelcomePresenter's timed post.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class WelcomeActivity extends LansaLiaActivityBase<WelcomePresenter> implements WelcomePresenter.View {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // Hands this activity to the component so that the presenter is set before the base class
        // binds it.
        component.injectWelcomeActivity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // Only sets the layout; no listeners are attached, so the user cannot trigger anything
        // from this screen.
        setContentView(R.layout.activity_welcome);
    }

    @Override
    public void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode) {
        // no notification is shown on this screen
    }
}
