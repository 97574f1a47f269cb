/*
 * The contract a presenter uses to drive its screen: it finishes, backgrounds, quits or restarts
 * the app, starts activities with or without a result, shows toasts, alert and progress dialogs,
 * opens system settings pages, and posts or cancels runnables on the view. Only the thread check
 * has a default body.
 */
package com.pririrex.minimed.ui.base;

import android.app.Activity;
import android.os.Looper;

public interface BaseView {

    void finishCurrentActivity();

    boolean moveTaskToBack(boolean onlyRootTasks);

    void quitApp();

    boolean isTaskRoot();

    void restartApp();

    void navigateToAndroidHomeScreen();

    void startActivity(Class<? extends Activity> activityClass);

    void startActivityForResult(Class<? extends Activity> activityClass, int requestCode, boolean finishCurrentActivity);

    void startActivity(Class<? extends Activity> activityClass, int requestCode);

    void startActivity(Class<? extends Activity> activityClass, boolean finishCurrentActivity);

    void showToast(CharSequence text, int duration);

    void showSingleAlertDialog(BleConnectDialogModel request);

    void hideSingleAlertDialog();

    void showProgressDialogIndeterminate(PopupType config);

    void hideProgressDialog();

    void showBluetoothSettings();

    void openSettings();

    void openScreenLockSettings();

    void openIgnoreBatteryOptimizations();

    void openPermissionSettings();

    void showGooglePlayServicesSecurityProviderInstallErrorNotification(int playServicesStatusCode);

    void post(Runnable runnable);

    void postDelayed(Runnable runnable, int delay);

    void cancelPosted(Runnable runnable);

    default boolean isOnNonUiThread() {
        // Compares the main looper's thread id with the calling thread's id, so it returns true on
        // any thread other than the main UI thread and false on it.
        return Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId();
    }

    /**
     * @return whether this application is running in UI tests.
     */
    boolean isRunningInUiTests();
}
