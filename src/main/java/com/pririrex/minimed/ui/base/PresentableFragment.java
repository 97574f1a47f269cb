/*
 * Fragment base that drives its presenter from the fragment lifecycle: onStart binds, onResume and
 * onPause forward, onStop unbinds and onDestroy destroys. When the host activity reports UI tests,
 * all of these are skipped except destroy and activity results. Toasts and activity starts are
 * cast to and forwarded to the host ActivityEx, and task moves go to the host activity.
 */
package com.pririrex.minimed.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

/**
 * Base class for all fragments representing a basic screen functionality. In addition to {@link FragmentEx} forces
 * inheritors to define presenter used by the view. Also responsible for presenters binding and unbinding.
 */
public abstract class PresentableFragment<P extends BasePresenter> extends FragmentEx implements BaseView {

    /**
     * Must be assigned before onStart; every lifecycle callback here dereferences it without a
     * null check.
     */
    @SuppressLint("UnknownNullness")
    protected P presenter;

    /**
     * Copied from the host PresentableActivity in onAttach; stays false if no activity is attached
     * then.
     */
    protected boolean runningInUiTests;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is forwarded; the result code and data are dropped.
        presenter.onActivityResult(requestCode);
    }

    @Override
    public boolean isRunningInUiTests() {
        return runningInUiTests;
    }

    // The rest of BaseView goes to the host activity, like FragmentEx's delegates.
    @Override
    public void showToast(CharSequence text, int duration) {
        ((ActivityEx) requireActivity()).showToast(text, duration);
    }

    @Override
    public boolean moveTaskToBack(boolean onlyRootTasks) {
        return requireActivity().moveTaskToBack(onlyRootTasks);
    }

    @Override
    public void startActivity(Class<? extends android.app.Activity> activityClass, int requestCode) {
        ((ActivityEx) requireActivity()).startActivity(activityClass, requestCode);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is not a PresentableActivity.
        PresentableActivity activity = (PresentableActivity) getActivity();
        if (activity != null) {
            runningInUiTests = activity.isRunningInUiTests();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even in UI tests, and throws IllegalStateException if the presenter was already
        // destroyed.
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!runningInUiTests) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!runningInUiTests) {
            presenter.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!runningInUiTests) {
            //noinspection unchecked
            presenter.bind(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!runningInUiTests) {
            presenter.unbind();
        }
    }

    @Override
    public void showGooglePlayServicesSecurityProviderInstallErrorNotification(int errorCode) {
        // empty default implementation
    }

    public boolean shouldBeTrackedForAnalytics() {
        return presenter.getAssociatedScreenId() != null;
    }
}
