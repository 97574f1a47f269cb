/*
 * Presents two pump notification switches, the main one and its repeat, and keeps them in step
 * with the stored options. The constructor loads the options once into a shared field. Each switch
 * handler changes that field, redraws both switches from it, and then saves the whole object.
 * bind() attaches the view and redraws both switches, so a newly bound view shows the current
 * values. Subclasses can reach the field and can override the save step.
 */
package com.pririrex.minimed.ui.lansalia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.bl.appsetup.PumpNotificationOptions;
import com.pririrex.minimed.bl.appsetup.LansaLiaManager;
import com.pririrex.minimed.ui.base.BleConnectDialogModel;
import com.pririrex.minimed.ui.base.PopupType;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.lansalia.router.LansaLiaRouter;

public abstract class PumpNotificationOptionsPresenterBase extends AppSetupPresenterBase<PumpNotificationOptionsPresenterBase.View> {

    /**
     * One mutable object that holds both flags. It is loaded once in the constructor, changed in
     * place by the switch handlers and written back whole by saveChanges().
     */
    protected PumpNotificationOptions pumpNotificationOptions;

    public PumpNotificationOptionsPresenterBase(Context context, LansaLiaManager dataModel, LansaLiaRouter router) {
        super(context, dataModel, router, true);
        loadPumpNotificationOptions();
    }

    private void loadPumpNotificationOptions() {
        // blockingGet() holds the constructing thread until the data model returns the options.
        // Construction is therefore as slow as that load.
        this.pumpNotificationOptions = dataModel.getNotificationOptions().blockingGet();
    }

    private void showPumpNotificationOptions() {
        // The posted runnable reads the field when it runs, not when it is posted. If several
        // changes land before it runs, it shows the latest values.
        postToView(view -> {
            view.showPumpNotificationsState(pumpNotificationOptions.isPumpNotificationEnabled());
            view.showPumpNotificationsRepeatState(pumpNotificationOptions.isPumpNotificationRepeatEnabled());
        });
    }

    void onNotificationsRepeatSwitchChecked(final boolean checked) {
        // The flag is set inside the applyToView callback, so the field changes only if that
        // callback is invoked. The redraw is posted from there, after the flag is set.
        applyToView(view -> {
            pumpNotificationOptions.setPumpNotificationRepeatEnabled(checked);
            showPumpNotificationOptions();
        });
        // This call sits outside the callback. It runs after every switch change and saves
        // whatever the field holds at that moment.
        saveChanges();
    }

    void onPumpNotificationsSwitchChecked(final boolean checked) {
        applyToView(view -> {
            pumpNotificationOptions.setPumpNotificationEnabled(checked);
            showPumpNotificationOptions();
        });
        saveChanges();
    }

    protected void saveChanges() {
        // Saves the whole options object, so both flags are written even when only one switch
        // changed.
        dataModel.saveNotificationOptions(pumpNotificationOptions);
    }

    @Override
    public void bind(View view) {
        // The base binding runs first, so the view is attached before the redraw is posted to it.
        super.bind(view);
        showPumpNotificationOptions();
    }

    /**
     * Most members restate BaseView. The two show methods below are the ones this presenter calls
     * directly.
     */
    public interface View extends BaseView {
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

        boolean shouldBeTrackedForAnalytics();

        @Override
        void showBluetoothSettings();

        @Override
        void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode);

        @Override
        void showProgressDialogIndeterminate(PopupType popupType);

        /**
         * Receives the repeat flag from each redraw. It is called after showPumpNotificationsState
         * within the same posted runnable.
         */
        void showPumpNotificationsRepeatState(boolean enabled);

        void showPumpNotificationsState(boolean enabled);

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
