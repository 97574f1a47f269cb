/*
 * Presenter for the no-Bluetooth screen. It reports its screen identifier, names the instruction
 * page to show and handles back by closing the current activity. Apart from the static identifier,
 * it adds no state to what BasePresenter keeps.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.instruction.InstructionPage;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.PopupType;

public class NoBluetoothPresenter extends BasePresenter<NoBluetoothPresenter.View> {
    private static final String SCREEN_ID = "PUMP_NOT_COMPATIBLE";

    /**
     * Package-private, so it is built from within this package. Unlike Intro3Presenter, it
     * receives no data model or router, only the context and a fixed flag.
     */
    NoBluetoothPresenter(Context appContext) {
        super(appContext, true);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    @Override
    protected InstructionPage getInstructionPage() {
        return InstructionPage.NO_BLUETOOTH;
    }

    @Override
    public boolean performCustomBackAction() {
        applyToView(BaseView::finishCurrentActivity);
        return true;
    }

    /**
     * NoBluetoothActivity, through NoBluetoothActivityBase, is the concrete implementor. Neither
     * class declares these methods, so each one comes from PresentableActivity's side of the
     * hierarchy or as a default.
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
        void postDelayed(Runnable runnable, int delay);

        @Override
        void quitApp();

        @Override
        void restartApp();

        boolean shouldBeTrackedForAnalytics();

        @Override
        void showBluetoothSettings();

        @Override
        void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode);

        @Override
        void showProgressDialogIndeterminate(PopupType config);

        @Override
        void showSingleAlertDialog(BleConnectDialogModel request);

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
