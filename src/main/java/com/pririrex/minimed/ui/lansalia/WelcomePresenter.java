/*
 * Presenter for the welcome step that moves the setup flow forward on a timer. Each bind cancels
 * any pending next-step runnable and posts a new one to run after 2000 ms. Unbinding cancels it,
 * so leaving the screen early stops the step from firing. As a result, the step runs only if the
 * view stays bound for the whole delay.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class WelcomePresenter extends AppSetupPresenterBase<WelcomePresenter.View> {

    /**
     * The value that getAssociatedScreenId reports for this step.
     */
    private static final String SCREEN_ID = "WELCOME";

    /*
    How long the welcome screen is shown before moving on to the next step.
     */
    private static final int SCREEN_SHOW_DURATION_MS = 2000;

    /**
     * The false flag goes to the setup base class unchanged, the same as in
     * UsingMiniMedConnectPresenter.
     */
    WelcomePresenter(Context context, LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
        super(context, dataModel, lansaLiaRouter, false);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    public void unbind() {
        // Cancelled before the base unbind, so the timed step cannot run against a screen that has
        // already let go of its view.
        cancelPostedNextStepRunnable();
        super.unbind();
    }

    @Override
    public void bind(View view) {
        // The base bind runs first, so the view is attached before the next step is scheduled.
        super.bind(view);

        // move on to the next step after the welcome screen has been shown
        cancelPostedNextStepRunnable();
        // The delay restarts on every bind: bound at 0 ms and bound again at 1500 ms, the step
        // runs at 3500 ms, not at 2000 ms, because of the cancel just above.
        postNextStep(SCREEN_SHOW_DURATION_MS);
    }

    /**
     * The view contract this presenter is bound to; WelcomeActivity implements it.
     */
    public interface View extends BaseView {
        void hideVirtualKeyboard();

        void showVirtualKeyboard();

        String getLanguageCode();

        void keepScreenOn(boolean enabled);

        @Override
        void startActivity(Class<? extends Activity> activityClass);

        void startActivity(Class<? extends Activity> activityClass, Bundle data);

        boolean shouldBeTrackedForAnalytics();
    }
}
