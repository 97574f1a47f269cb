/*
 * Presents the pump-paired step of the setup flow. When a view is bound, it subscribes to the
 * paired pump ID and pushes the serial number to the view. Subscriptions are cleared on unbind and
 * released for good on destroy. The Next action moves on through the base class's nextStep().
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

import io.reactivex.disposables.CompositeDisposable;

public class PumpPairedPresenter extends AppSetupPresenterBase<PumpPairedPresenter.View> {

    /**
     * Returned by getAssociatedScreenId() to identify this screen.
     */
    static final String SCREEN_ID = "PAIR_PUMP_SUCCESS";
    /**
     * One holder is used for the presenter's whole life. unbind() empties it, and destroy()
     * disposes it. In RxJava, anything added after dispose is disposed at once, so a bind after
     * destroy() shows no serial number.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    PumpPairedPresenter(
            final Context appContext,
            final LansaLiaManager dataModel,
            final LansaLiaRouter lansaLiaRouter) {
        super(appContext, dataModel, lansaLiaRouter, false);
    }

    void onNextClicked() {
        // Leaves moving to the next screen to the base presenter.
        nextStep();
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    protected InstructionPage getInstructionPage() {
        // The page the activity's instructions for use point to, since the activity reports that
        // it has such instructions.
        return InstructionPage.PUMP_PAIRED;
    }

    @Override
    public void bind(final View view) {
        // Base binding runs first. A new chain is added on every bind, so each bind must be
        // matched by the unbind() that clears this holder.
        super.bind(view);
        // Shows the paired pump's serial number, or an empty one if none is paired
        compositeDisposable.add(dataModel.getAssociatedPumpId()
                .map(PairedPumpId::getSerialNumber)
                .defaultIfEmpty("")
                .subscribe(view::setPumpSerialNumber)
        );
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposing here, after the base teardown, stops any subscription that is still running
        // and makes the holder final.
        compositeDisposable.dispose();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Calls clear() rather than dispose(), so the same holder stays in use for the next bind().
        compositeDisposable.clear();
    }

    /**
     * Package-private, so only the activity in this package implements it.
     */
    interface View extends BaseView {
        @Override
        void cancelPosted(Runnable runnable);

        @Override
        void finishCurrentActivity();

        String getLanguageCode();

        @Override
        void hideProgressDialog();

        @Override
        void hideSingleAlertDialog();

        void hideVirtualKeyboard();

        @Override
        boolean isRunningInUiTests();

        @Override
        boolean isTaskRoot();

        void keepScreenOn(boolean keepOn);

        @Override
        boolean moveTaskToBack(boolean nonRoot);

        @Override
        void navigateToAndroidHomeScreen();

        @Override
        void openIgnoreBatteryOptimizations();

        @Override
        void openPermissionSettings();

        @Override
        void openScreenLockSettings();

        @Override
        void openSettings();

        @Override
        void post(Runnable runnable);

        @Override
        void postDelayed(Runnable runnable, int delayMillis);

        @Override
        void quitApp();

        @Override
        void restartApp();

        /**
         * Receives an empty string when no pump is paired, because of the default in bind().
         */
        void setPumpSerialNumber(String pumpSerialNumber);

        boolean shouldBeTrackedForAnalytics();

        @Override
        void showBluetoothSettings();

        @Override
        void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode);

        @Override
        void showProgressDialogIndeterminate(PopupType popupType);

        @Override
        void showSingleAlertDialog(BleConnectDialogModel dialogModel);

        @Override
        void showToast(CharSequence text, int duration);

        void showVirtualKeyboard();

        @Override
        void startActivity(Class<? extends Activity> activityClass);

        @Override
        void startActivity(Class<? extends Activity> activityClass, int flags);

        void startActivity(Class<? extends Activity> activityClass, Bundle extras);

        @Override
        void startActivity(Class<? extends Activity> activityClass, boolean finishCurrent);

        @Override
        void startActivityForResult(Class<? extends Activity> activityClass, int requestCode, boolean finishCurrent);
    }
}
