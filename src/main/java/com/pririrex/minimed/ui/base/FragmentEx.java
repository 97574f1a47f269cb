package com.pririrex.minimed.ui.base;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Contains helping methods for proper
 * support of common dialogs and progresses in our application.
 */
public class FragmentEx extends Fragment {

    /**
     * Every delegate below goes through this check, so each throws ClassCastException with this
     * message unless getActivity() is an ActivityEx.
     */
    private ActivityEx getActivityEx() {
        if (!(getActivity() instanceof ActivityEx)) {
            throw new ClassCastException("An implementation of " + FragmentEx.class.getSimpleName()
                    + " must be attached to a implementation of " + ActivityEx.class.getSimpleName());
        }
        return (ActivityEx) getActivity();
    }

    public void cancelPosted(Runnable runnable) {
        getActivityEx().cancelPosted(runnable);
    }

    public void finishCurrentActivity() {
        // Same call that ActivityEx.finishCurrentActivity makes.
        getActivityEx().supportFinishAfterTransition();
    }

    public void hideProgressDialog() {
        getActivityEx().hideProgressDialog();
    }

    public void hideSingleAlertDialog() {
        getActivityEx().hideSingleAlertDialog();
    }

    public boolean isTaskRoot() {
        return getActivityEx().isTaskRoot();
    }

    public void cancelAllPosted() {
        getActivityEx().cancelAllPosted();
    }

    public void navigateToAndroidHomeScreen() {
        getActivityEx().navigateToAndroidHomeScreen();
    }

    public void openIgnoreBatteryOptimizations() {
        getActivityEx().openIgnoreBatteryOptimizations();
    }

    public void openPermissionSettings() {
        getActivityEx().openPermissionSettings();
    }

    public void openScreenLockSettings() {
        getActivityEx().openScreenLockSettings();
    }

    public void openSettings() {
        getActivityEx().openSettings();
    }

    public void post(Runnable runnable) {
        getActivityEx().post(runnable);
    }

    public void postDelayed(Runnable runnable, int delayInMilliseconds) {
        getActivityEx().postDelayed(runnable, delayInMilliseconds);
    }

    public void quitApp() {
        getActivityEx().quitApp();
    }

    public void restartApp() {
        getActivityEx().restartApp();
    }

    public void showBluetoothSettings() {
        getActivityEx().showBluetoothSettings();
    }

    public void showProgressDialogIndeterminate(PopupType popupType) {
        getActivityEx().showProgressDialogIndeterminate(popupType);
    }

    public void showSingleAlertDialog(BleConnectDialogModel dialogModel) {
        getActivityEx().showSingleAlertDialog(dialogModel);
    }

    public void startActivity(Class<? extends Activity> activity) {
        // Defaults to not clearing activities above the target.
        startActivity(activity, false);
    }

    /**
     * This method starts {@link Activity} by {@link Class} for result within {@code requestCode}.
     * If {@code clearTask} is set to <code>true</code>, the intent gets {@link Intent#FLAG_ACTIVITY_CLEAR_TOP}.
     *
     * @param activity    The target class that cannot be <code>null</code>.
     * @param requestCode The request code for the spawned activity for result.
     * @param clearTask   If <code>true</code> it clears the activities on top of the target, otherwise not.
     */
    public void startActivityForResult(final Class<? extends Activity> activity, int requestCode, boolean clearTask) {
        // Delegated to the activity, so the result arrives in the activity's onActivityResult and
        // not in this fragment's.
        getActivityEx().startActivityForResult(activity, requestCode, clearTask);
    }

    /**
     * Builds the intent here instead of delegating. With clearTask, setFlags replaces any other
     * flags.
     */
    public void startActivity(final Class<? extends Activity> activity, final boolean clearTask) {
        final Intent intent = new Intent(requireContext(), activity);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }
}
