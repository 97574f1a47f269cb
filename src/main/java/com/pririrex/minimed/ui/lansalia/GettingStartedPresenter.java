/*
 * Presenter for the getting-started step. When the user asks to start, it advances with nextStep()
 * only if exact alarms can already be scheduled; otherwise it requests that permission and stays
 * on this step. It also supplies its screen id and instruction page through overrides of the base
 * class.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import alarm.AlarmManagerProxy;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

/**
 * <h1> Description </h1>
 *
 * <h2> Use case(s) </h2>
 * Moves on to the next step once exact alarms can be scheduled; otherwise requests that permission.
 */
public class GettingStartedPresenter extends AppSetupPresenterBase<GettingStartedPresenter.View> {
    static final String SCREEN_ID = "GET_STARTED";
    private final AlarmManagerProxy alarmManagerProxy;

    GettingStartedPresenter(Context appContext,
                            LansaLiaManager dataModel,
                            LansaLiaRouter lansaLiaRouter,
                            AlarmManagerProxy alarmManagerProxy) {
        super(appContext, dataModel, lansaLiaRouter, false);
        this.alarmManagerProxy = alarmManagerProxy;
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_11539877817_PAGE;
    }

    /**
     * Nothing here advances after the permission request; the exact-alarm check runs again only
     * when this method is called again.
     */
    void onGetStartedClicked() {
        if (alarmManagerProxy.canScheduleExactAlarms()) {
            nextStep();
        } else {
            alarmManagerProxy.requestExactAlarmPermission();
        }
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    /**
     * View contract this presenter is typed with; GettingStartedActivity implements it.
     */
    interface View extends BaseView {
        boolean shouldBeTrackedForAnalytics();

        void hideVirtualKeyboard();
        void showVirtualKeyboard();
        void startActivity(Class<? extends Activity> nextActivity, Bundle dataBundle);
        void keepScreenOn(boolean should);

        String getLanguageCode();
    }

}
