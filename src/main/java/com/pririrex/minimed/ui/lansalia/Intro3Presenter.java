/*
 * Presenter for the care-partner information step of app setup. It reports its screen identifier,
 * sends the diagnostic-logs button to DiagnosticLogsActivity and advances the setup flow on the
 * next button. The step order is left to AppSetupPresenterBase; Intro3Activity is its view.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.menu.logs.DiagnosticLogsActivity;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public class Intro3Presenter extends AppSetupPresenterBase<Intro3Presenter.View> {
    private static final String SCREEN_ID = "CARE_PARTNER_INFO";

    /**
     * Package-private, so code in this package such as Intro3Presenter_Factory.newInstance builds
     * it. The three arguments and the fixed flag go to AppSetupPresenterBase, and the remaining
     * dependencies arrive afterwards through field injection.
     */
    Intro3Presenter(Context appContext, LansaLiaManager dataModel, LansaLiaRouter lansaLiaRouter) {
        super(appContext, dataModel, lansaLiaRouter, true);
    }

    @Override
    public String getAssociatedScreenId() {
        return SCREEN_ID;
    }

    void onDiagnosticLogsClicked() {
        // The view is reached only through applyToView, which is given the action to run on it;
        // the presenter keeps no view reference of its own.
        applyToView(view -> view.startActivity(DiagnosticLogsActivity.class));
    }

    void onNextClicked() {
        // The following screen is not chosen here; it comes from nextStep in
        // AppSetupPresenterBase.
        nextStep();
    }

    /**
     * Contract the activity fulfils. Intro3Activity declares none of these methods itself, so each
     * one is supplied by its superclasses or as a default.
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
