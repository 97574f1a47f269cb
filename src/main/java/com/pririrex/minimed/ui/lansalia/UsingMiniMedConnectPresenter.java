/*
 * Drives the usage-warning setup step. A tap on OK queues a usage-confirmation dialog. Its
 * positive callback replaces any pending next-step runnable with a fresh one, and unbinding
 * cancels any runnable still waiting, so the flow does not move on after the view is gone.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class UsingMiniMedConnectPresenter extends AppSetupPresenterBase<UsingMiniMedConnectPresenter.View> {

    /**
     * The value that getAssociatedScreenId reports for this step.
     */
    private static final String SCREEN_ID = "USAGE_WARNING";

    UsingMiniMedConnectPresenter(Context context, LansaLiaManager dataModel,
                                 LansaLiaRouter lansaLiaRouter) {
        // The false flag goes to the setup base class unchanged; the same value is used by
        // WelcomePresenter.
        super(context, dataModel, lansaLiaRouter, false);
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.USING_MINIMED_CONNECT;
    }

    void onOkClicked() {
        // One dialog model per tap, built from the USAGE_CONFIRMATION popup type.
        BleConnectDialogModel dialog = BleConnectDialogModel.forType(PopupType.USAGE_CONFIRMATION);
        queueDialog(dialog,
                () -> {
                    cancelPostedNextStepRunnable();
                    postNextStep();
                },
                null);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    public void unbind() {
        // Cancelled before the base unbind, so a next step posted by the dialog cannot fire once
        // the screen has let go of its view.
        cancelPostedNextStepRunnable();
        super.unbind();
    }

    /**
     * The view contract this presenter is bound to; UsingMiniMedConnectActivity implements it.
     */
    interface View extends BaseView {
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
