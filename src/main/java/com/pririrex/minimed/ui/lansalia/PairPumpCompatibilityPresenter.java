/*
 * Presenter for the compatibility step: a "has symbol" answer advances the setup flow through
 * nextStep, and a "no symbol" answer opens NoBluetoothActivity. It reports a fixed screen id and
 * instruction page to the base class.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class PairPumpCompatibilityPresenter extends AppSetupPresenterBase<PairPumpCompatibilityPresenter.View> {

    /**
     * Returned by getAssociatedScreenId; the value is the same for every instance.
     */
    private static final String SCREEN_ID = "PUMP_COMPATIBILITY";

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_11539880117_PAGE;
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    PairPumpCompatibilityPresenter(
            Context appContext,
            LansaLiaManager dataModel,
            LansaLiaRouter lansaLiaRouter) {
        super(appContext, dataModel, lansaLiaRouter, true);
    }

    void onHasSymbolClicked() {
        nextStep();
    }

    void onNoSymbolClicked() {
        // Uses the one-argument startActivity, which comes from BaseView, not the two-argument
        // form declared in View below.
        applyToView(view -> view.startActivity(NoBluetoothActivity.class));
    }

    interface View extends BaseView {
        boolean shouldBeTrackedForAnalytics();

        String getLanguageCode();

        void hideVirtualKeyboard();

        void showVirtualKeyboard();

        void keepScreenOn(boolean noActivityRequired);

        void startActivity(Class<? extends Activity> activityClass, Bundle extras);
    }
}
