/*
 * Shared logic for the pump-type screen. Each of the two known-pump taps writes its SolvaVo value
 * into the data model and then calls a subclass hook. The unknown-pump tap is left entirely to the
 * subclass. The nested View interface lists what the presenter may ask of its screen, and every
 * method in it marked @Override restates one inherited from BaseView.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public abstract class SelectSolvaVoPresenterBase extends AppSetupPresenterBase<SelectSolvaVoPresenterBase.View> {

    public SelectSolvaVoPresenterBase(Context appContext, LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
        super(appContext, dataModel, lansaLiaRouter, true);
    }

    public void onAhclPumpClicked() {
        // The type is stored before onSolvaVoSelected so the subclass hook already sees the new
        // value.
        dataModel.setSolvaVo(SolvaVo.AHCL_COMPATIBLE);
        onSolvaVoSelected();
    }

    /**
     * Follows the same order as onAhclPumpClicked, storing PRE_AHCL first and calling the hook
     * second.
     */
    public void onPreAhclPumpClicked() {
        dataModel.setSolvaVo(SolvaVo.PRE_AHCL);
        onSolvaVoSelected();
    }

    /**
     * Bound to the third button by the activity base. No pump type is stored before this is
     * called, so the data model keeps whatever value it already held.
     */
    protected abstract void onNotOneOfShownPumpClicked();

    /**
     * Reached only from the two known-pump click handlers above. Each call follows a setSolvaVo
     * call.
     */
    protected abstract void onSolvaVoSelected();

    /**
     * Interaction with main view.
     */
    public interface View extends BaseView {

        boolean shouldBeTrackedForAnalytics();

        String getLanguageCode();

        @Override
        void post(Runnable action);

        @Override
        void postDelayed(Runnable action, int delayMillis);

        @Override
        void cancelPosted(Runnable action);

        @Override
        void navigateToAndroidHomeScreen();

        @Override
        void finishCurrentActivity();

        @Override
        void showToast(CharSequence textMessage, int toastLength);

        @Override
        void showProgressDialogIndeterminate(PopupType type);

        @Override
        void hideProgressDialog();

        @Override
        void showSingleAlertDialog(BleConnectDialogModel dialogModel);

        @Override
        void hideSingleAlertDialog();

        @Override
        void showBluetoothSettings();

        @Override
        void openIgnoreBatteryOptimizations();

        @Override
        void startActivity(Class<? extends Activity> activity, boolean clearActivityStack);

        @Override
        void startActivity(Class<? extends Activity> activity);

        @Override
        void startActivity(Class<? extends Activity> activity, int requestCode);

        @Override
        void startActivityForResult(Class<? extends Activity> activity, int requestCode, boolean clearActivityStack);

        void startActivity(Class<? extends Activity> activity, Bundle extras);

        @Override
        boolean moveTaskToBack(boolean nonRoot);

        @Override
        boolean isTaskRoot();

        @Override
        boolean isRunningInUiTests();

        @Override
        void openScreenLockSettings();

        @Override
        void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode);

        @Override
        void openSettings();

        @Override
        void openPermissionSettings();

        void keepScreenOn(boolean isKeepOn);
        
        void showVirtualKeyboard();

        void hideVirtualKeyboard();

        @Override
        void quitApp();

        @Override
        void restartApp();
    }
}
