/*
 * Shows the user consent layout under UserConsentFlowPresenter. The activity itself only inflates
 * the layout, gets injected and ignores the back button, so leaving this screen depends on the
 * flow behind the presenter.
 */
package com.pririrex.minimed.ui.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.base.PresentableActivity;
import fota.di2.ActivityComponent;
import lansalia.presenters.UserConsentFlowPresenter;

public class ChangeSignInUserConsentActivity extends PresentableActivity<UserConsentFlowPresenter> {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_consent);
    }

    @Override
    protected void injectDependencies(ActivityComponent component){
        component.injectChangeSignInUserConsentActivity(this);
    }

    /**
     * Leaving out the super call is what blocks back navigation, which is why the lint warning for
     * the missing super call is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        // Back navigation is ignored on this screen
    }
}
