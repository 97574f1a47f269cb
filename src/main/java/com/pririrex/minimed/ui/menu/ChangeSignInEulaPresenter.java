/*
 * Adapts the shared EULA screen to the changed sign-in flow. initialize() marks a EULA change as
 * started in the GDPR facade. Agreeing (after a confirmation dialog) and cancelling both clear
 * that mark before navigating: agreement opens ChangeSignInUserConsentActivity and cancellation
 * opens SyncToSyvaDorActivity. A back press sends the user to the Android home screen rather than
 * back through the flow. Subscriptions go into the base class's compositeDisposable, and a failure
 * to change the mark is only logged.
 */
package com.pririrex.minimed.ui.menu;

import android.app.Activity;
import android.content.Context;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.EulaPresenter;

import gdpr.GdprFacade;

import org.slf4j.LoggerFactory;

public class ChangeSignInEulaPresenter extends EulaPresenter {

    private static final org.slf4j.Logger logger = LoggerFactory.getLogger("ChangeSignInEulaPresenter");

    ChangeSignInEulaPresenter(Context context,
                              LansaLiaManager lansaLiaManager,
                              GdprFacade dataModel) {
        super(context, lansaLiaManager, dataModel);
    }

    private static void onSignInEulaStarted() throws Exception {
        logger.debug("Set change sign in EULA started succeeded.");
    }

    private static void onSignInEulaSetFailed(Throwable throwable) throws Exception {
        logger.warn("Set change sign in EULA started failed: {}",
                throwable.getMessage());
    }

    @Override
    public boolean performCustomBackAction() {
        // Returns true to report the back action as handled by this presenter.
        postToView(BaseView::navigateToAndroidHomeScreen);
        return true;
    }

    @Override
    public void initialize() {
        super.initialize();
        // The started mark is set only after the base initialize() has run. A failure to set it is
        // only logged at warn level.
        compositeDisposable.add(dataModel.setEulaChangeStarted(true).subscribe(
                ChangeSignInEulaPresenter::onSignInEulaStarted,
                ChangeSignInEulaPresenter::onSignInEulaSetFailed));
    }

    @Override
    protected void onAgreeClicked() {
        // onAgreeConfirmed runs when the confirmation is accepted. The null second callback leaves
        // the other choice with no action from this presenter.
        queueDialog(BleConnectDialogModel.forType(PopupType.EULA_CONFIRMATION), this::onAgreeConfirmed, null);
    }

    private void onAgreeConfirmed() {
        updateConsentAndNavigate(ChangeSignInUserConsentActivity.class);
    }

    @Override
    protected void onEulaCanceled() {
        // Cancelling also clears the flag, but leads to SyncToSyvaDorActivity instead of the
        // consent screen.
        updateConsentAndNavigate(SyncToSyvaDorActivity.class);
    }

    /**
     * Starts the destination first and then finishes the current activity, so the EULA screen
     * closes behind it.
     */
    private static void startActivityAndFinish(Class aClass, EulaPresenter.View view) {
        view.startActivity(aClass);
        view.finishCurrentActivity();
    }

    private void onSignInEulaFinished(Class aClass) throws Exception {
        logger.debug("Set change sign in EULA finished successfully.");
        postToView(view -> startActivityAndFinish(aClass, view));
    }

    private static void onSignInEulaFinishFailed(Throwable throwable) throws Exception {
        logger.warn("Set change sign in EULA finished with fail: {}",
                throwable.getMessage());
    }

    /**
     * Navigation happens only after setEulaChangeStarted(false) completes. If that fails, the
     * warning is logged and no activity is started, so the user stays on this screen.
     */
    private void updateConsentAndNavigate(Class<? extends Activity> destination) {
        compositeDisposable.add(dataModel
                .setEulaChangeStarted(false)
                .subscribe(() -> onSignInEulaFinished(destination), ChangeSignInEulaPresenter::onSignInEulaFinishFailed));
    }
}
