/*
 * Shows the time-in-range page: above, below and in-range percentages plus an average sensor
 * glucose in text views, and a pie chart, with a blurred snapshot that can cover the grid. The
 * presenter pushes data through showTimeInRange and toggles blur through setBlurInView,
 * setBlurApplied and setBlurVisibility, and all of these need the views found in onCreateView. The
 * instance and its view tree are kept across configuration changes, so every lifecycle method
 * works on the same cached fields. Blur work is stopped on pause, and the subscription composite
 * is disposed only on destroy.
 */
package com.pririrex.minimed.ui.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.ui.home.status.HomePagePieChartStatisticsView;
import com.pririrex.minimed.ui.home.status.TimeInRangeData;
import com.pririrex.minimed.ui.util.BlurHelper;

import statusview.CallButtonView;
import io.reactivex.disposables.CompositeDisposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomePage2Fragment extends HomeScreenBaseFragment<TimeInRangePresenter> implements
        TimeInRangePresenter.TimeInRangeView {

    private static final Logger logger = LoggerFactory.getLogger("HomePage2Fragment");
    /**
     * Holds blur subscriptions. onPause clears it, so it can take new ones after resume. onDestroy
     * disposes it, and after that anything added is disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private HomePagePieChartStatisticsView pieChart;
    private ImageView blurImageView;

    /**
     * Root of the inflated layout.
     */
    private ViewGroup inflatedRoot;
    /**
     * Host from the latest onCreateView. The next call compares against it to detect a new host.
     */
    private HomeActivity activity;
    private TextView aboveRangeKey;
    private TextView aboveRangeValue;
    private TextView averageSgKey;
    private TextView averageSgValue;
    private TextView belowRangeKey;
    private TextView belowRangeValue;
    private TextView inRangeKey;
    private TextView inRangeValue;
    /**
     * Container holding the statistics grid view.
     * The container is hidden if the blur is shown.
     */
    private ViewGroup statisticsRoot;
    /**
     * Orientation seen at the latest onCreateView. A different value on the next call forces a
     * fresh inflate.
     */
    private int lastOrientation;
    private CallButtonView callButton;

    /**
     * The runnable last queued by setBlurInView, kept so the very object that was posted can be
     * cancelled.
     */
    private Runnable blurRunnable;

    /**
     * Renders statisticsRoot into blurImageView. The subscription joins disposables, so onPause
     * and onDestroy can stop an unfinished blur.
     */
    private void blurStatisticsLayout() {
        disposables.add(
                BlurHelper.blur(
                        3,
                        4,
                        statisticsRoot,
                        blurImageView
                ).subscribe(
                        HomePage2Fragment::onBlurSuccess,
                        HomePage2Fragment::onBlurError
                )
        );
    }

    /**
     * Does nothing until setBlurInView has first set blurRunnable. The field is never cleared, so
     * later calls keep targeting the last posted runnable.
     */
    private void cancelPendingBlur() {
        if (null != blurRunnable) {
            cancelPosted(blurRunnable);
        }
    }

    private static void onBlurSuccess() {
    }

    private static void onBlurError(Throwable error) {
        // Only the message is logged, so the stack trace is lost.
        logger.warn("Failed to blur statistics layout into an ImageView. Error: {}", error.getMessage());
    }

    private void onCallButtonClicked(View view) {
        presenter.openMenu();
        activity.onNotificationDismissed();
    }

    private CharSequence formatPercentText(int stringId, String value, String suffix, int textSize) {
        return presenter.buildSpannable(stringId, value, suffix, textSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its cached views and fields, across configuration changes.
        // That is why onCreateView checks orientation and host before reusing the tree.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the cached-view check, so activity and injected members are refreshed on
        // every call; a new host activity gets a new tree.
        final HomeActivity previousActivity = activity;
        activity = (HomeActivity) getActivity();
        activity.getActivityComponent().injectHomePage2Fragment(this);

        // The inflated tree is cached across calls and rebuilt only on the first call, after a
        // rotation or in a new host activity. All view fields below always belong to inflatedRoot.
        final int orientation = getResources().getConfiguration().orientation;

        // verify if the orientation or host activity changed where we need to recreate this view
        if (inflatedRoot == null || orientation != lastOrientation || activity != previousActivity) {

            inflatedRoot = (ViewGroup) LayoutInflater.from(activity).
                    inflate(R.layout.activity_home_page2, container, false);

            statisticsRoot = inflatedRoot.findViewById(R.id.statistics_root_layout);
            blurImageView = inflatedRoot.findViewById(R.id.statistics_area_blur_image_view);

            pieChart = inflatedRoot.findViewById(R.id.home_status_panel_pie_chart);
            // Page index and total come from the base fields that HomePagerAdapter sets in
            // getItem, before the view is created.
            pieChart.setTotalPagesInStatus(totalPages);
            pieChart.setCurrentPageIndex(currentPageIndex);
            final ViewGroup mainContent = inflatedRoot.findViewById(R.id.home_screen_page_root);

            callButton = new CallButtonView(R.id.main_menu_call_button, mainContent);
            callButton.setOnClickListener(this::onCallButtonClicked);

            aboveRangeValue = inflatedRoot.findViewById(R.id.above_range_value_in_units_text_view);
            aboveRangeKey = inflatedRoot.findViewById(R.id.above_range_key_text_view);
            belowRangeValue = inflatedRoot.findViewById(R.id.below_range_value_in_units_text_view);
            belowRangeKey = inflatedRoot.findViewById(R.id.below_range_key_text_view);
            inRangeValue = inflatedRoot.findViewById(R.id.in_range_value_in_units_text_view);
            inRangeKey = inflatedRoot.findViewById(R.id.in_range_key_text_view);
            averageSgValue = inflatedRoot.findViewById(R.id.average_sg_value_text_view);
            averageSgKey = inflatedRoot.findViewById(R.id.average_sg_key_text_view);
            // Fills the freshly found text views and the pie chart once, so a rebuilt tree has
            // content before the presenter sends data. A reused tree keeps its old text.
            showTimeInRange(TimeInRangeData.empty(), true);
        }
        // Stored even when the tree is reused, so the next call compares against the orientation
        // now in use.
        lastOrientation = orientation;
        return inflatedRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which in HomeScreenBaseFragment calls cancelAllPosted first.
        // Using dispose rather than clear means the composite cannot be reused.
        disposables.dispose();
        // pieChart is set only in onCreateView, so this relies on a view having been created at
        // least once.
        pieChart.disposeBlur();
    }

    @Override
    public void setBlurApplied(boolean enabled) {
        // Applied means the button leaves its loading state. For example, enabled false gives
        // setLoading(true).
        callButton.setLoading(!enabled);
    }

    @Override
    public void setBlurVisibility(boolean visible) {
        // Swiping between pages follows the visibility flag passed in.
        activity.setSwipeEnabled(visible);
    }

    @Override
    public void showTimeInRange(TimeInRangeData statistics, boolean useTranslucentBackground) {
        // PERCENT sign
        String percentSuffix = getResources().getString(R.string.BC_PERCENT);
        int percentSuffixTextSize = getResources().getDimensionPixelSize(R.dimen.time_in_range_statistics_unit_text_size);
        String averageSgKeyText;
        String aboveRangeKeyText;
        String inRangeKeyText;
        String belowRangeKeyText;

        // Units vs. mmol
        if (statistics.isShowingGlucoseInMmolPerLiter()) {
            aboveRangeKeyText = getString(R.string.BC_LABEL_ABOVE180_MMOL);
            // The in-range label uses the same resource in both units.
            inRangeKeyText = getString(R.string.BC_LABEL_INRANGE70180);
            belowRangeKeyText = getString(R.string.BC_LABEL_BELOW70_MMOL);
            averageSgKeyText = getString(R.string.BC_LABEL_AVERAGE_SG_MMOL);
        } else {
            aboveRangeKeyText = getString(R.string.BC_LABEL_ABOVE180);
            inRangeKeyText = getString(R.string.BC_LABEL_INRANGE70180);
            belowRangeKeyText = getString(R.string.BC_LABEL_BELOW70);
            averageSgKeyText = getString(R.string.BC_LABEL_AVERAGE_SG_MGDL);
        }

        // Key labels are set on every call, so switching units updates them even when no data is
        // available.
        aboveRangeKey.setText(aboveRangeKeyText);
        belowRangeKey.setText(belowRangeKeyText);
        inRangeKey.setText(inRangeKeyText);
        averageSgKey.setText(averageSgKeyText);

        if (statistics.isDataAvailable()) {
            // Hands any runnable queued by setBlurInView to cancelPosted before the grid gets real
            // values.
            cancelPendingBlur();
            TimeInRangeStatistics values = statistics.getValuesDistribution();
            // A null distribution leaves the value fields with their previous text, while the pie
            // chart still gets the update below.
            if (values != null) {
                // Each percent is an int formatted through the int_value string before being
                // combined with the suffix and its text size.
                String sgAbovePercentValue = getString(R.string.int_value, values.getSgAbovePercent());
                String sgBelowPercentValue = getString(R.string.int_value, values.getSgBelowPercent());
                String sgInRangePercentValue = getString(R.string.int_value, values.getSgInRangePercent());

                aboveRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, sgAbovePercentValue, percentSuffix, percentSuffixTextSize));
                belowRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, sgBelowPercentValue, percentSuffix, percentSuffixTextSize));
                inRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, sgInRangePercentValue, percentSuffix, percentSuffixTextSize));

                // The average goes through presenter.formatValue with the unit flag, not through
                // the percent formatting.
                averageSgValue.setText(presenter.formatValue(values.getAverageSgValue(), statistics.isShowingGlucoseInMmolPerLiter()));
            }
        } else {
            // Without data, each percent shows the two-digit placeholder and the average shows the
            // three-digit one. The blur image is made visible here whatever the translucent flag
            // says.
            String percentValue = getResources().getString(R.string.no_value_two_digit_value);
            blurImageView.setVisibility(View.VISIBLE);

            aboveRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, percentValue, percentSuffix, percentSuffixTextSize));
            belowRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, percentValue, percentSuffix, percentSuffixTextSize));
            inRangeValue.setText(formatPercentText(R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, percentValue, percentSuffix, percentSuffixTextSize));
            averageSgValue.setText(getResources().getString(R.string.no_value_three_digit_value));
        }
        // For example, no data with useTranslucentBackground true gives true. Available data, or
        // translucency off, gives false.
        final boolean isBlurVisible = useTranslucentBackground && !statistics.isDataAvailable();
        presenter.setBlurShown(isBlurVisible);

        // The pie chart gets the whole statistics object on every call, the no-data case included.
        pieChart.updateStatistics(statistics);
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelPendingBlur();
        // clear, unlike dispose, leaves disposables usable for blurs started after the next
        // onResume.
        disposables.clear();
        pieChart.cancelBlur();

        // Releases the orientation lock taken in onResume, so the host can rotate while this page
        // is not resumed.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onResume() {
        super.onResume();

        // NOSENSOR stops the screen from following the device sensor while this page is resumed.
        // onPause lifts it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its statistics, and onActivityCreated reads them back.
        presenter.saveState(outState);
    }

    @Override
    public HomeScreenPresenter.HomeScreenView getNavigationHost() {
        return activity;
    }

    @Override
    public void setBlurInView(boolean show) {
        // Showing schedules 18 delayed blur runs, at 250, 500 and so on up to 4500 ms. Hiding
        // schedules nothing and leaves earlier runs queued.
        if (show) {
            // The old runnable is cancelled while the field still holds it. A newly created method
            // reference need not be the same object, so cancelling after reassignment could miss
            // the earlier runs.
            cancelPendingBlur();
            blurRunnable = this::blurStatisticsLayout;
            // repeat the blur every 250 ms up to 4.5 s
            for (int delay = 250; delay <= 4500; delay += 250) {
                postDelayed(blurRunnable, delay);
            }
        }
        blurImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps statisticsRoot at its size and position while
        // blurImageView covers it.
        statisticsRoot.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            // Only a fragment recreated with saved state restores. On a first start the presenter
            // keeps its current data.
            presenter.restoreState(savedInstanceState);
        }
    }
}
