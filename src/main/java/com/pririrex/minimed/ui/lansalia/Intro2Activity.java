/*
 * Shows the second intro screen and forwards taps on the Next button to Intro2Presenter; unlike
 * Intro1Activity, it makes no permission request.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;

import com.pririrex.diabetes.minimedmobile.us.R;

import fota.di2.ActivityComponent;

public class Intro2Activity extends LansaLiaActivityBase<Intro2Presenter>
    implements Intro2Presenter.View {

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro2);
        findViewById(R.id.intro2_screen_next_button).setOnClickListener(v -> presenter.onNextClicked());
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        // This call is what gives the inherited presenter field its Intro2Presenter.
        activityComponent.injectIntro2Activity(this);
    }
}
