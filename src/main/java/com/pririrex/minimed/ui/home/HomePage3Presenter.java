/*
 * Feeds the time-in-range table page from the host's statistics stream and handles its trip to the
 * main menu. bind starts a debounced main-thread subscription whose values are shown and kept in
 * statistics, and destroy disposes it. The kept statistics go into and out of a Bundle, so a
 * recreated fragment can show them again. Opening the menu hides navigation and disables the call
 * button until onActivityResult receives request code 1.
 */
package com.pririrex.minimed.ui.home;

import android.content.Context;
import android.os.Bundle;

import com.pririrex.minimed.data.ParametersForTesting;
import com.pririrex.minimed.ui.base.BasePresenter;
import com.pririrex.minimed.ui.base.BaseView;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.menu.MainMenuActivity;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomePage3Presenter extends BasePresenter<HomePage3Presenter.HomePage3View> {

    private static final Logger logger = LoggerFactory.getLogger("HomePage3Presenter");

    /**
     * Supplies the translucent-background flag passed with every showTimeInRange call.
     */
    private final ParametersForTesting parameters;
    /**
     * Last statistics shown. It stays null until data arrives or restoreState sets it.
     */
    private TimeInRangeData statistics;
    /**
     * Set in bind and disposed in destroy. It is null if bind never ran.
     */
    private Disposable statisticsSubscription;

    HomePage3Presenter(Context context, ParametersForTesting parameters) {
        super(context, false);
        this.parameters = parameters;
    }

    private void showCurrentStatistics(HomePage3View view) {
        view.showTimeInRange(statistics, parameters.isUseTranslucentBackgroundWhereApplicable());
    }

    private static void applyDisableCallButton(HomePage3View view) {
        view.setCallButtonEnabled(false);
    }

    private void disableCallButton() {
        applyToView(HomePage3Presenter::applyDisableCallButton);
    }

    private static void applyEnableCallButton(HomePage3View view) {
        view.setCallButtonEnabled(true);
    }

    private void enableCallButton() {
        applyToView(HomePage3Presenter::applyEnableCallButton);
    }

    private void navigateToMainMenu(HomePage3View view) {
        // Both steps run before the menu starts, and onActivityResult undoes them only for the
        // matching request code.
        updateNavigationVisible(false);
        disableCallButton();
        // request code 1 marks the main menu
        view.startActivityForResult(MainMenuActivity.class, 1, false);
    }

    private static void applyNavigationVisible(boolean visible, HomePage3View view) {
        view.setNavigationVisible(visible);
    }

    private void updateNavigationVisible(boolean visible) {
        applyToView(view -> HomePage3Presenter.applyNavigationVisible(visible, view));
    }

    private void showStatistics(TimeInRangeData statistics, HomePage3View view) {
        view.showTimeInRange(statistics, parameters.isUseTranslucentBackgroundWhereApplicable());
        // Stored after the view has shown it, so saveState writes the last displayed value.
        this.statistics = statistics;
    }

    private void onStatisticsReceived(TimeInRangeData statistics) {
        applyToView(view -> showStatistics(statistics, view));
    }

    private static void logStatisticsError(Throwable ex) {
        logger.warn("An error occurred while receiving TIR statistics. Error = {}", ex);
    }

    private void startStatisticsSubscription(HomePage3View view) {
        // Example: values at 0 s, 0.3 s and 0.6 s collapse into the 0.6 s value, delivered about
        // 1.6 s in. debounce emits on a background scheduler, so observeOn moves delivery to the
        // main thread before the view is touched.
        statisticsSubscription = view
                .getNavigationHost()
                .getTirStatisticsStream()
                .debounce(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onStatisticsReceived,
                        HomePage3Presenter::logStatisticsError
                );
    }

    private void subscribeToStatistics() {
        applyToView(this::startStatisticsSubscription);
    }

    void onMainMenuClicked() {
        applyToView(this::navigateToMainMenu);
    }

    @Override
    public void bind(HomePage3View view) {
        super.bind(view);
        subscribeToStatistics();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers a presenter destroyed without ever being bound.
        if (null != statisticsSubscription) {
            statisticsSubscription.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode) {
        super.onActivityResult(requestCode);
        // Other request codes leave the button and navigation as they are.
        if (requestCode == 1) {
            enableCallButton();
            updateNavigationVisible(true);
        }
    }

    @Override
    public String getAssociatedScreenId() {
        return null;
    }

    void restoreState(Bundle savedInstanceState) {
        // Yields null when nothing was shown before the save. The view is then left as it is.
        statistics = savedInstanceState.getParcelable("STATISTICS_DATA_KEY");
        if (null != statistics) {
            applyToView(this::showCurrentStatistics);
        }
    }

    void saveState(Bundle outState) {
        // A null statistics value is stored as null and read back as null by restoreState.
        outState.putParcelable("STATISTICS_DATA_KEY", statistics);
    }

    /**
     * Implemented by HomePage3Fragment. getNavigationHost supplies the stream used by
     * startStatisticsSubscription.
     */
    interface HomePage3View extends BaseView {
        void setCallButtonEnabled(boolean enabled);

        HomeScreenPresenter.HomeScreenView getNavigationHost();

        void showTimeInRange(TimeInRangeData statistics, boolean useTranslucentBackground);

        void setNavigationVisible(boolean visible);
    }
}
