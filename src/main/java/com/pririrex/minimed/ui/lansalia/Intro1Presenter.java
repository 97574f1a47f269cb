/*
 * Presenter for the first intro screen: it reports "CONNECT_INFO" as its screen id and, when Next
 * is pressed, hands control to nextStep from AppSetupPresenterBase.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class Intro1Presenter extends AppSetupPresenterBase<Intro1Presenter.View>{
    private static final String SCREEN_ID = "CONNECT_INFO";

    Intro1Presenter(Context context, LansaLiaManager dataModel, LansaLiaRouter router) {
        // Passes false as the last base argument, where Intro2Presenter passes true.
        super(context, dataModel, router, false);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    /**
     * Called from the Next button listener in Intro1Activity.
     */
    void onNextClicked() {
        nextStep();
    }

    /**
     * Contract that Intro1Activity implements so that this presenter can drive the screen without
     * holding the activity type.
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
