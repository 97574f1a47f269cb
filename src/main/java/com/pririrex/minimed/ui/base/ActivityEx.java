/*
 * Base for the app's activities: onCreate builds an ActivityComponent and hands it to the
 * subclass's injectDependencies before the framework's onCreate runs, then lets the subclass build
 * its views and makes the toolbar the support action bar. It keeps at most one progress dialog and
 * one alert dialog at a time, dismissing the old one whenever a new one is shown and dismissing
 * both in onDestroy. Each dismissal is reported to the subclass through onDismissDialogListener
 * with the popup's screen id. Posted runnables go through lifecycleAwareHandler, which is told of
 * each pause and resume. The remaining methods wrap system intents for settings screens, the home
 * screen, restart and quit, plus the soft keyboard.
 */
package com.pririrex.minimed.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.util.IconState;

import app.di.provider.ComponentProvider;
import fota.di2.ActivityComponent;
import fota.di2.HasActivityComponent;

import java.util.Locale;
import java.util.Objects;

/**
 * An base Activity class which holds the logic of showing default dialogs.
 * <p>
 * It extends {@link AppCompatActivity} in order to provide features of new Android API's to older devices.
 */
public abstract class ActivityEx extends AppCompatActivity implements HasActivityComponent, BaseView {

    /**
     * Request code sent with the battery-optimization intent in openIgnoreBatteryOptimizations, so
     * its result can be told apart in onActivityResult.
     */
    public static final int REQ_CODE_IGNORE_BATTERY_OPTIMIZATIONS = 101;

    /**
     * Delay in milliseconds before acting once the keyboard is asked to hide; PresentableActivity
     * delays the back action by this much.
     */
    protected static final int KEYBOARD_HIDING_DURATION_MS = 400;

    /**
     * A string argument pattern.
     */
    protected static final String STRING_ARGUMENT_PLACEHOLDER = "%s";

    /**
     * The handler which lifecycle is aware of.
     */
    @SuppressLint("UnknownNullness")
    protected IconState lifecycleAwareHandler;
    /**
     * A test feature which allows to disable the screenshot functionality on Login screen.
     */
    @SuppressLint("UnknownNullness")
    protected ParametersForTesting parametersForTesting;

    /**
     * Null means no progress dialog is held; hideProgressDialog dismisses it and sets this back to
     * null.
     */
    private ProgressDialog progressDialog;
    /**
     * Last alert built by showSingleAlertDialog; it is not cleared on dismiss, so
     * hideSingleAlertDialog checks isShowing before dismissing.
     */
    private Dialog singleDialog;
    /**
     * Assigned in onCreate; getActivityComponent throws until then.
     */
    private ActivityComponent dependencyGraph;
    /**
     * Starts true since no alert is open; showSingleAlertDialog sets it false, and the dismiss
     * listener sets it true only for the dialog still held in singleDialog.
     */
    private boolean singleAlertDialogDismissed = true;

    /**
     * Sets ids to the toolbar's back button and title views. The toolbar gets the ids through children iterating
     * every time Activity gets back on top.
     */
    private void setToolbarIds() {
        // -1 means not found yet; each of the two ids is given to at most one child.
        int backButtonIndex = -1;
        int titleIndex = -1;

        final ViewGroup toolbar = getToolbar();

        if (toolbar != null) {
            // Children are matched by exact class, since getClass is compared with ==: the first
            // image button that has a content description becomes the back button, and the first
            // text view becomes the title. Subclasses of either class never match.
            for (int childIndex = 0; childIndex < toolbar.getChildCount(); childIndex++) {
                // Once both ids are assigned, the remaining children are left untouched.
                if ((titleIndex != -1) && (backButtonIndex != -1)) {
                    break;
                }

                final View child = toolbar.getChildAt(childIndex);
                final CharSequence contentDescription = child.getContentDescription();

                if ((child.getClass() == AppCompatImageButton.class) && ((contentDescription != null))
                        && (backButtonIndex == -1)) {

                    child.setId(R.id.toolbar_back_button);
                    backButtonIndex = childIndex;
                } else if ((child.getClass() == AppCompatTextView.class) && (titleIndex == -1)) {
                    child.setId(R.id.toolbar_title);
                    titleIndex = childIndex;
                }
            }
        }
    }

    /**
     * lifecycleAwareHandler is never assigned in this class, so it must be set before this and the
     * other handler calls, including onPause and onResume.
     */
    public void cancelAllPosted() {
        lifecycleAwareHandler.cancelAll();
    }

    @Override
    public void cancelPosted(Runnable runnable) {
        lifecycleAwareHandler.cancel(runnable);
    }

    /**
     * Setting up action bar to display default title and handle default navigation if action bar is present in view.
     */
    protected void configureActionBar() {
        // Without a view with id toolbar, the action bar is left as the theme sets it.
        final Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * This method should be used to setup view components.
     *
     * @param savedInstanceState state that contains the view state. If the value is NULL - this view should be
     *                           treat like the first time It'll be created.
     */
    protected abstract void configureViewElements(final Bundle savedInstanceState);

    @Override
    public void finishCurrentActivity() {
        // Lets any exit transition play before the activity finishes.
        supportFinishAfterTransition();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Throws NullPointerException with this message if called before onCreate has built the
        // graph.
        return Objects.requireNonNull(this.dependencyGraph,
                "Dependency graph isn't initialized yet, wait for Activity.onCreate() call.");
    }

    /**
     * Returns lang code for current locale set on device
     *
     * @return device language code
     */
    public String getLanguageCode() {
        // Falls back to an empty string when no language is found; for example, a device set to
        // German gives de.
        return Locale.getDefault() != null && Locale.getDefault().getLanguage() != null
                ? Locale.getDefault().getLanguage() : "";
    }

    /**
     * @return returns progress dialog
     */
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * @return returns single dialog
     */
    public Dialog getSingleDialog() {
        return singleDialog;
    }

    protected SpannableString getTextWithIcon(final Drawable drawable, final CharSequence title,
                                              final String argument) {
        // Only the first occurrence of argument gets the icon, and a title without it comes back
        // unchanged with no span. For example, "Tap %s to pair" gives start 4, so the span covers
        // characters 4 to 6.
        final int start = title.toString().indexOf(argument);
        if (start == -1) {
            return new SpannableString(title);
        }
        // ImageSpan sizes the drawable by its bounds, so the intrinsic size is set here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        final ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        final SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(imageSpan, start, start + argument.length(), 0);
        return spannableString;
    }

    protected Toolbar getToolbar() {
        // May return null when the layout has no toolbar; callers check for it.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void hideProgressDialog() {
        // Nulling the field lets both this method and showProgressDialogIndeterminate treat the
        // dialog as gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void hideSingleAlertDialog() {
        // Only the dismissal happens here; the dialog's own listener then updates
        // singleAlertDialogDismissed and calls onDismissDialogListener.
        if (singleDialog != null && singleDialog.isShowing()) {
            singleDialog.dismiss();
        }
    }

    /**
     * Called from onCreate before the framework's onCreate, so injected fields are ready for
     * configureViewElements.
     */
    protected abstract void injectDependencies(final ActivityComponent component);

    public void hideVirtualKeyboard() {
        View view = getCurrentFocus();
        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        if (view != null) {
            hideVirtualKeyboard(view);
        }
    }

    /**
     * @return determines does the single alert dialog is dismissed
     */
    public boolean isSingleAlertDialogDismissed() {
        return singleAlertDialogDismissed;
    }

    public void keepScreenOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private static void hideVirtualKeyboard(View view) {
        final Context context = view.getContext();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void navigateToAndroidHomeScreen() {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed because the launcher runs in its own task; this activity stays in the
        // background.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The graph is built and injected before super.onCreate, so injected fields are set before
        // any fragments are restored during it.
        final ActivityComponent activityComponent = ComponentProvider.createActivityComponent(this);
        this.dependencyGraph = activityComponent;
        injectDependencies(activityComponent);

        super.onCreate(savedInstanceState);

        // View set-up runs after super.onCreate, and the action bar is set last so the toolbar
        // from the subclass's layout exists.
        configureViewElements(savedInstanceState);
        configureActionBar();
    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing are closed before the window goes away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        hideSingleAlertDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The handler learns of a pause before the framework's pause and of a resume after the
        // framework's resume.
        lifecycleAwareHandler.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleAwareHandler.onResume();
        // Runs on each resume, after configureActionBar has put the toolbar in place.
        setToolbarIds();
    }

    @SuppressLint("BatteryLife")
    @Override
    public void openIgnoreBatteryOptimizations() {
        // The system's answer arrives in onActivityResult under
        // REQ_CODE_IGNORE_BATTERY_OPTIMIZATIONS.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                .setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQ_CODE_IGNORE_BATTERY_OPTIMIZATIONS);
    }

    @Override
    public void openPermissionSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's own details page in system settings.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void openScreenLockSettings() {
        // Opens the system screen for setting a device lock.
        startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    @Override
    public void post(final Runnable runnable) {
        lifecycleAwareHandler.post(runnable);
    }

    @Override
    public void postDelayed(final Runnable runnable, final int delayInMilliseconds) {
        lifecycleAwareHandler.postDelayed(runnable, delayInMilliseconds);
    }

    protected void preventScreenshotIfEnabledInParametersForTesting() {
        // FLAG_SECURE keeps this window out of screenshots and recordings. It is set only when the
        // testing parameters ask for it and is never cleared here.
        if (parametersForTesting.isPreventScreenshotOnLoginScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void quitApp() {
        // Finishes every activity of this affinity, stops each running service whose class loads
        // here, and then kills the process. On newer Android versions, getRunningServices reports
        // only this app's own services.
        finishAffinity();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            try {
                // A class name that does not load is skipped, and that service is left running.
                stopService(new Intent(this, Class.forName(service.service.getClassName())));
            } catch (ClassNotFoundException e) {
                // it would be OK not to stop some services
            }
        }
        // Ends the process, so nothing after this runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void restartApp() {
        // FLAG_MUTABLE is added only on Android 12 and later, where each PendingIntent must state
        // its mutability.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_CANCEL_CURRENT
                        : (PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE));
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC uses wall-clock time, so the launch fires at now plus 1000 ms, which is one second
        // after the exit below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pendingIntent);
        // Exits the VM with status 0; the alarm then starts the app fresh.
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void showBluetoothSettings() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
        // NEW_DOCUMENT opens Bluetooth settings as a separate entry in recents.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent);
    }

    @Override
    public void showProgressDialogIndeterminate(final PopupType popupType) {
        // If the progress dialog has been shown while new screen has been launched - hide the previous dialog
        // and create new progress dialog for new scene.
        hideProgressDialog();

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Back presses and outside taps do not close it; only a dismiss call, such as
        // hideProgressDialog or onDestroy, does.
        progressDialog.setCancelable(false);
        // Title and message are set only for non-zero ids, so a PopupType with both ids at 0 shows
        // a bare spinner.
        if (popupType.getTitleStringId() != 0) {
            progressDialog.setTitle(popupType.getTitleStringId());
        }
        if (popupType.getMessageStringId() != 0) {
            progressDialog.setMessage(getString(popupType.getMessageStringId()));
        }

        // Fires on every dismissal, including the one from hideProgressDialog, and passes a screen
        // id that subclasses check for null.
        progressDialog.setOnDismissListener(dialogInterface -> {
            onDismissDialogListener(popupType.getScreenId());
        });

        progressDialog.show();
    }

    @Override
    public void showSingleAlertDialog(final BleConnectDialogModel dialogModel) {
        // Keeps at most one alert open; the old dialog's dismissal still runs this listener for
        // its own screen id.
        hideSingleAlertDialog();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setOnDismissListener((dialog) -> {
            // The identity check keeps a replaced dialog's dismissal from marking the new one as
            // dismissed.
            if (dialog == singleDialog) {
                this.singleAlertDialogDismissed = true;
            }
            onDismissDialogListener(dialogModel.getScreenId());
        });
        if (dialogModel.getTitleId() != 0) {
            builder.setTitle(dialogModel.getTitleId());
        }

        // A layout id takes precedence, and the message is used only when no layout is given.
        if (dialogModel.getLayoutId() != 0) {
            builder.setView(dialogModel.getLayoutId());
        } else if (dialogModel.getMessage(this) != null) {
            builder.setMessage(dialogModel.getMessage(this));
        }

        // Each button appears only for a non-zero text id; a null action still gives a button that
        // closes the dialog.
        if (dialogModel.getFirstButtonTextId() != 0) {
            builder.setPositiveButton(dialogModel.getFirstButtonTextId(), new RunnableClickListener(dialogModel.getFirstAction()));
        }

        if (dialogModel.getSecondButtonTextId() != 0) {
            builder.setNegativeButton(dialogModel.getSecondButtonTextId(),
                    new RunnableClickListener(dialogModel.getSecondAction()));
        }

        // The flag is cleared only after the shown dialog is stored, so the listener's identity
        // check can match it.
        singleDialog = builder.show();
        this.singleAlertDialogDismissed = false;
    }

    /**
     * Show toast with specified text and duration.
     *
     * @param text     CharSecuence for the text will be displayed
     * @param duration value for duration of toast
     */
    @Override
    public void showToast(CharSequence text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void showVirtualKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            showVirtualKeyboard(view);
        }
    }

    /**
     * Flag 0 makes this an explicit show request.
     */
    private static void showVirtualKeyboard(View view) {
        final Context context = view.getContext();
        final InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    @Override
    public void startActivity(final Class<? extends Activity> activity) {
        // Opens the target without clearing anything above it.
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
    @Override
    public void startActivityForResult(final Class<? extends Activity> activity, int requestCode, boolean clearTask) {
        final Intent intent = new Intent(this, activity);
        if (clearTask) {
            // With CLEAR_TOP, if the target is already in the task, the activities above it are
            // closed; setFlags replaces any earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(final Class<? extends Activity> activity, final boolean clearTask) {
        final Intent intent = new Intent(this, activity);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
    }

    public void startActivity(final Class<? extends Activity> activity, final Bundle extras) {
        startActivity(activity, false, extras);
    }

    public void startActivity(final Class<? extends Activity> activity, final boolean clearTask, final Bundle extras) {
        final Intent intent = new Intent(this, activity);
        if (clearTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void startActivity(final Class<? extends Activity> activity, final int flags) {
        final Intent intent = new Intent(this, activity);
        // addFlags keeps any flags already on the intent, unlike setFlags in the other overloads.
        intent.addFlags(flags);
        startActivity(intent);
    }

    /**
     * OnDismissListener used to call onDialogDismissed with extra args
     */
    abstract void onDismissDialogListener(String screenId);


    /**
     * Wrapper for setting up dynamic behavior of the dialogs' positive and negative button.
     */
    private static class RunnableClickListener implements DialogInterface.OnClickListener {

        private final Runnable runnable;

        RunnableClickListener(final Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onClick(final DialogInterface dialogInterface, final int i) {
            // A null runnable makes the click do nothing beyond the dialog's own dismissal.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
