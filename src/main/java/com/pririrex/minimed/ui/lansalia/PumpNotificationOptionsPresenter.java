/*
 * Drives the startup pump notification options step: Next may first show a confirmation popup and
 * then moves on to the next setup step, while Back returns to the previous step.
 */
package com.pririrex.minimed.ui.lansalia;

import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

/**
 * Presenter for the Pump Notification Options screen during the App Setup flow.
 */
public class PumpNotificationOptionsPresenter extends PumpNotificationOptionsPresenterBase {

    private static final String SCREEN_ID = "PUMP_NOTIF_SETTINGS_STARTUP";

    PumpNotificationOptionsPresenter(Context context, LansaLiaManager appSetupDataModel, LansaLiaRouter lansaLiaRouter) {
        super(context, appSetupDataModel, lansaLiaRouter);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    void onNextClicked() {
        showPumpNotificationActionReminderIfApplicableAndProceed(this::nextStep);
    }

    /**
     * The popup appears only when notifications were off before and are on now. For example,
     * previously=false and enabled=true shows it, and confirming marks them as enabled previously
     * and saves, so a later Next skips the popup. Any other combination posts the continuation
     * directly.
     */
    private void showPumpNotificationActionReminderIfApplicableAndProceed(Runnable continuation) {
        applyToView(view -> {
            if (!pumpNotificationOptions.isPumpNotificationEnabledPreviously() && pumpNotificationOptions.isPumpNotificationEnabled()) {
                queueDialog(
                        BleConnectDialogModel.forType(PopupType.PUMP_NOTIFICATION_ON_CONFIRMATION_CANCELABLE),
                        () -> {
                            pumpNotificationOptions.setPumpNotificationEnabledPreviously(true);
                            saveChanges();
                            // Posting to the view's queue runs the step change after the current
                            // callback returns rather than inside it.
                            view.post(continuation);
                        },
                        null
                );
            } else {
                view.post(continuation);
            }
        });
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.TOPICA_11539900261_PAGE;
    }

    @Override
    public boolean performCustomBackAction() {
        previousStep();
        return true;
    }
}
