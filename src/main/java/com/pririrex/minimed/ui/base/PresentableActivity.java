/*
 * Ties an activity's lifecycle to a presenter of type P. onStart binds it, onStop unbinds it,
 * onResume and onPause pass through while screen analytics start and stop, and onDestroy destroys
 * it. When the launching intent marks a UI test run, all of these presenter and analytics calls
 * are skipped. Back navigation, from the key or the toolbar's home item, first asks the presenter
 * for a custom action. Dialogs shown through the base class are also tracked as analytics screens
 * until they are dismissed.
 */
package com.pririrex.minimed.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.ui.widget.ImageViewEx;
import com.pririrex.minimed.ui.widget.TextViewEx;

import analytics2.AppAnalyticsScheduler;

import java.util.Objects;

/**
 * Basic activity class, attached to a {@link BasePresenter} to coordinate callbacks of his lifecycles with the
 * presenter's.
 *
 * @param <P> a class that is an implementation of {@link BasePresenter}.
 */
public abstract class PresentableActivity<P extends BasePresenter> extends ActivityEx {

    /**
     * Extra key written by createIntentForUiTestsRun and read by handleUiTestsSetup.
     */
    private static final String IS_UI_TEST_RUNNING_KEY = "IS_UI_TEST_RUNNING_KEY";

    /**
     * A presenter which will be attached to this Activity.
     */
    @SuppressLint("UnknownNullness")
    protected P presenter;

    /**
     * Set once the framework's back handling has run and never reset, so later back presses on
     * this instance are ignored.
     */
    private boolean standardBackActionAlreadyPreformed;

    /**
     * Analytics Collector used to tracking views
     */
    @SuppressLint("UnknownNullness")
    protected AppAnalyticsScheduler screenAnalyticsCollector;

    /**
     * When true, the lifecycle callbacks skip every presenter and analytics call; it is set during
     * onCreate.
     */
    protected boolean runningInUiTest;

    private void configureIfuButton() {
        // Called only when a toolbar exists, and the layout must then contain ifu_button; the
        // button stays hidden unless hasInstructionsForUse is overridden.
        final ImageViewEx ifuButton = findViewById(R.id.ifu_button);
        ifuButton.setVisibility(hasInstructionsForUse() ? View.VISIBLE : View.GONE);
        ifuButton.setOnClickListener(v -> presenter.openInstructions());
    }

    private void configureToolbar() {
        final Toolbar toolbar = getToolbar();
        if (toolbar == null) {
            return;
        }
        configureIfuButton();

        if (isLightTheme()) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color_action_bar));
            toolbar.setSubtitleTextColor(ContextCompat.getColor(this, android.R.color.black));
            toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.black));
        }

        // toolbar title is a TextView.
        final TextViewEx titleTextView = toolbar.findViewById(R.id.title);
        // The toolbar must contain a title view with id title, which shows the activity's title.
        titleTextView.setText(getTitle());
    }

    /**
     * Passing true, once read in onCreate, makes runningInUiTest true and turns off presenter
     * binding for that activity.
     */
    public static Intent createIntentForUiTestsRun(boolean isTestingInProgress) {
        final Intent uiTestIntent = new Intent();
        uiTestIntent.putExtra(IS_UI_TEST_RUNNING_KEY, isTestingInProgress);

        return uiTestIntent;
    }

    private int getBackButtonColor() {
        // Returns a color resource id; showBackButton resolves it into a color.
        return isLightTheme() ? R.color.bottom_button : R.color.link_text_color;
    }

    @Override
    public boolean isRunningInUiTests() {
        return runningInUiTest;
    }

    private static void setColorFilter(final Drawable drawable, final int color) {
        // BlendModeColorFilter exists only from Android 10; older versions get the PorterDuff form
        // with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void startTrackingDialogAnalytics(String screenId) {
        // Dialogs without a screen id are not tracked.
        if (screenId != null) {
            screenAnalyticsCollector.enterScreen(screenId, this);
        }
    }

    private void startTrackingScreenAnalytics() {
        if (shouldBeTrackedForAnalytics()) {
            // requireNonNull holds because shouldBeTrackedForAnalytics has just checked the same
            // id.
            screenAnalyticsCollector.enterScreen(Objects.requireNonNull(presenter.getAssociatedScreenId()), this);
        }
    }

    protected void handleUiTestsSetup() {
        final Intent intent = getIntent();
        // A missing intent or a missing extra both mean no UI test is running.
        setRunningInUiTest(intent != null ? intent.getBooleanExtra(IS_UI_TEST_RUNNING_KEY, false) : false);
    }

    /**
     * Returns whether presenter's screen has to set the instructions-for-use button.
     * This flag is used to show/hide the button.
     *
     * @return the flag <code>true</code> if this activity contains instruction for use, otherwise <code>false</code>
     */
    protected boolean hasInstructionsForUse() {
        return false;
    }

    /**
     * Enables light theme.
     * Changes toolbar colors and back button color.
     *
     * @return true if the activity has to apply the light theme, otherwise false
     */
    protected boolean isLightTheme() {
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code reaches the presenter; the result code and data are not passed on.
        presenter.onActivityResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        if (standardBackActionAlreadyPreformed) {
            return;
        }

        // The custom action wins only when the presenter has one and reports that it was
        // performed.
        if (presenter.hasCustomBackAction() && presenter.performCustomBackAction()) {
            // custom back action was performed
            return;
        }

        super.onBackPressed();
        standardBackActionAlreadyPreformed = true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs injectDependencies and configureActionBar, which must supply the
        // presenter and the action bar used next.
        super.onCreate(savedInstanceState);

        showBackButton(presenter.hasCustomBackAction());
        configureToolbar();
        // The UI-test flag is read before onStart, the first callback that checks it.
        handleUiTestsSetup();
    }

    @Override
    protected void onDestroy() {
        if (!runningInUiTest) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onDismissDialogListener(String screenId) {
        // A dialog's screen is exited only if it had a screen id and the collector is set.
        if (screenId != null) {
            if (screenAnalyticsCollector != null) {
                screenAnalyticsCollector.exitScreen(screenId);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean handled;

        if (item.getItemId() == android.R.id.home) {
            // For the home item: a performed custom action ends it; otherwise, if a keyboard may
            // be open, it is hidden and back runs 400 ms later through the handler; otherwise back
            // runs at once. The item counts as handled in every case.
            if (presenter.hasCustomBackAction() && presenter.performCustomBackAction()) {
                // custom back action was performed
            } else if (virtualKeyboardCanBeShown()) {
                hideVirtualKeyboard();
                postDelayed(this::onBackPressed, KEYBOARD_HIDING_DURATION_MS);
            } else {
                onBackPressed();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        // Tracking stops before the presenter pauses, mirroring onResume, where it starts before
        // the presenter resumes.
        if (!runningInUiTest) {
            stopTrackingScreenAnalytics();
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!runningInUiTest) {
            startTrackingScreenAnalytics();
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!runningInUiTest) {
            presenter.bind(this);
        }
    }

    @Override
    protected void onStop() {
        if (!runningInUiTest) {
            presenter.unbind();
        }
        super.onStop();
    }

    protected void setRunningInUiTest(final boolean runningInUiTest) {
        this.runningInUiTest = runningInUiTest;
    }

    public boolean shouldBeTrackedForAnalytics() {
        // A null screen id means the screen is not tracked.
        return presenter.getAssociatedScreenId() != null;
    }

    protected void showBackButton(final boolean shouldBeShown) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing false hides the arrow, and the tinted drawable is built only when the arrow
            // is shown.
            actionBar.setDisplayHomeAsUpEnabled(shouldBeShown);

            if (shouldBeShown) {
                final Drawable arrow = ContextCompat.getDrawable(this, R.drawable.ic_back_material);
                setColorFilter(arrow, ContextCompat.getColor(this, getBackButtonColor()));

                actionBar.setHomeAsUpIndicator(arrow);
            }
        }
    }

    @Override
    public void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Only errors the user can resolve produce a notification; the others are dropped.
        if (googleApiAvailability.isUserResolvableError(errorCode)) {
            googleApiAvailability.showErrorNotification(this, errorCode);
        }
    }

    @Override
    public void showProgressDialogIndeterminate(PopupType popupType) {
        // Tracking starts after the dialog is shown; its dismiss listener exits the same screen
        // id.
        super.showProgressDialogIndeterminate(popupType);
        startTrackingDialogAnalytics(popupType.getScreenId());
    }

    @Override
    public void showSingleAlertDialog(final BleConnectDialogModel dialogModel) {
        super.showSingleAlertDialog(dialogModel);
        startTrackingDialogAnalytics(dialogModel.getScreenId());
    }

    protected void stopTrackingScreenAnalytics() {
        // Unlike the start path, this also checks the collector for null.
        if (shouldBeTrackedForAnalytics() && screenAnalyticsCollector != null) {
            screenAnalyticsCollector.exitScreen(Objects.requireNonNull(presenter.getAssociatedScreenId()));
        }
    }

    protected boolean virtualKeyboardCanBeShown() {
        // With the default false, the home item triggers back at once; subclasses that return true
        // get the keyboard hidden first.
        return false;
    }

}
