/*
 * Shows the intro-3 layout and forwards its two button taps to an injected Intro3Presenter, which
 * decides what happens next.
 */
package com.pririrex.minimed.ui.lansalia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fota.di2.ActivityComponent;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.widget.ButtonEx;

public class Intro3Activity extends LansaLiaActivityBase<Intro3Presenter> implements Intro3Presenter.View {

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.injectIntro3Activity(this);
    }

    @Override
    protected void configureViewElements(Bundle savedInstanceState) {
        setContentView(R.layout.activity_intro3);
        // The lambdas read presenter when a tap occurs, not when the listener is attached. They
        // therefore rely on the field being set before the first tap.
        findViewById(R.id.intro3_screen_next_button).setOnClickListener(v -> presenter.onNextClicked());
        ((ButtonEx)findViewById(R.id.intro3_screen_diagnostic_logs_button)).setOnClickListener(v -> presenter.onDiagnosticLogsClicked());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
