/*
 * Drives one screen of a step-by-step setup flow. Each presenter records the step the shared
 * LansaLiaManager holds when it is built, and moves the flow only while the manager still holds
 * that step. A move computes a new step index from an offset and stores the matching step in the
 * manager. When a router is present, the view is then asked to start the router's activity for
 * that step and finish itself. Transitions can run at once or be posted to the view, optionally
 * with a delay, and the most recent posted one can be cancelled. Binding also subscribes to
 * communication status, snapshot upload and periodic upload updates.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.data.syvador.exception.SyvaDorHttpException;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;
import com.pririrex.minimed.ui.util.ErrorMessage;

/**
 * Base presenter for activities taking part in the app startup wizard flow.
 *
 * @param <V> View type.
 */
public abstract class AppSetupPresenterBase<V extends BaseView> extends BasePresenter<V> {

    protected final LansaLiaManager dataModel;
    protected final LansaLiaRouter lansaLiaRouter;
    /**
     * Step the manager held at construction. The guard in nextStep and previousStep compares
     * against it, so a screen whose step has already moved on cannot move the flow again.
     */
    private final LansaLiaStep currentStep;
    /**
     * Holds the last runnable from postNextStep so that the same instance can be cancelled. Each
     * post creates a new runnable, so only the most recent one can be cancelled.
     */
    private Runnable nextStepRunnable;

    public AppSetupPresenterBase(Context context, LansaLiaManager dataModel, LansaLiaRouter router, boolean displayConfigurationStatus) {
        super(context, displayConfigurationStatus);

        this.dataModel = dataModel;
        this.lansaLiaRouter = router;
        this.currentStep = dataModel.getStep();
    }

    private boolean currentStepCorrespondsToExpected() {
        return currentStep == dataModel.getStep();
    }

    private void proceedToAnotherActivity(Class<? extends Activity> nextActivity) {
        postToView(view -> {
            view.startActivity(nextActivity);
            view.finishCurrentActivity();
        });
    }

    @Override
    public void bind(V v) {
        super.bind(v);
        registerForUpdates();
    }

    /**
     * Cancels the posted transition to the next step, if any.
     */
    void cancelPostedNextStepRunnable() {
        if (nextStepRunnable == null) {
            return;
        }
        applyToView(view -> view.cancelPosted(nextStepRunnable));
    }

    /**
     * Guarded 'next' step.
     */
    protected void nextStep() {
        // Does nothing when the manager's step no longer equals currentStep. This path always
        // passes useCache as true.
        if (currentStepCorrespondsToExpected()) {
            step(1, true);
        }
    }

    @Override
    public boolean performCustomBackAction() {
        // Returns true whenever a router is set, even when the step guard makes previousStep do
        // nothing. With no router it returns false.
        boolean overridden = false;
        if (lansaLiaRouter != null) {
            previousStep();
            overridden = true;
        }
        return overridden;
    }

    /**
     * Posts the transition to next step to the associated view.
     */
    void postNextStep() {
        nextStepRunnable = this::nextStep;
        applyToView(view -> view.post(nextStepRunnable));
    }

    /**
     * Guarded 'previous' step.
     */
    void previousStep() {
        if (currentStepCorrespondsToExpected()) {
            step(-1, true);
        }
    }

    /**
     * Subscribes to the communication status and upload updates.
     */
    protected void registerForUpdates() {
        registerForCommunicationStatusUpdates(dataModel, lifecycleDisposable);

        registerForSnapshotUploadUpdates(dataModel, lifecycleDisposable);
        registerForPeriodicUploadUpdates(dataModel, lifecycleDisposable);
    }

    /**
     * Shows generic, SyvaDor connection-related error popup.
     */
    protected void showSyvaDorErrorMessage(Runnable okAction, Runnable enableAction, ErrorMessage errorMessage) {
        showSyvaDorErrorMessage(okAction, enableAction, errorMessage, null);
    }

    protected void showSyvaDorErrorMessage(Runnable okAction, Runnable enableAction, ErrorMessage errorMessage, Throwable throwable) {
        // A non-recoverable SyvaDorHttpException gets okAction for both listeners, so
        // enableAction is never offered. Any other or null throwable passes enableAction first.
        if (throwable instanceof SyvaDorHttpException && !((SyvaDorHttpException) throwable).isRecoverable()) {
            queueDialog(BleConnectDialogModel.forTypeWithErrorMessage(PopupType.CANNOT_CONNECT_TO_SYVADOR, errorMessage),
                    okAction, okAction);
        } else {
            queueDialog(BleConnectDialogModel.forTypeWithErrorMessage(PopupType.CANNOT_CONNECT_TO_SYVADOR, errorMessage),
                    enableAction, okAction);
        }
    }

    void step(int stepOffset, boolean useCache) {
        // The offset is added to the manager's current step, not to currentStep. For example,
        // index 3 with offset -1 looks for index 2.
        int newStepIndex = dataModel.getStep().getStepIndex() + stepOffset;
        LansaLiaStep newStep = null;

        // Searches linearly for the step with that index. If none matches, for example when
        // stepping back from the lowest index, nothing changes and no activity starts.
        for (LansaLiaStep step : LansaLiaStep.values()) {
            if (step.getStepIndex() == newStepIndex) {
                newStep = step;
                break;
            }
        }

        if (newStep != null) {
            dataModel.setStep(newStep, useCache);
            if (lansaLiaRouter != null) {
                // Starting the next activity and finishing this one happen together in one posted
                // view action.
                proceedToAnotherActivity(lansaLiaRouter.getActivityClass(newStep));
            }
        }
    }

    /**
     * Moves the startup flow to the specified activity
     *
     * @param nextActivity target activity
     */
    protected void stepToActivity(Class<? extends Activity> nextActivity, boolean useCache) {
        LansaLiaStep newStep = lansaLiaRouter.getStepForActivity(nextActivity);
        // The offset is measured from the step this presenter was built for. For example, built at
        // index 2 with the target activity's step at 5 gives offset 3, which step() then adds to
        // the manager's current step.
        int offset = newStep.getStepIndex() - currentStep.getStepIndex();
        step(offset, useCache);
    }

    void postNextStep(int delay) {
        nextStepRunnable = this::nextStep;
        applyToView(view -> view.postDelayed(nextStepRunnable, delay));
    }
}
