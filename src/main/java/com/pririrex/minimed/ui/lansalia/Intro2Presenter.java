/*
 * Presenter for the second intro screen, with the screen id "SYVADOR_INFO". Apart from that id, it
 * differs from Intro1Presenter only in passing true to the base constructor, and it moves forward
 * through nextStep when Next is pressed.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class Intro2Presenter extends AppSetupPresenterBase<Intro2Presenter.View> {
    private static final String SCREEN_ID = "SYVADOR_INFO";

    Intro2Presenter(Context context, LansaLiaManager dataModel, LansaLiaRouter router) {
        // true is the value Intro1Presenter sets to false; how it is used is decided in
        // AppSetupPresenterBase.
        super(context, dataModel, router, true);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    /**
     * Reached only through the Next button listener in Intro2Activity.
     */
    void onNextClicked() {
        nextStep();
    }

    /**
     * Carries the same methods as Intro1Presenter.View, but it is a separate type, so one activity
     * cannot implement both by naming just one of them.
     */
    interface View extends BaseView {
        void keepScreenOn(boolean keepOn);

        boolean shouldBeTrackedForAnalytics();

        void showVirtualKeyboard();

        void hideVirtualKeyboard();

        String getLanguageCode();

        void startActivity(Class<? extends Activity> activityClass, Bundle extras);
    }
}
