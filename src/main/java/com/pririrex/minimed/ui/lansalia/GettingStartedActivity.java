package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

/**
 * <h1> Description </h1>
 *
 * <h2> Use case(s) </h2>
 * Displays the "Getting Started" screen. A "Get Started" button is provided for navigation to the next page.
 *
 * <h2> Front navigation </h2>
 * To next screen. See also: {@link GettingStartedPresenter#onGetStartedClicked()}
 */
public class GettingStartedActivity extends LansaLiaActivityBase<GettingStartedPresenter>
        implements GettingStartedPresenter.View {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        // The layout must contain the button looked up below. If findViewById returns null,
        // setOnClickListener throws.
        setContentView(R.layout.activity_getting_started);

        findViewById(R.id.getting_started_screen_get_started_button)
                .setOnClickListener((v) -> {
                    // The click only forwards to the presenter, which decides whether to move on
                    // or ask for the alarm permission.
                    presenter.onGetStartedClicked();
                });
    }

    @Override
    protected boolean hasInstructionsForUse() {
        return true;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectGettingStartedActivity(this);
    }
}
