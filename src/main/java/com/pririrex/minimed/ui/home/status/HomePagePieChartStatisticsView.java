/*
 * Shows time-in-range statistics as a three-slice pie chart with a percentage in its center. When
 * the data reports no statistics, it shows a gray single-slice chart under a blurred image and a
 * popup message instead. updateStatistics is the entry point: it stores the data, then either
 * fills the slices and center texts through setTimeInRange, or shows the empty chart and starts an
 * asynchronous blur. A one-shot pre-draw listener sizes the center texts from the chart's measured
 * height and sets the blurred flag, so blurring happens only for updates made after the first
 * draw. Blur subscriptions are held in a CompositeDisposable that callers release with cancelBlur
 * or disposeBlur.
 */
package com.pririrex.minimed.ui.home.status;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pririrex.diabetes.minimedmobile.us.R;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.ui.util.BlurHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pie chart representing time in range statistics. The view has a colorful and a blurred states.<br>
 * Blurred state is used when there are not enough statistics to show.
 */
public class HomePagePieChartStatisticsView extends SwipeStatusView {

    private static final Logger LOG = LoggerFactory.getLogger("HomePagePieChartStatisticsView");

    private TextView timeRangeText;
    private TextView labelText;
    private PieChart pieChart;
    private ImageView blurView;
    private View popupView;
    private View centerTextRoot;
    private TextView mainText;
    private TextView secondaryText;
    private TextView popupTitle;

    /**
     * Most recent data given to updateStatistics; initViews re-applies it when it is non-null.
     */
    private TimeInRangeData timeInRangeData;
    /**
     * False until the chart's first pre-draw, when the chart has been laid out; updateStatistics
     * starts a blur only while this is true.
     */
    private boolean blurred;

    /**
     * Localized percent sign text; updateTextLayout compares the secondary center text against it
     * to tell which line holds the number.
     */
    private String percentLabel;

    /**
     * Collects running blur subscriptions so cancelBlur and disposeBlur can stop them.
     */
    private CompositeDisposable disposables;

    public HomePagePieChartStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HomePagePieChartStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Gives a fixed-format description in the order above, below, within, which differs from the
     * slice order; for example 20, 5 and 75 yield "above_20_below_5_within_75".
     */
    private static CharSequence buildContentDescription(TimeInRangeData data) {
        if (data.isDataAvailable()) {
            return String.format(
                    Locale.ENGLISH, "above_%d_below_%d_within_%d",
                    data.getValuesDistribution().getSgAbovePercent(),
                    data.getValuesDistribution().getSgBelowPercent(),
                    data.getValuesDistribution().getSgInRangePercent()
            );
        } else {
            return "not_enough_data";
        }
    }

    private int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private void initViews() {
        disposables = new CompositeDisposable();

        // Because this view is passed as root, the layout is attached here and the returned view
        // is this one, so the lookups below search the inflated children.
        View mainView = View.inflate(getContext(), R.layout.view_time_in_range_pie_chart_statistics, this);

        timeRangeText = mainView.findViewById(R.id.statistics_time_range);
        labelText = mainView.findViewById(R.id.statistics_label);
        pieChart = mainView.findViewById(R.id.pie_chart);

        ViewTreeObserver vto = pieChart.getViewTreeObserver();

        if (vto.isAlive()) {
            // Runs once, after layout and before the first frame. It removes itself first so later
            // frames skip it, then sizes the center texts from the real chart height, which is 0
            // before layout.
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    pieChart.getViewTreeObserver().removeOnPreDrawListener(this);

                    updateTextLayout();
                    blurred = true;

                    // Returning true lets the pending frame draw.
                    return true;
                }
            });
        }
        blurView = mainView.findViewById(R.id.statistics_blur_view);
        popupView = mainView.findViewById(R.id.statistics_popup);
        popupTitle = mainView.findViewById(R.id.popup_title);
        centerTextRoot = mainView.findViewById(R.id.pie_chart_center_text_root_view);
        mainText = mainView.findViewById(R.id.pie_chart_main_text);
        secondaryText = mainView.findViewById(R.id.pie_chart_secondary_text);

        if (timeInRangeData != null) {
            updateStatistics(timeInRangeData);
        }

        int bottomOffset = (int) getResources().getDimension(R.dimen.panel_slider_bottom_space);
        setIndicatorOffset(bottomOffset);

        // Read by setTimeInRange to fill a center line and by updateTextLayout to detect which
        // line shows the percent sign.
        percentLabel = getResources().getString(R.string.BC_PERCENT);
    }

    /**
     * Completion callback of the blur task; nothing to do.
     */
    private static void emptyBlurTask() throws Exception {
    }

    /**
     * Logs a blur task error.
     *
     * @param throwable A blur task execution error.
     */
    private static void logBlurError(Throwable throwable) throws Exception {
        LOG.warn("Failed to blur pie chart into an ImageView.", throwable);
    }

    /**
     * A single slice of 100 in the default color fills the whole circle as a neutral chart shown
     * while statistics are missing.
     */
    private void showEmptyChart() {
        pieChart.setSlices(Collections.singletonList(new PieChart.Slice(
                100.0, getColor(R.color.status_panel_chart_default)
        )));

        pieChart.setContentDescription(buildContentDescription(TimeInRangeData.ofDetailMessage("")));
    }

    private void setCenterTexts(String mainText, String secondaryText) {
        centerTextRoot.setVisibility(View.VISIBLE);
        this.mainText.setText(mainText);
        this.secondaryText.setText(secondaryText);
    }

    /**
     * Splits half the chart height into two-thirds for the line holding the number and one-third
     * for the other. For example, with a 300 px chart, half is 150, the number line gets 100 px
     * and the percent line gets 50 px, used both as text size and as view height.
     */
    private void updateTextLayout() {
        boolean displayingPercent = secondaryText.getText().equals(percentLabel);
        int chartHalfHeight = pieChart.getHeight() / 2;
        int heightWhenVisible = chartHalfHeight * 2 / 3;
        int heightWhenHidden = chartHalfHeight / 3;
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayingPercent ? heightWhenVisible : heightWhenHidden);
        mainText.setHeight(displayingPercent ? heightWhenVisible : heightWhenHidden);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                displayingPercent ? heightWhenHidden : heightWhenVisible);
        secondaryText.setHeight(displayingPercent ? heightWhenHidden : heightWhenVisible);
    }

    private void setTimeInRange(TimeInRangeData timeInRangeData) {
        // Literal placeholders are passed so the formatted resource reveals whether this locale
        // writes the number before or after the percent sign.
        String displayFormat = getResources().getString(
                R.string.BC_LABEL_TIME_IN_RANGE_VALUE_IN_PERCENT, "{1}", "{2}");
        // If "{1}" is absent, indexOf returns -1, which also counts as number-first.
        boolean numberBeforePercent = displayFormat.indexOf("{1}")
                < displayFormat.indexOf("{2}");

        // With number-first order, the main line shows the statistic label and the secondary line
        // shows the percent sign; otherwise they swap, and updateTextLayout then gives the larger
        // size to whichever line holds the number.
        String mainText = numberBeforePercent
                ? timeInRangeData.getStatisticPrimaryLabel() : percentLabel;
        String secondaryText = numberBeforePercent
                ? percentLabel : timeInRangeData.getStatisticPrimaryLabel();

        setCenterTexts(mainText, secondaryText);
        updateTextLayout();
        setPieChartData(timeInRangeData);
    }

    /**
     * Adds slices in the order above, in range, below, each sized by its percentage and colored
     * from its own color resource.
     */
    private void setPieChartData(TimeInRangeData pieChartData) {
        TimeInRangeStatistics inRangeStatistics = pieChartData.getValuesDistribution();

        List<PieChart.Slice> dataSlices = new ArrayList<>();
        dataSlices.add(new PieChart.Slice(inRangeStatistics.getSgAbovePercent(), getColor(R.color.status_panel_chart_above)));
        dataSlices.add(new PieChart.Slice(inRangeStatistics.getSgInRangePercent(), getColor(R.color.status_panel_chart_in_range)));
        dataSlices.add(new PieChart.Slice(inRangeStatistics.getSgBelowPercent(), getColor(R.color.status_panel_chart_below)));

        pieChart.setSlices(dataSlices);
        pieChart.setContentDescription(buildContentDescription(pieChartData));
    }

    /**
     * Any pending blur operation is disposed.
     */
    public void disposeBlur() {
        // After dispose, the composite immediately disposes any blur added later, so this suits
        // final teardown.
        disposables.dispose();
    }

    /**
     * Stops the current blurs but leaves the composite usable for later updates.
     */
    public void cancelBlur() {
        disposables.clear();
    }

    /**
     * Updates the time in range statistics view.
     *
     * @param timeInRangeData Represents stats for time in range.
     */
    public void updateStatistics(TimeInRangeData timeInRangeData) {
        this.timeInRangeData = timeInRangeData;

        labelText.setText(getContext().getString(R.string.BC_LABEL_TIME_IN_RANGE));

        // When data is available, the blur and popup are hidden and the real slices and center
        // texts are drawn.
        if (timeInRangeData.isDataAvailable()) {
            timeRangeText.setText(timeInRangeData.getTimeRangeLabelText());
            blurView.setVisibility(View.GONE);
            popupView.setVisibility(View.GONE);
            setTimeInRange(timeInRangeData);
        } else {
            // When data is missing, the gray chart is drawn first so that any blur started below
            // captures it.
            showEmptyChart();

            timeRangeText.setText(getContext().getString(R.string.BC_LABEL_TIME_IN_RANGE_LAST_24_HOURS));
            // Before the first pre-draw, the blur view is not made visible and no blur is started.
            if (blurred) {
                blurView.setVisibility(View.VISIBLE);

                // The subscription is kept for cancellation. Completion does nothing, and errors
                // are logged as warnings instead of propagating.
                disposables.add(BlurHelper.blur(
                        4,
                        4,
                        pieChart,
                        blurView)
                        .subscribe(
                                () -> emptyBlurTask(),
                                throwable -> logBlurError(throwable)));
            }

            // An empty detail message leaves the previous popup title text in place.
            if (!TextUtils.isEmpty(timeInRangeData.getDetailMessage())) {
                popupTitle.setText(timeInRangeData.getDetailMessage());
            }
            popupView.setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the space of the center texts, so the layout does
            // not shift.
            centerTextRoot.setVisibility(View.INVISIBLE);
        }
    }
}
